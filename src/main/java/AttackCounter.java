/*
 * Flags attacks that come at an unvarying rhythm. Flying packets are counted in attackTicks, and
 * each attack ends the count. A gap of at most eight is compared with the previous kept gap. After
 * thirty compared gaps, more than twenty-five matches together with an addViolation result above
 * three call flag, and the window restarts.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

public class AttackCounter extends PacketCheck2 {

    public int attackTicks, streak, sampleCount;
    public Integer lastAttackTicks;
    private static final String NAME;

    // The name is stored XOR-encoded and decoded at class load
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 85; break;
                case 1: key = 51; break;
                case 2: key = 71; break;
                case 3: key = 61; break;
                case 4: key = 98; break;
                case 5: key = 118; break;
                default: key = 40; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        NAME = new String(chars).intern();
    }

    public AttackCounter() {
        super(NAME, CheckMode.PROGRESSIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long ms) {
        if (packet instanceof PacketPlayInFlying) {
            attackTicks++;
        } else if (packet instanceof PacketPlayInUseEntity
            && ((PacketPlayInUseEntity) packet).a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {

            // Gaps over eight are dropped: they neither count as a sample nor replace
            // lastAttackTicks, but they still reset attackTicks below.
            if (attackTicks <= 8) {
                if (lastAttackTicks != null) {
                    if (lastAttackTicks == attackTicks) {
                        streak += 1;
                    }
                    // For example, attacking on every third flying packet gives a gap of 3 each
                    // time, so thirty samples yield thirty matches, which is above 25.
                    if (++sampleCount == 30) {
                        if (streak > 25 && addViolation(data, 60000L) > 3) {
                            flag(data);
                        }

                        sampleCount = streak = 0;
                    }
                }

                lastAttackTicks = attackTicks;
            }

            attackTicks = 0;
        }
    }

}
