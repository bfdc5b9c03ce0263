import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Speed Check
 * Assigned check mode: SELECTIVE
 */
public class SpeedCheck extends CheckCategory {

    public List allowedDeltas;
    private static final String checkName;

    static {
        int separator;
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
                    separator = 0b00101111;
                    break;
                case 1:
                    separator = 0b00010000;
                    break;
                case 2:
                    separator = 0b00100100;
                    break;
                case 3:
                    separator = 0b00100001;
                    break;
                case 4:
                    separator = 0b01000111;
                    break;
                case 5:
                    separator = 0b01100001;
                    break;
                default:
                    separator = 0b00011000;
                    break;
            }
            cArray[i] = (char) (x ^ separator);
            i++;
        }
        checkName = (new String(cArray)).intern();
    }

    public SpeedCheck() {
        super(checkName, CheckMode.SELECTIVE);
        int counter = CheckCounter.value;
        allowedDeltas = Arrays.asList(new Double[]{
                Double.valueOf(2.5925925925925926 * 0.007714285369429064), Double.valueOf(0.008181817937980573 * 7.333333333333333)
        });
        if (Settings.counter != 0) {
            CheckCounter.value = counter + 1;
        }
    }

    @Override
    public void check(PlayerLocation playerlocation0, PlayerLocation playerlocation1, Player player, PlayerData playerdata, long l) {
        double d0 = playerlocation0.getY() - playerlocation1.getY();
        if (playerdata.getVelocity() == 0.0 && playerdata.isOnGround() && !playerdata.isInLiquid() && !playerdata.isOnLadder() && !playerdata.isSprinting() && !playerdata.isInWeb() && !playerdata.isFlying() && playerlocation1.getY() % 1.0 == 0.0 && d0 > 0.0 && d0 < 0.5452631408708137 * 0.7702702702702703 && !allowedDeltas.contains(Double.valueOf(d0)) && addViolation(playerdata, 30000L) > 3)
            flag(playerdata);
    }
}
