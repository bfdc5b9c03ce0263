// Stand-in for the Minecraft 1.8 server's PacketPlayInUseEntity: an attack or interaction with an entity.
package net.minecraft.server.v1_8_R3;

public class PacketPlayInUseEntity implements Packet {

    private int a;
    private EnumEntityUseAction action;

    public PacketPlayInUseEntity(int entityId, EnumEntityUseAction action) {
        this.a = entityId;
        this.action = action;
    }

    public Entity a(World world) {
        return world.a(a);
    }

    public EnumEntityUseAction a() {
        return action;
    }

    public enum EnumEntityUseAction {
        INTERACT, ATTACK, INTERACT_AT
    }
}
