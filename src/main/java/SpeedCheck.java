/*
 * Flags a downward step that lands exactly on a whole-number Y while every movement modifier read
 * from PlayerData is off. check compares the from and to locations of a move and skips the two
 * small drops held in allowedDeltas. It counts a violation through addViolation and calls flag
 * once that count passes 3. The name comes from the static block and is handed to CheckCategory
 * with SELECTIVE mode.
 */
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Speed Check
 * Assigned check mode: SELECTIVE
 */
public class SpeedCheck extends CheckCategory {

    /**
     * The two products multiply out to about 0.02 and 0.06. contains boxes yDiff and compares with
     * Double.equals, so only an exact match is skipped.
     */
    public List allowedDeltas;
    private static final String checkName;

    static {
        // Same scheme as in AttackCheck: each character is XORed with a key chosen by its index
        // mod 7, then the result is interned.
        int key;
        String test = "";
        char[] cArray = test.toCharArray();
        int testLength = cArray.length;
        int i = 0;
        char x;
        // each character is XORed with a repeating seven-value key
        while (i < testLength) {
            x = cArray[i];
            switch (i % 7) {
                case 0:
                    key = 0b00101111;
                    break;
                case 1:
                    key = 0b00010000;
                    break;
                case 2:
                    key = 0b00100100;
                    break;
                case 3:
                    key = 0b00100001;
                    break;
                case 4:
                    key = 0b01000111;
                    break;
                case 5:
                    key = 0b01100001;
                    break;
                default:
                    key = 0b00011000;
                    break;
            }
            cArray[i] = (char) (x ^ key);
            i++;
        }
        checkName = (new String(cArray)).intern();
    }

    public SpeedCheck() {
        super(checkName, CheckMode.SELECTIVE);
        int counter = CheckCounter.value;
        allowedDeltas = Arrays.asList(2.5925925925925926 * 0.007714285369429064, 0.008181817937980573 * 7.333333333333333);
        if (Settings.counter != 0) {
            CheckCounter.value = counter + 1;
        }
    }

    @Override
    public void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long now) {
        // Positive when the player moved down. For example, from y 65.25 to 65.0 gives 0.25, which
        // lies inside the 0 to about 0.42 range and is not listed, so it counts.
        double yDiff = from.getY() - to.getY();
        // Order matters: addViolation sits last, so it is only called, and only counts, when every
        // earlier condition holds.
        if (data.getVelocity() == 0.0 && data.isOnGround() && !data.isInLiquid() && !data.isOnLadder() && !data.isSprinting() && !data.isInWeb() && !data.isFlying() && to.getY() % 1.0 == 0.0 && yDiff > 0.0 && yDiff < 0.5452631408708137 * 0.7702702702702703 && !allowedDeltas.contains(yDiff) && addViolation(data, 30000L) > 3)
            flag(data);
    }
}
