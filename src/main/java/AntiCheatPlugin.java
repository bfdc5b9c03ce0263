/*
 * Watches every player's inbound packets and runs the anti-cheat checks on them. onEnable stores
 * the instance, maps each packet class to one handler, listens for join, quit and velocity events,
 * and registers the "security" command. join builds the player's PlayerData and puts a "security"
 * Netty handler ahead of the server's "packet_handler", so each Packet reaches handle first; the
 * quit listener removes both. handle runs the class's handler, then every PacketCheck2, and on a
 * flying packet counts a tick and, when the packet carries a position, updates the movement state
 * and runs the move checks.
 */
import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.Maps;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * The plugin: watches each player's packets and moves and runs the checks on them
 */
public class AntiCheatPlugin extends JavaPlugin implements Listener {

    /**
     * Set in onEnable; getInstance returns null before then, and Settings.flag reaches the logger
     * and the online players through it.
     */
    private static AntiCheatPlugin instance;
    /**
     * One PlayerData per joined player: put by join, removed by the quit listener and read by the
     * velocity listener.
     */
    public Map<Player, PlayerData> players = Maps.newConcurrentMap();
    /**
     * Keyed by exact packet class, because handle looks up packet.getClass(); a subclass of a
     * registered class finds no handler.
     */
    public Map<Class, PacketCheck> handlers = new HashMap<>();

    public static AntiCheatPlugin getInstance() {
        return instance;
    }

    public PlayerData getPlayerData(Player player) {
        return players.get(player);
    }

    @Override
    public void onEnable() {
        instance = this;
        // Each handler is stored under the packetClass it was built with, so a second handler for
        // the same class would replace the first.
        for (PacketCheck handler : new PacketCheck[] {new AttackPacketHandler(PacketPlayInUseEntity.class), new BlockPlaceHandler(PacketPlayInBlockPlace.class),
                new CloseWindowHandler(PacketPlayInCloseWindow.class), new InventoryOpenHandler(PacketPlayInClientCommand.class), new EntityActionHandler(PacketPlayInEntityAction.class)}) {
            handlers.put(handler.packetClass, handler);
        }

        PluginManager manager = getServer().getPluginManager();
        manager.registerEvent(PlayerJoinEvent.class, this, EventPriority.MONITOR, (SafeEventExecutor) event -> join(((PlayerJoinEvent) event).getPlayer()), this);
        manager.registerEvent(PlayerQuitEvent.class, this, EventPriority.MONITOR, (SafeEventExecutor) event -> {
            Player player = ((PlayerQuitEvent) event).getPlayer();
            // Removing the data also yields the channel it belongs to, from which the "security"
            // handler that join added is taken out.
            pipeline(players.remove(player)).remove("security");
        }, this);
        manager.registerEvent(PlayerVelocityEvent.class, this, EventPriority.MONITOR, (SafeEventExecutor) event -> {
            // The vertical part becomes pendingVelocity and the full length becomes velocity; for
            // a vector (0, 0.4, 0) both are 0.4. velocityTicks restarts here, then counts flying
            // packets in handle until update clears all three on a landing.
            PlayerData data = players.get(((PlayerVelocityEvent) event).getPlayer());
            Vector velocity = ((PlayerVelocityEvent) event).getVelocity();
            data.pendingVelocity = velocity.getY();
            data.velocity = velocity.length();
            data.velocityTicks = 0;
        }, this);

        ((CraftServer) getServer()).getCommandMap().register("security", new ToggleCommand());
    }

    public void join(Player player) {
        PlayerData data = new PlayerData(player);
        players.put(player, data);
        // Placed before "packet_handler" so it reads each message ahead of the server; the name
        // "security" is what the quit listener removes.
        pipeline(data).addBefore("packet_handler", "security", new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
                if (msg instanceof Packet) {
                    // The data is captured by this handler, so packets reach it without a lookup
                    // in players.
                    handle(data, (Packet) msg);
                }
                // Always passed on, so the checks observe packets and never drop them.
                super.channelRead(ctx, msg);
            }
        });
    }

    public ChannelPipeline pipeline(PlayerData data) {
        return data.getHandle().playerConnection.networkManager.channel.pipeline();
    }

    /**
     * Runs the packet's handler, then every packet check; a position also updates the movement state
     * and runs every move check and timed check.
     */
    public void handle(PlayerData data, Packet packet) {
        // One timestamp for the whole packet, so the handler and every check compare against the
        // same now.
        long now = System.currentTimeMillis();
        PacketCheck handler = handlers.get(packet.getClass());
        if (handler != null) {
            handler.handle(data, packet, now);
        }
        // Packet checks run on every packet, after the handler, so they see the state the handler
        // has just updated.
        for (Settings check : data.checks) {
            if (check instanceof PacketCheck2) {
                ((PacketCheck2) check).check(packet, data, now);
            }
        }
        if (!(packet instanceof PacketPlayInFlying)) {
            return;
        }

        PacketPlayInFlying flying = (PacketPlayInFlying) packet;
        // Each flying packet counts as one tick: ticksSinceAttack grows, a block place holds only
        // until the next tick, and velocityTicks counts only while a velocity is set.
        data.setTicksSinceAttack(data.getTicksSinceAttack() + 1);
        data.setPlacingBlock(false);
        if (data.velocity != 0) {
            data.velocityTicks++;
        }
        // Without g() the tick is still counted, but the location stays and no move check runs.
        if (!flying.g()) {
            return;
        }

        PlayerLocation from = data.location;
        // Yaw and pitch come from the packet only when h() is true; otherwise they carry over from
        // the last location.
        PlayerLocation to = new PlayerLocation(now, flying.a(), flying.b(), flying.c(), flying.h() ? flying.d() : from.getYaw(), flying.h() ? flying.e() : from.getPitch(), flying.f());
        data.location = to;
        // update must run before the checks, so they read ground, liquid and speed state at the
        // new position.
        data.update(from, to);
        double dx = to.getX() - from.getX(), dy = to.getY() - from.getY(), dz = to.getZ() - from.getZ();
        // The box is built from the three deltas; the horizontal distance is hypot(dx, dz), so dx
        // 3 and dz 4 give 5.
        MovementDelta movement = new MovementDelta(new BoundingBox(dx, dy, dz), Math.hypot(dx, dz), dy, dx, dz);
        // Because of the else-if, a check that is both a CheckCategory and a TimedCheck runs only
        // as a CheckCategory.
        for (Settings check : data.checks) {
            if (check instanceof CheckCategory) {
                ((CheckCategory) check).check(from, to, data.player, data, now);
            } else if (check instanceof TimedCheck) {
                ((TimedCheck) check).check(data, movement, now);
            }
        }
        // Stored after the checks, so during this move they still read the previous move's
        // horizontal deltas.
        data.setMotionX(dx);
        data.setMotionZ(dz);
    }
}
