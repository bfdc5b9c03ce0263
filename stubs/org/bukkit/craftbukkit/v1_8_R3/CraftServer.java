// Stand-in for CraftBukkit's CraftServer: one world, the plugin named by plugin.yml, the players,
// the event bus and the command map.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.World;
import org.bukkit.Server;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.EventException;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftServer implements Server {

    public final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final List<CraftPlayer> players = new ArrayList<>();

    // plugin.yml's "key: value" lines read as properties
    public JavaPlugin enablePlugin() throws Exception {
        Properties description = new Properties();
        try (InputStream in = CraftServer.class.getResourceAsStream("/plugin.yml")) {
            description.load(in);
        }
        // CraftBukkit loads plugins through its plugin loader and calls onLoad before onEnable;
        // here the class is built directly and only onEnable runs.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
        plugin.init(this, description.getProperty("name"));
        plugin.onEnable();
        return plugin;
    }

    public CraftPlayer join(String name, double x, double y, double z) throws EventException {
        EntityPlayer entity = new EntityPlayer(world, name);
        entity.locX = x;
        entity.locY = y;
        entity.locZ = z;
        players.add(entity.getBukkitEntity());
        pluginManager.callEvent(new PlayerJoinEvent(entity.getBukkitEntity()));
        return entity.getBukkitEntity();
    }

    public void quit(CraftPlayer player) throws EventException {
        players.remove(player);
        world.entities.remove(player.getHandle());
        pluginManager.callEvent(new PlayerQuitEvent(player));
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * CraftBukkit returns an unmodifiable view; this returns the live list that join and quit
     * change.
     */
    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        return players;
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }
}
