/*
 * Catches a block placement sent after an entity interaction but before the next flying packet.
 * Any use-entity packet raises placeFlag and each flying packet clears it, so the flag marks that
 * window. A placement that targets a block while the flag is raised records a violation.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

public class BlockPlaceCheck extends PacketCheck2 {

    /**
     * True only between a use-entity packet of any action and the next flying packet; it starts
     * false, so placements before any interaction are ignored.
     */
    public boolean placeFlag;
    private static final String NAME;

    // The name is stored XOR-encoded and decoded at class load
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 98; break;
                case 1: key = 109; break;
                case 2: key = 2; break;
                case 3: key = 50; break;
                case 4: key = 45; break;
                case 5: key = 110; break;
                default: key = 106; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        NAME = new String(chars).intern();
    }

    public BlockPlaceCheck() {
        super(NAME, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long ms) {
        if (packet instanceof PacketPlayInBlockPlace) {
            if (((PacketPlayInBlockPlace) packet).getFace() == 255) {
                // Face 255: the item was used without targeting a block
                return;
            }

            // flag is called only when addViolation returns more than two; placeFlag stays set, so
            // repeated placements in one window each add a violation.
            if (placeFlag && addViolation(data, 60000L) > 2) {
                flag(data);
            }
        } else if (packet instanceof PacketPlayInUseEntity) {
            placeFlag = true;
        } else if (packet instanceof PacketPlayInFlying) {
            placeFlag = false;
        }
    }

}
