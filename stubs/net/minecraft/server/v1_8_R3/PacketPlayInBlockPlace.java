// Stand-in for the Minecraft 1.8 server's PacketPlayInBlockPlace: a block placed on a face, or an item used (face 255).
package net.minecraft.server.v1_8_R3;

public class PacketPlayInBlockPlace implements Packet {

    private int face;

    public PacketPlayInBlockPlace(int face) {
        this.face = face;
    }

    public int getFace() {
        return face;
    }
}
