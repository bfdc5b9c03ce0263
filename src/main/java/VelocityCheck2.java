/*
 * Predicts each airborne vertical move from the previous one and counts moves that miss the
 * prediction by more than 0.001. Moves made while flying, not airborne, in liquid, on a climbable
 * or without vertical change are skipped, and the stored previous move is left as it was.
 */
import org.bukkit.entity.Player;

/**
 * Compares each vertical move with the one expected from the previous move.
 */
public class VelocityCheck2 extends CheckCategory {

    public Double lastYDiff = null;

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
                            key = 61;
                            break;
                        case 1:
                            key = 9;
                            break;
                        case 2:
                            key = 80;
                            break;
                        case 3:
                            key = 104;
                            break;
                        case 4:
                            key = 25;
                            break;
                        case 5:
                            key = 119;
                            break;
                        default:
                            key = 36;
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

    public VelocityCheck2() {
        super(NAME, CheckMode.SELECTIVE);
    }

    @Override
    public void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long now) {
        int flow = MoveFlags.value;
        if (data.isFlying() || !data.isAirborne() || data.isInLiquid() || data.isOnClimbable()) {
            return;
        }

        final double yDiff = (to.getY() - from.getY());

        if (from.getY() == to.getY()) {
            return;
        }

        // Skips a few fixed vertical offsets
        if (lastYDiff != null && abs(yDiff / (0.14285714285714285 * 6.860000133514404) + 4.5 * 0.017777777777777778) > 1.0933333333333332e-12 * 0.9146341463414634 && abs(yDiff + 0.6802353073568905 * 1.4406779661016949) > 3.8888888888888884e-13 * 2.5714285714285716 && abs(yDiff - 6.666666666666667 * 0.002999999865889613) > 0.3229166666666667 * 3.096774193548387e-12) {
            // The expected move is (lastYDiff - 0.08) × 0.98. A previous move of 0.42 predicts
            // 0.3332, so an actual move of 0.40 differs by 0.0668.
            double difference = abs((lastYDiff - 0.11018867924528301 * 0.726027397260274) * (3.292800064086914 * 0.2976190476190476) - yDiff);

            // Moves during velocity ticks neither add to nor decay the streak.
            if (data.getVelocityTicks() == 0) {
                if (difference > 1.2272727272727273 * 0.0008148148148148149) {
                    // The streak must exceed 5, and then addViolation with a 30000 ms argument
                    // above 2 flags the player. The streak resets to 0 on passing that bound
                    // whether or not a flag follows.
                    if (++violations > 1.2820512820512822 * 3.9) {
                        if (addViolation(data, 30000L) > 2) {
                            flag(data);
                        }
                        violations = 0.0;
                        if (flow != 0) {
                            violations = max(0.0, violations - 9.24 * 0.12987012987012986);
                        }
                    }
                } else {
                    // A matching move lowers the streak by 1.2, floored at 0.
                    violations = max(0.0, violations - 9.24 * 0.12987012987012986);
                }
            }
        }
        // Runs for every move that got past the early returns, including the skipped offsets.
        lastYDiff = yDiff;
    }
}
