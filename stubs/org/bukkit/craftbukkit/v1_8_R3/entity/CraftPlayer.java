// Stand-in for CraftBukkit's CraftPlayer: the Bukkit side of a player's entity. What is sent to the
// player goes out through its channel. There are no vehicles here.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftPlayer implements Player {

    private final EntityPlayer entity;
    private final String name;
    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();
    private boolean op, flying;

    public CraftPlayer(EntityPlayer entity, String name) {
        this.entity = entity;
        this.name = name;
    }

    public EntityPlayer getHandle() {
        return entity;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public void sendMessage(String message) {
        entity.playerConnection.networkManager.channel.writeAndFlush(message);
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    @Override
    public boolean isInsideVehicle() {
        return false;
    }

    /**
     * Fixed at Bukkit's default walk and fly speeds.
     */
    @Override
    public float getWalkSpeed() {
        return 0.2F;
    }

    @Override
    public float getFlySpeed() {
        return 0.1F;
    }

    /**
     * Bukkit refuses, returning false, to add an effect whose type is already active; this stub
     * replaces it, and no duration ever runs down.
     */
    public void addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return effects.values();
    }
}
