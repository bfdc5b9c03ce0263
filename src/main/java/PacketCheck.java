import net.minecraft.server.v1_8_R3.Packet;

/**
 * Base of the packet handlers: each keeps PlayerData up to date from the packets of its class
 */
public abstract class PacketCheck {

    public Class packetClass;

    public PacketCheck(Class packetClass) {
        this.packetClass = packetClass;
    }

    /**
     * Runs for a matching packet before any per-player check sees that packet.
     */
    public abstract void handle(PlayerData data, Packet packet, long now);
}
