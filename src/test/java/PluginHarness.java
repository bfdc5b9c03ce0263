/*
 * Tests drive the plugin as a client would: the static helpers build packets, send writes them
 * inbound into Steve's embedded channel so that they pass through its pipeline, and assertions
 * then read the PlayerData the plugin holds for Steve. start needs its order, because the logger
 * comes from the enabled plugin and Steve's data is looked up only after join has fired
 * PlayerJoinEvent. stop detaches the handler and clears the static ToggleState flag, so that
 * neither carries into the next test.
 */
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in server with the plugin, joins Steve on a stone floor and collects the plugin's alerts
 */
public abstract class PluginHarness {

    protected CraftServer server;
    protected AntiCheatPlugin plugin;
    protected CraftPlayer steve;
    protected PlayerData data;
    protected List<String> alerts = new ArrayList<>();
    private Handler collector = new Handler() {
        @Override
        public void publish(LogRecord record) {
            alerts.add(record.getMessage());
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void start() throws Exception {
        server = new CraftServer();
        // Fills x and z from -64 to 63 at y 0, so Steve at y 1 stands on it; positions that are
        // never set read as air.
        for (int x = -64; x < 64; x++) {
            for (int z = -64; z < 64; z++) {
                server.world.setTypeId(x, 0, z, 1);
            }
        }
        plugin = (AntiCheatPlugin) server.enablePlugin();
        // Keeps records away from the parent handlers, such as the console.
        plugin.getLogger().setUseParentHandlers(false);
        plugin.getLogger().addHandler(collector);
        steve = server.join("Steve", 0.5, 1, 0.5);
        data = plugin.getPlayerData(steve);
    }

    @After
    public void stop() {
        plugin.getLogger().removeHandler(collector);
        ToggleState.toggled = false;
    }

    /**
     * EmbeddedChannel handles writeInbound on the calling thread, so each packet is fully
     * processed before send returns.
     */
    protected void send(Packet... packets) {
        for (Packet packet : packets) {
            steve.getHandle().playerConnection.networkManager.channel.writeInbound(packet);
        }
    }

    protected void repeat(int times, Packet... packets) {
        for (int i = 0; i < times; i++) {
            send(packets);
        }
    }

    protected static Packet move(double x, double y, double z) {
        return new PacketPlayInFlying(x, y, z, 0, 0, true, true, false);
    }

    protected static Packet moveLook(double x, double y, double z, float yaw) {
        return new PacketPlayInFlying(x, y, z, yaw, 0, true, true, true);
    }

    /**
     * hasPos is false, so the zero coordinates do not move the entity.
     */
    protected static Packet look(float yaw) {
        return new PacketPlayInFlying(0, 0, 0, yaw, 0, true, false, true);
    }

    protected static Packet flying() {
        return new PacketPlayInFlying(0, 0, 0, 0, 0, true, false, false);
    }

    protected static Packet use(int entityId, PacketPlayInUseEntity.EnumEntityUseAction action) {
        return new PacketPlayInUseEntity(entityId, action);
    }

    protected static Packet action(PacketPlayInEntityAction.EnumPlayerAction action) {
        return new PacketPlayInEntityAction(action);
    }

    /**
     * Every dig targets block (1, 1, 1).
     */
    protected static Packet dig(PacketPlayInBlockDig.EnumPlayerDigType type) {
        return new PacketPlayInBlockDig(new BlockPosition(1, 1, 1), type);
    }
}
