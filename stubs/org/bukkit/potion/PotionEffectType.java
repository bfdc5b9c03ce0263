// Stand-in for Bukkit's PotionEffectType: the effects that the plugin reads.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, JUMP
}
