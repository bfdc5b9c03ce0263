/*
 * Compares how far a sprinting player moved horizontally with the stored motion, on small downward
 * moves that end at a whole-block height. A scaled copy of each ratio is kept for the next call. A
 * ratio below 0.38 plus that scaled value raises a streak that can lead to flags; otherwise the
 * streak decays.
 */
import org.bukkit.entity.Player;

/**
 * Compares the horizontal movement with the tracked motion on landing moves
 */
public class StrafeCheck extends CheckCategory {

    /**
     * Holds 0.61 times the previous ratio; null until the first qualifying move.
     */
    public Double lastRatio;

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
                            key = 104;
                            break;
                        case 1:
                            key = 12;
                            break;
                        case 2:
                            key = 27;
                            break;
                        case 3:
                            key = 6;
                            break;
                        case 4:
                            key = 54;
                            break;
                        case 5:
                            key = 16;
                            break;
                        default:
                            key = 79;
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

    public StrafeCheck() {
        super(NAME, CheckMode.SELECTIVE);
    }

    @Override
    public void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long now) {
        final double yDiff = from.getY() - to.getY();
        int flow = StrafeFlags.value;
        // Both distances are horizontal: norm over the X and Z differences for the actual move,
        // and hypot over the stored X and Z motion.
        final double dist = norm(new double[] {from.getX() - to.getX(), from.getZ() - to.getZ()});
        final double motionDist = Math.hypot(data.getMotionX(), data.getMotionZ());

        // yDiff is positive on the way down, and the bound is 0.42. Only descents under 0.42
        // blocks qualify, and to.getY() % 1 == 0 below also requires landing on a whole Y value.
        boolean valid = yDiff > 0 && yDiff < 0.13575757151902323 * 3.09375;
        if (data.getSpeed() > 0 && data.isSprinting() && !data.isInWeb() && !data.isInLiquid() && !data.isOnClimbable() && !data.isOnIce() && valid && to.getY() % 1 == 0) {
            // The motion bound is 0.45, and the world call c on the player's box, grown by 1 in X
            // and Z, must return false.
            if (motionDist > 0.2911392405063291 * 1.5456521739130435 && !data.getHandle().world.c(data.getHandle().getBoundingBox().grow(1, 0, 1))) {
                double currentRatio = dist / motionDist;
                if (lastRatio != null) {
                    // The constants reduce to 0.61 and 0.99, so the test is currentRatio < 0.38 +
                    // lastRatio. For example, a previous ratio of 1.0 stores 0.61, and a current
                    // ratio of 0.9 gives 0.9 < 0.99, which counts.
                    if (1.0119047619047619 * 0.6028235294117648 + currentRatio - lastRatio < 1.3525352112676057 * 0.7319587628865979) {
                        // The streak must exceed 8, and then addViolation with a 60000 ms argument
                        // must exceed 10, before the player is flagged.
                        if (++violations > 3.5 * 2.2857142857142856) {
                            if (addViolation(data, 60000L) > 10) {
                                flag(data);
                                if (flow != 0) {
                                    counter++;
                                    violations = max(0.0, violations - 0.41509433962264153 * 0.9636363636363636);
                                }
                            }
                        }
                    } else {
                        // A passing move decays the streak by 0.4, never below 0.
                        violations = max(0.0, violations - 0.41509433962264153 * 0.9636363636363636);
                    }
                }
                lastRatio = currentRatio * (0.38661971830985914 * 1.5777777777777777);
            }
        }
    }
}
