/*
 * Base for checks that are fed each packet with player data and a time; @IndexSubclasses lists its
 * subclasses in a compile-time index.
 */
import net.minecraft.server.v1_8_R3.Packet;

import org.atteo.classindex.IndexSubclasses;

@IndexSubclasses
public abstract class PacketCheck2 extends Settings {

    public static int instanceCount = 0;

    public abstract void check(Packet packet, PlayerData data, long now);

    public PacketCheck2(String checkName, CheckMode mode) {
        super(checkName, mode);
    }

}
