/*
 * Feeds packets into Steve's channel and reads his PlayerData to check one copy of each check per
 * player, the sprint, target and inventory flags, the tick count since an attack, and movement and
 * look, and also checks that a player who quits is dropped.
 */
import static net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction.START_SPRINTING;
import static net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction.STOP_SPRINTING;
import static net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction.ATTACK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand.EnumClientCommand;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class StartTest extends PluginHarness {

    @Test
    public void eachPlayerGetsItsOwnInstanceOfEveryCheck() throws Exception {
        Set<Class> classes = new HashSet<>();
        for (Settings check : data.checks) {
            classes.add(check.getClass());
        }
        // Together the two 22s mean there are 22 checks and no class appears twice.
        assertEquals(22, data.checks.size());
        assertEquals(22, classes.size());
        assertTrue(classes.contains(AngleDeltaCheck.class) && classes.contains(SpeedCheck2.class) && classes.contains(SprintCheck.class));
        // Alex's first check must be a different object from Steve's, so no check instance is
        // shared between players.
        assertNotSame(data.checks.get(0), plugin.getPlayerData(server.join("Alex", 1.5, 1, 0.5)).checks.get(0));
    }

    @Test
    public void sprintActionsSetAndClearSprinting() {
        send(action(START_SPRINTING));
        assertTrue(data.isSprinting());
        send(action(STOP_SPRINTING));
        assertFalse(data.isSprinting());
    }

    @Test
    public void attackOnAPlayerRecordsItsDataAndResetsTicksSinceAttack() throws Exception {
        CraftPlayer alex = server.join("Alex", 1.5, 1, 0.5);
        repeat(3, flying());
        // Three bare flying packets give 3, so each flying packet adds one to the count.
        assertEquals(3, data.getTicksSinceAttack());
        send(use(alex.getHandle().getId(), ATTACK));
        assertSame(plugin.getPlayerData(alex), data.target);
        assertEquals(alex.getHandle().getId(), data.lastAttackedId);
        assertEquals(0, data.getTicksSinceAttack());
        // An id that World.a cannot resolve leaves target null.
        send(use(99, ATTACK));
        assertNull(data.target);
    }

    @Test
    public void inventoryOpensAndCloses() {
        send(new PacketPlayInClientCommand(EnumClientCommand.OPEN_INVENTORY_ACHIEVEMENT));
        assertTrue(data.inventoryOpen);
        send(new PacketPlayInCloseWindow());
        assertFalse(data.inventoryOpen);
    }

    @Test
    public void playerWhoQuitsIsNoLongerHandled() throws Exception {
        server.quit(steve);
        assertNull(plugin.getPlayerData(steve));
        assertFalse(steve.getHandle().playerConnection.networkManager.channel.pipeline().names().contains("security"));
        // data still refers to the object fetched in start, so this sprint packet must leave it
        // unchanged.
        send(action(START_SPRINTING));
        assertFalse(data.isSprinting());
    }

    @Test
    public void positionsMoveThePlayerAndLookIsKept() {
        // The first packet sets yaw 40 and z 0.5, and the second moves z to 0.9 with no look, so
        // motion Z is 0.9 - 0.5 = 0.4 and yaw stays 40.
        send(moveLook(0.5, 1, 0.5, 40), move(0.7, 1, 0.9));
        assertEquals(40, data.location.getYaw(), 0);
        assertEquals(0.4, data.getMotionZ(), 1e-9);
        assertEquals(0.9, steve.getHandle().locZ, 0);
        assertTrue(data.hasMoved() && data.isOnGround());
    }
}
