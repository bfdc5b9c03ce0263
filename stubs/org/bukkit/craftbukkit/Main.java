// Stand-in for the Minecraft 1.8 server's start: enables the plugin named by plugin.yml, joins the
// operator Steve on a stone floor, then reads one client packet or server action a line from standard
// input and prints what the plugin logs and what the players are sent. See README.md for the lines.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockDig;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import net.minecraft.server.v1_8_R3.PacketPlayInEntityAction;
import net.minecraft.server.v1_8_R3.PacketPlayInFlying;
import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Main {

    /**
     * CraftBukkit's Main parses command-line options and starts a full networked server; this one
     * ignores args and drives a single in-memory server from standard input.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer();
        for (int x = -64; x < 64; x++) {
            for (int z = -64; z < 64; z++) {
                server.world.setTypeId(x, 0, z, 1);
            }
        }
        Logger.getLogger("").setLevel(Level.WARNING);
        Logger logger = server.enablePlugin().getLogger();
        logger.setLevel(Level.INFO);
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLoggerName() + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        System.out.println("Plugin enabled");
        CraftPlayer player = server.join("Steve", 0.5, 1, 0.5);
        player.setOp(true);
        System.out.println("Steve joined as entity " + player.getHandle().getId() + " at 0.5 1 0.5, an operator");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            try {
                run(server, player, line.trim(), w);
            } catch (Exception e) {
                System.out.println("Skipped '" + line + "': " + e);
            }
            for (CraftPlayer online : server.getOnlinePlayers()) {
                for (Object message; (message = online.getHandle().playerConnection.networkManager.channel.readOutbound()) != null; ) {
                    System.out.println("to " + online.getName() + ": " + message);
                }
            }
        }
    }

    private static void run(CraftServer server, CraftPlayer player, String line, String[] w) throws Exception {
        switch (w[0]) {
            case "move":
                send(player, new PacketPlayInFlying(d(w[1]), d(w[2]), d(w[3]), 0, 0, ground(w, 4), true, false));
                break;
            case "look":
                send(player, new PacketPlayInFlying(0, 0, 0, (float) d(w[1]), (float) d(w[2]), ground(w, 3), false, true));
                break;
            case "moveLook":
                send(player, new PacketPlayInFlying(d(w[1]), d(w[2]), d(w[3]), (float) d(w[4]), (float) d(w[5]), ground(w, 6), true, true));
                break;
            case "flying":
                send(player, new PacketPlayInFlying(0, 0, 0, 0, 0, ground(w, 1), false, false));
                break;
            case "attack":
            case "interact":
                send(player, new PacketPlayInUseEntity(Integer.parseInt(w[1]), PacketPlayInUseEntity.EnumEntityUseAction.valueOf(w[0].toUpperCase())));
                break;
            case "swing":
                send(player, new PacketPlayInArmAnimation());
                break;
            case "place":
                send(player, new PacketPlayInBlockPlace(Integer.parseInt(w[1])));
                break;
            case "dig":
                send(player, new PacketPlayInBlockDig(new BlockPosition(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])), PacketPlayInBlockDig.EnumPlayerDigType.valueOf(w[1])));
                break;
            case "action":
                send(player, new PacketPlayInEntityAction(PacketPlayInEntityAction.EnumPlayerAction.valueOf(w[1])));
                break;
            case "close":
                send(player, new PacketPlayInCloseWindow());
                break;
            case "inventory":
                send(player, new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.OPEN_INVENTORY_ACHIEVEMENT));
                break;
            case "velocity":
                server.getPluginManager().callEvent(new PlayerVelocityEvent(player, new Vector(d(w[1]), d(w[2]), d(w[3]))));
                break;
            case "effect":
                player.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(w[1]), Integer.MAX_VALUE, Integer.parseInt(w[2])));
                break;
            case "block":
                server.world.setTypeId(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                break;
            case "join":
                System.out.println(w[1] + " joined as entity " + server.join(w[1], 1.5, 1, 0.5).getHandle().getId() + " at 1.5 1 0.5");
                break;
            case "command":
                if (!server.getCommandMap().dispatch(player, line.substring(w[0].length()).trim())) {
                    System.out.println("Unknown command");
                }
                break;
            default:
                throw new IllegalArgumentException("unknown line");
        }
    }

    private static void send(CraftPlayer player, Packet packet) {
        player.getHandle().playerConnection.networkManager.channel.writeInbound(packet);
    }

    private static double d(String word) {
        return Double.parseDouble(word);
    }

    private static boolean ground(String[] w, int index) {
        return w.length > index && w[index].equals("ground");
    }
}
