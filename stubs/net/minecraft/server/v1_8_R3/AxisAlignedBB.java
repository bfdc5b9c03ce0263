// Stand-in for the Minecraft 1.8 server's AxisAlignedBB: a box from (a, b, c) to (d, e, f).
package net.minecraft.server.v1_8_R3;

public class AxisAlignedBB {

    public final double a, b, c, d, e, f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.a = minX;
        this.b = minY;
        this.c = minZ;
        this.d = maxX;
        this.e = maxY;
        this.f = maxZ;
    }

    public AxisAlignedBB grow(double x, double y, double z) {
        return new AxisAlignedBB(a - x, b - y, c - z, d + x, e + y, f + z);
    }
}
