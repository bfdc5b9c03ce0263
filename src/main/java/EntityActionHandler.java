/*
 * Updates the player's sprinting flag from entity-action packets, using SprintSwitchMap to turn
 * the packet's action into case 1 or 2.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;

/**
 * Handles the PacketPlayInEntityAction event
 */
public class EntityActionHandler extends PacketCheck {

    public EntityActionHandler(Class packetClass) {
        super(packetClass);
    }

    public void handle(PlayerData data, PacketPlayInEntityAction packet, long timestamp) {
        int state = PacketCounter.value;
        // Actions that map to neither 1 nor 2 leave the flag unchanged. In case 1 the flag stays
        // true only when the PacketCounter.value read above is 0; otherwise it is set back to
        // false.
        switch (SprintSwitchMap.sprintActionMap[packet.b().ordinal()])
        {
        case 1:
            data.setSprinting(true);
            if (state == 0) {
                return;
            }
            data.setSprinting(false);
            break;

        case 2:
            data.setSprinting(false);
            break;
        }
    }

    @Override
    public void handle(PlayerData data, Packet packet, long timestamp) {
        handle(data, (PacketPlayInEntityAction) packet, timestamp);
    }
}
