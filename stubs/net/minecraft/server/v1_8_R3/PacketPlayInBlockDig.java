// Stand-in for the Minecraft 1.8 server's PacketPlayInBlockDig: a dig action at a block position.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInBlockDig implements Packet {

    private BlockPosition a;
    private EnumPlayerDigType c;

    public PacketPlayInBlockDig(BlockPosition position, EnumPlayerDigType type) {
        this.a = position;
        this.c = type;
    }

    public BlockPosition a() {
        return a;
    }

    public EnumPlayerDigType c() {
        return c;
    }

    public enum EnumPlayerDigType {
        START_DESTROY_BLOCK, ABORT_DESTROY_BLOCK, STOP_DESTROY_BLOCK, DROP_ALL_ITEMS, DROP_ITEM, RELEASE_USE_ITEM
    }
}
