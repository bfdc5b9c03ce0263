/*
 * Catches an entity interaction sent after a dig abort but before the next flying packet. An
 * ABORT_DESTROY_BLOCK dig raises digAborted and each flying packet lowers it. Any use-entity
 * packet seen while it is raised records a violation.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

public class DigAbortCheck extends PacketCheck2 {

    /**
     * Other dig types leave it unchanged, so a later start or finish dig does not clear it; only a
     * flying packet does.
     */
    public boolean digAborted;
    private static final String NAME;

    // The name is stored XOR-encoded and decoded at class load
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 127; break;
                case 1: key = 108; break;
                case 2: key = 47; break;
                case 3: key = 125; break;
                case 4: key = 105; break;
                case 5: key = 14; break;
                default: key = 112; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        NAME = new String(chars).intern();
    }

    public DigAbortCheck() {
        super(NAME, CheckMode.SELECTIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long ms) {
        if (packet instanceof PacketPlayInUseEntity) {
            // Dig aborted - can't attack
            if (digAborted && addViolation(data, 60000L) > 2) {
                // Called only once addViolation returns more than two; digAborted is not cleared
                // here, so further interactions before the next flying packet each add one.
                flag(data);
            }
        } else if (packet instanceof PacketPlayInBlockDig) {
            if (((PacketPlayInBlockDig) packet).c()
                == PacketPlayInBlockDig.EnumPlayerDigType.ABORT_DESTROY_BLOCK) {
                digAborted = true;
            }
        } else if (packet instanceof PacketPlayInFlying) {
            digAborted = false;
        }
    }

}
