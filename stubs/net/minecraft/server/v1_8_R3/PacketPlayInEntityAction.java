// Stand-in for the Minecraft 1.8 server's PacketPlayInEntityAction: sneaking, sprinting and the like.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInEntityAction implements Packet {

    private EnumPlayerAction animation;

    public PacketPlayInEntityAction(EnumPlayerAction action) {
        this.animation = action;
    }

    public EnumPlayerAction b() {
        return animation;
    }

    public enum EnumPlayerAction {
        START_SNEAKING, STOP_SNEAKING, STOP_SLEEPING, START_SPRINTING, STOP_SPRINTING, RIDING_JUMP, OPEN_INVENTORY
    }
}
