/*
 * Flags a player whose height above the last ground position, measured on a downward move, exceeds
 * 1.8 blocks plus a jump boost allowance. Being in liquid, flying or having velocity ticks clears
 * the streak and skips the move. Each over-limit move raises a per-check streak, and an in-limit
 * move resets it to zero.
 */
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Checks the height reached above the last ground position, allowing for jump boost
 */
public class JumpHeightCheck extends CheckCategory {

    private static final String NAME;

    static {
        // Produces the check name by XOR-ing each character with a key picked by its index modulo
        // 7, then interns the result.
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
                            key = 38;
                            break;
                        case 1:
                            key = 110;
                            break;
                        case 2:
                            key = 32;
                            break;
                        case 3:
                            key = 113;
                            break;
                        case 4:
                            key = 45;
                            break;
                        case 5:
                            key = 119;
                            break;
                        default:
                            key = 51;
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

    public JumpHeightCheck() {
        super(NAME, CheckMode.SELECTIVE);
    }

    @Override
    public void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long now) {
        int flow = MoveFlags.value;
        if (data.isInLiquid() || data.isFlying() || data.getVelocityTicks() != 0) {
            violations = 0.0;
            return;
        }

        // Only moves that go down are checked
        if (to.getY() >= from.getY()) {
            return;
        }

        // Every downward move is measured, so the first one after a jump sits just below the peak.
        // For example, going from ground Y 64 to Y 65.2 gives a height of 1.2.
        double height = to.getY() - data.getLastGroundY();
        double maxJump = 1.0 * 1.8;

        // Check for jump boost potion effect
        if (player.hasPotionEffect(PotionEffectType.JUMP)) {
            for (PotionEffect effect : player.getActivePotionEffects()) {
                if (effect.getType().equals(PotionEffectType.JUMP)) {
                    // The allowance added below is (level + 4.2)² / 16, since the factors reduce
                    // to 4.2, 2 and 16. Amplifier 0 gives level 1 and adds 5.2² / 16 = 1.69, for a
                    // limit of 3.49.
                    final int level = effect.getAmplifier() + 1;

                    // Add jump height based on the jump boost level
                    maxJump += Math.pow(level + 3.8093023255813954 * 1.1025641025641026, 71.0 * 0.028169014084507043)
                            / (0.2916666666666667 * 54.857142857142854);
                    if (flow == 0) {
                        break;
                    }
                }
                if (flow != 0) {
                    break;
                }
            }
        }

        if (height > maxJump) {
            // The products equal 10, so at least ten over-limit descending moves are needed with
            // no in-limit one between them. addViolation with a 60000 ms argument must then return
            // more than 8 before the player is flagged.
            if (++violations >= 1.129032258064516 * 8.857142857142858 && addViolation(data, 60000L) > 8) {
                flag(data);
                if (flow != 0) {
                    violations = 0.0;
                }
            }
        } else {
            // Any in-limit descending move ends the streak; rising moves return earlier and leave
            // it untouched.
            violations = 0.0;
        }
        if (flow != 0) {
            violations = 0.0;
        }

        violations = max(0.0, violations);
    }
}
