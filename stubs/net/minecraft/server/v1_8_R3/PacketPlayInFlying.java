// Stand-in for the Minecraft 1.8 server's PacketPlayInFlying: a tick with an optional position and look.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInFlying implements Packet {

    protected double x, y, z;
    protected float yaw, pitch;
    protected boolean f, hasPos, hasLook;

    public PacketPlayInFlying(double x, double y, double z, float yaw, float pitch, boolean onGround, boolean hasPos, boolean hasLook) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.f = onGround;
        this.hasPos = hasPos;
        this.hasLook = hasLook;
    }

    public double a() {
        return x;
    }

    public double b() {
        return y;
    }

    public double c() {
        return z;
    }

    public float d() {
        return yaw;
    }

    public float e() {
        return pitch;
    }

    public boolean f() {
        return f;
    }

    public boolean g() {
        return hasPos;
    }

    public boolean h() {
        return hasLook;
    }
}
