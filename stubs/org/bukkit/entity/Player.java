// Stand-in for Bukkit's Player: the members of a player that the plugin reads.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends CommandSender {

    boolean isFlying();

    boolean isInsideVehicle();

    float getWalkSpeed();

    float getFlySpeed();

    boolean hasPotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();
}
