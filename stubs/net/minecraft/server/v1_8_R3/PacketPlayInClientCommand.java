// Stand-in for the Minecraft 1.8 server's PacketPlayInClientCommand: respawn, statistics or opening the inventory.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInClientCommand implements Packet {

    private EnumClientCommand a;

    public PacketPlayInClientCommand(EnumClientCommand command) {
        this.a = command;
    }

    public EnumClientCommand a() {
        return a;
    }

    public enum EnumClientCommand {
        PERFORM_RESPAWN, REQUEST_STATS, OPEN_INVENTORY_ACHIEVEMENT
    }
}
