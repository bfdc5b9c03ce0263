/*
 * Reacts to entity-use packets. For an attack it records the hit entity's id, damps the stored
 * horizontal motion, resolves the target to plugin player data and resets the ticks-since-attack
 * counter.
 */
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

/**
 * Parses the Attack Packet
 */
public class AttackPacketHandler extends PacketCheck {


    public AttackPacketHandler(Class packetClass) {
        super(packetClass);
    }

    public void handleAttack(PlayerData data, PacketPlayInUseEntity packet, long now) {
        final boolean flow = PositionLookCheck.commandCount != 0;
        if (packet.a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
            data.setLastAttackedId(FlagState.getEntityId(packet));

            // Both products equal 0.6, so each attack scales stored X and Z motion to 60%; for
            // example, 0.5 becomes 0.3.
            data.setMotionX(data.getMotionX() * (0.6428571428571428 * 0.9333333333333333));
            data.setMotionZ(data.getMotionZ() * (1.4528301886792452 * 0.412987012987013));

            final Entity e = packet.a(data.getHandle().getWorld());

            if (e instanceof EntityPlayer) {
                EntityPlayer ep = (EntityPlayer) e;

                // Only an entity player that has a connection gets a target. Other entities, and
                // any attack while PositionLookCheck.commandCount was nonzero on entry, leave the
                // target null.
                data.setTarget(ep.playerConnection != null ? AntiCheatPlugin.getInstance().getPlayerData(ep.getBukkitEntity()) : null);
                if (flow) {
                    data.setTarget(null);
                }
            } else {
                data.setTarget(null);
            }

            data.setTicksSinceAttack(0);
        }
    }

    @Override
    public void handle(PlayerData data, Packet packet, long now) {
        handleAttack(data, (PacketPlayInUseEntity) packet, now);
    }
}
