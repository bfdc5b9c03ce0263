// Stand-in for the Minecraft 1.8 server's EntityPlayer: a player's entity, its ping and its connection.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends Entity {

    public int ping;
    public PlayerConnection playerConnection;
    private final CraftPlayer bukkitEntity;

    public EntityPlayer(World world, String name) {
        super(world);
        this.bukkitEntity = new CraftPlayer(this, name);
        this.playerConnection = new PlayerConnection(new NetworkManager(this));
    }

    public CraftPlayer getBukkitEntity() {
        return bukkitEntity;
    }
}
