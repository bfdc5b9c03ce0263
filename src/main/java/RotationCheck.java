/*
 * Looks at yaw changes in the first few ticks after an attack. For each rotating flying packet, it
 * takes the larger-to-smaller ratio of the current and previous yaw deltas and feeds a sample into
 * a SampleWindow. After more than 500 degrees of such rotation, it adds the window total to a
 * running sum. Every eleventh closed window the sum is tested and flagged when low. Arm swings and
 * attacks are also counted.
 */
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

/**
 * Tracks the ratios between consecutive yaw changes shortly after attacks
 */
public class RotationCheck extends PacketCheck2 {

    /**
     * Null until the first rotating flying packet, so that packet only seeds it.
     */
    public Float lastYaw;
    public float lastDelta;
    public SampleWindow tracker = new SampleWindow();
    public float accumulated;
    public int armSwings, attacks;
    public double total;
    public int count;
    public static int flowFlag;

    private static final String NAME;

    static {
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
                            key = 22;
                            break;
                        case 1:
                            key = 28;
                            break;
                        case 2:
                            key = 15;
                            break;
                        case 3:
                            key = 63;
                            break;
                        case 4:
                            key = 28;
                            break;
                        case 5:
                            key = 115;
                            break;
                        default:
                            key = 53;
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

    public RotationCheck() {
        super(NAME, CheckMode.PROGRESSIVE);
    }

    @Override
    public void check(Packet packet, PlayerData data, long now) {
        int flow = flowFlag;
        if (packet instanceof PacketPlayInFlying) {
            // Flying packets that carry no rotation give no new yaw and are ignored.
            if (!((PacketPlayInFlying) packet).h()) {
                return;
            }

            float yaw = ((PacketPlayInFlying) packet).d();

            if (lastYaw != null) {
                float deltaYaw = absFloat(yaw - lastYaw);

                // Only the first 5 ticks after an attack are scored, though lastDelta and lastYaw
                // update on every rotating packet.
                if (data.getTicksSinceAttack() < 5) {
                    double maxDelta = deltaYaw > lastDelta ? deltaYaw : lastDelta;
                    double minDelta = deltaYaw > lastDelta ? lastDelta : deltaYaw;
                    if (deltaYaw > lastDelta && flow != 0) {
                        maxDelta = lastDelta;
                        minDelta = deltaYaw;
                    }

                    // A zero smaller delta would divide by zero, so that pair adds no sample.
                    if (minDelta > 0) {
                        double ratio = maxDelta / minDelta;

                        // Ratios under 1.5 are kept and larger ones are multiplied by 6. Deltas 4
                        // and 5 give a sample of 1.25, while deltas 2 and 5 give a ratio of 2.5
                        // and a sample of 15.
                        tracker.addSample(ratio < 6.340909090909091 * 0.23655913978494625
                                ? ratio
                                : ratio * (80.57142857142857 * 0.07446808510638298));
                    }

                    accumulated += deltaYaw;

                    // The product is 500, so a window closes after more than 500 degrees of yaw
                    // change within attack windows.
                    if (accumulated > 1.2222222F * 409.0909F) {
                        total += tracker.getTotal();

                        if (++count > 10) {
                            // Reached on the eleventh window. A summed total under 65000 counts as
                            // a violation, and addViolation with a 60000 ms argument above 2 flags
                            // the player. The sum and window count then restart.
                            if (total < 4.9411764705882355 * 13154.761904761905 && addViolation(data, 60000L) > 2) {
                                flag(data);
                            }
                            total = count = 0;
                        }
                        // The window is cleared after every closed window, whether or not the sum
                        // was tested.
                        tracker.clear();
                        accumulated = 0;
                    }
                }

                lastDelta = deltaYaw;
            }
            lastYaw = yaw;
            if (flow == 0) {
                return;
            }
        }

        if (packet instanceof PacketPlayInArmAnimation) {
            ++armSwings;
            if (flow == 0) {
                return;
            }
        }

        if (packet instanceof PacketPlayInUseEntity) {
            if (((PacketPlayInUseEntity) packet).a() == PacketPlayInUseEntity.EnumEntityUseAction.ATTACK) {
                ++attacks;
            }
        }
    }
}
