/*
 * Computes a movement speed multiplier for a player. A base value is chosen from the Speed
 * effect's amplifier. That value is then scaled by the ratio of walk speed to a fixed constant
 * and, while flying, by the ratio of fly speed to another constant.
 */
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpeedUtil {

    public static float getSpeedMultiplier(Player player) {
        float speedMultiplier = 1.0F;
        boolean stopEarly = FlagState.stopEarly;

        if (player.hasPotionEffect(PotionEffectType.SPEED)) {
            for (PotionEffect effect : player.getActivePotionEffects()) {
                if (effect.getType().equals(PotionEffectType.SPEED)) {
                    // Amplifier 0 and the amplifier matched on the next check get fixed values;
                    // without the stop flag, continue skips the general formula below.
                    if (effect.getAmplifier() == 0) {
                        speedMultiplier = 1.7272727F * 0.69473684F;
                        if (!stopEarly) {
                            continue;
                        }
                    }

                    if (effect.getAmplifier() == (0x4321 & 0x1801)) {
                        speedMultiplier = 1.9F;
                        if (!stopEarly) {
                            continue;
                        }
                    }

                    // Other amplifiers use a linear formula in the amplifier; with the stop flag
                    // set, this line also overwrites the fixed values chosen above.
                    speedMultiplier = (float) (effect.getAmplifier() * (7.799999999999999D * 0.15384615384615385D)
                            + 3.5571428571428574D * 0.3373493975903614D);
                }

                // With the flag set, only the first active effect is examined, even if it is not
                // Speed.
                if (stopEarly) {
                    break;
                }
            }
        }

        // Applied whether or not the player has Speed, so a player without Speed still gets the
        // walk-speed ratio.
        speedMultiplier *= player.getWalkSpeed() / (0.065789476F * 3.04F);
        if (player.isFlying()) {
            speedMultiplier *= player.getFlySpeed() / (0.37634408F * 0.2657143F);
        }

        return speedMultiplier;
    }
}
