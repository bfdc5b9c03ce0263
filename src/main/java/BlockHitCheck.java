/*
 * Counts INTERACT use-entity packets that arrive after a block-place packet but before the next
 * flying packet. A block-place packet sets the blocking field and a flying packet clears it, so
 * the field spans the packets sent between two movement packets. Each INTERACT in that span adds a
 * violation with a 60000 ms argument. Once the returned count exceeds 2, the player is flagged.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

/**
 * BlockHitCheck for client side blocking
 */
public class BlockHitCheck extends PacketCheck2 {

    /**
     * Per-instance state carried across packets: true from a block-place packet until the next
     * flying packet.
     */
    public boolean blocking;

    private static final String NAME;

    static {
        // Builds the check name by XOR-ing each character with one of seven keys chosen by its
        // index modulo 7, then interns the result. This runs once when the class loads, before any
        // constructor passes NAME on.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int state = length == 1 ? 0 : 1;
        while (true) {
            if (state == 0) {
                int position = index;
                while (true) {
                    char c = chars[position];
                    int key;
                    switch (index % 7) {
                        case 0:
                            key = 36;
                            break;
                        case 1:
                            key = 8;
                            break;
                        case 2:
                            key = 116;
                            break;
                        case 3:
                            key = 75;
                            break;
                        case 4:
                            key = 86;
                            break;
                        case 5:
                            key = 81;
                            break;
                        default:
                            key = 39;
                            break;
                    }
                    chars[position] = (char) (c ^ key);
                    index++;
                    if (length != 0) {
                        break;
                    }
                    position = length;
                }
                state = 1;
                continue;
            }
            if (length <= index) {
                NAME = new String(chars).intern();
                break;
            }
            state = 0;
        }
    }

    public BlockHitCheck() {
        super(NAME, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int flow = RotationCheck.flowFlag;
        if (packet instanceof PacketPlayInBlockPlace) {
            blocking = true;
            if (flow == 0) {
                return;
            }
        }

        if (packet instanceof PacketPlayInUseEntity) {
            if (blocking && ((PacketPlayInUseEntity) packet).a() == PacketPlayInUseEntity.EnumEntityUseAction.INTERACT) {
                // ATTACK actions are not counted here; only INTERACT while blocking is.
                if (addViolation(data, 60000L) > 2) {
                    flag(data);
                    if (flow == 0) {
                        return;
                    }
                }
            }
        }

        if (packet instanceof PacketPlayInFlying) {
            blocking = false;
        }
    }
}
