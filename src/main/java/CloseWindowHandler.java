/*
 * Marks the player's inventory as closed whenever a close-window packet is handled.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;

/**
 * Handles the PacketPlayInCloseWindow event
 */
public class CloseWindowHandler extends PacketCheck {

    public CloseWindowHandler(Class packetClass) {
        super(packetClass);
    }

    public void handle(PlayerData data, PacketPlayInCloseWindow packet, long timestamp) {
        data.setInventoryOpen(false);
    }

    @Override
    public void handle(PlayerData data, Packet packet, long timestamp) {
        // Casts to the close-window type, so any other packet class passed here throws
        // ClassCastException.
        handle(data, (PacketPlayInCloseWindow) packet, timestamp);
    }
}
