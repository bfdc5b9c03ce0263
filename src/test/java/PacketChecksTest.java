/*
 * Sends packet sequences for steve through the plugin and counts alerts, with flying() marking
 * each tick since handle counts a tick on each flying packet. Most tests run a sequence the check
 * must accept, then one more packet that reaches its limit and must give exactly one report.
 * Helpers repeat a pair within or across ticks, turn while attacking, and swing with set gaps; the
 * last test checks that the command switches operator alerts on and off.
 */
import static net.minecraft.server.v1_8_R3.PacketPlayInBlockDig.EnumPlayerDigType.ABORT_DESTROY_BLOCK;
import static net.minecraft.server.v1_8_R3.PacketPlayInBlockDig.EnumPlayerDigType.START_DESTROY_BLOCK;
import static net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction.START_SNEAKING;
import static net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction.START_SPRINTING;
import static net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction.STOP_SPRINTING;
import static net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction.ATTACK;
import static net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction.INTERACT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayInArmAnimation;
import net.minecraft.server.v1_8_R3.PacketPlayInBlockPlace;
import net.minecraft.server.v1_8_R3.PacketPlayInCloseWindow;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class PacketChecksTest extends PluginHarness {

    // quiet with a tick between the two packets; the third time both come in one tick, a report
    private void assertReportsInOneTick(Packet first, Packet second) {
        // With a flying between the two packets they fall in separate ticks and nothing reports.
        repeat(3, first, flying(), second, flying());
        assertEquals(0, alerts.size());
        // Two same-tick pairs are tolerated; the third, below, is the first report.
        repeat(2, first, second, flying());
        assertEquals(0, alerts.size());
        send(first, second, flying());
        assertEquals(1, alerts.size());
    }

    @Test
    public void attackAfterClosingAWindow() {
        assertReportsInOneTick(new PacketPlayInCloseWindow(), use(2, ATTACK));
    }

    @Test
    public void itemUseAfterAnAttack() {
        assertReportsInOneTick(use(2, ATTACK), new PacketPlayInBlockPlace(255));
    }

    @Test
    public void attackAfterSneaking() {
        assertReportsInOneTick(action(START_SNEAKING), use(2, ATTACK));
    }

    @Test
    public void interactionWhileBlocking() {
        assertReportsInOneTick(new PacketPlayInBlockPlace(255), use(2, INTERACT));
    }

    @Test
    public void blockPlacedAfterAnInteraction() {
        assertReportsInOneTick(use(2, INTERACT), new PacketPlayInBlockPlace(1));
    }

    @Test
    public void attackAfterAbortingADig() {
        assertReportsInOneTick(dig(ABORT_DESTROY_BLOCK), use(2, ATTACK));
    }

    @Test
    public void restartingADigWithinATickReports() {
        // 101 digs started and aborted across a tick pass; then an abort and 159 starts within one
        // tick pass, and the 160th start reports.
        repeat(101, dig(START_DESTROY_BLOCK), flying(), dig(ABORT_DESTROY_BLOCK));
        assertEquals(0, alerts.size());
        send(dig(ABORT_DESTROY_BLOCK));
        repeat(159, dig(START_DESTROY_BLOCK));
        assertEquals(0, alerts.size());
        send(dig(START_DESTROY_BLOCK));
        assertEquals(1, alerts.size());
    }

    @Test
    public void placingEveryTickForSixteenTicksReports() {
        // Placing every second tick for 20 rounds passes; then placing every tick passes 15 times
        // and the 16th reports.
        repeat(20, new PacketPlayInBlockPlace(1), flying(), flying());
        repeat(15, new PacketPlayInBlockPlace(1), flying());
        assertEquals(0, alerts.size());
        send(new PacketPlayInBlockPlace(1), flying());
        assertEquals(1, alerts.size());
    }

    @Test
    public void attacksAtOneSteadyIntervalReport() {
        // Attacks with gaps alternating 2 and 3 ticks pass; then 120 attacks exactly 2 ticks apart
        // pass, and the next one reports.
        repeat(60, use(2, ATTACK), flying(), flying(), use(2, ATTACK), flying(), flying(), flying());
        assertEquals(0, alerts.size());
        repeat(120, use(2, ATTACK), flying(), flying());
        assertEquals(0, alerts.size());
        send(use(2, ATTACK));
        assertEquals(1, alerts.size());
    }

    @Test
    public void sprintResetsAtOneSteadyIntervalAfterAttacksReport() {
        for (int i = 0; i < 80; i++) {
            send(use(2, ATTACK), action(STOP_SPRINTING));
            // Gaps of 1 to 5 ticks in turn between stopping and starting to sprint pass.
            repeat(1 + i % 5, flying());
            send(action(START_SPRINTING), flying());
        }
        assertEquals(0, alerts.size());
        // 79 rounds with a steady 2-tick gap pass, and the 80th, below, reports.
        repeat(79, use(2, ATTACK), action(STOP_SPRINTING), flying(), flying(), action(START_SPRINTING), flying());
        assertEquals(0, alerts.size());
        send(use(2, ATTACK), action(STOP_SPRINTING), flying(), flying(), action(START_SPRINTING));
        assertEquals(1, alerts.size());
    }

    // turns by the given yaw steps in turn, attacking every three or four ticks
    private void turnWhileAttacking(int ticks, float... steps) {
        float yaw = 0;
        for (int tick = 0; tick < ticks; tick++) {
            // Attacks at ticks 0 and 3 of every 7, so the gaps alternate 3 and 4.
            if (tick % 7 == 0 || tick % 7 == 3) {
                send(use(2, ATTACK));
            }
            // Steps cycle through the given values, so 0.5 and 60 make an uneven turn and a single
            // 30 a steady one.
            send(look(yaw += steps[tick % steps.length]));
        }
    }

    @Test
    public void smoothTurnsAfterAttacksReport() {
        // Uneven turns of 0.5 and 60 pass for 600 ticks; a steady 30 a tick reports within the
        // next 600.
        turnWhileAttacking(600, 0.5F, 60);
        assertEquals(0, alerts.size());
        turnWhileAttacking(600, 30);
        assertEquals(1, alerts.size());
    }

    // Steve swings the given times, with the given ticks after each swing in turn
    private void swing(int swings, int... ticks) {
        for (int i = 0; i < swings; i++) {
            send(new PacketPlayInArmAnimation());
            // The index i restarts at 0 on each call, so every call begins with the first gap.
            repeat(ticks[i % ticks.length], flying());
        }
    }

    @Test
    public void swingingWithoutPausesReports() {
        send(move(0.5, 1, 0.5));
        for (int i = 0; i < 80; i++) {
            // Each round is one swing with a 5-tick pause, then 99 swings with gaps 1, 3, 2 in
            // turn: 8000 swings in all.
            swing(1, 5);
            swing(99, 1, 3, 2);
        }
        assertEquals(0, alerts.size());
        // 7999 swings without a long pause pass, and the 8000th reports.
        swing(7999, 1, 3, 2);
        assertEquals(0, alerts.size());
        send(new PacketPlayInArmAnimation());
        assertEquals(1, alerts.size());
    }

    // the interval check judges its last 49 intervals at each swing and reports at the tenth steady judgement, the
    // pattern check judges each 50 intervals in turn and reports at the fourth steady 50; the first swing ends none
    @Test
    public void swingingEverySecondTickReports() {
        // 700 swings in an uneven seven-gap cycle pass, then 53 every second tick; the 54th steady
        // swing reports.
        swing(700, 1, 3, 2, 4, 2, 1, 3);
        assertEquals(0, alerts.size());
        swing(53, 2);
        assertEquals(0, alerts.size());
        swing(1, 2);
        assertEquals(1, alerts.size());
    }

    @Test
    public void swingingInANearlySteadyPatternReports() {
        // 200 swings with gaps 2, 2, 2, 2, 3 pass; the 201st reports.
        swing(200, 2, 2, 2, 2, 3);
        assertEquals(0, alerts.size());
        swing(1, 2);
        assertEquals(1, alerts.size());
    }

    // an unsteady 50 between steady ones takes half a step off the pattern check's count, which still reports
    @Test
    public void aSteadyPatternAfterAnUnsteadyOneReports() {
        // 50 steady, 50 uneven and 200 steady swings pass; the 301st swing reports.
        swing(50, 2, 2, 2, 2, 3);
        swing(50, 1, 3, 2, 4, 2, 1, 3);
        swing(200, 2, 2, 2, 2, 3);
        assertEquals(0, alerts.size());
        swing(1, 2);
        assertEquals(1, alerts.size());
    }

    @Test
    public void operatorsGetAlertsWhileTheCommandHasSwitchedThemOn() throws Exception {
        // Steve is an operator and Alex is not; before the command, nothing reaches Steve's
        // channel.
        steve.setOp(true);
        CraftPlayer alex = server.join("Alex", 1.5, 1, 0.5);
        repeat(3, new PacketPlayInCloseWindow(), use(2, ATTACK), flying());
        assertNull(steve.getHandle().playerConnection.networkManager.channel.readOutbound());

        // The first dispatch switches alerts on, so the next report is sent to Steve only, as Alex
        // is no operator.
        server.getCommandMap().dispatch(steve, "");
        send(new PacketPlayInCloseWindow(), use(2, ATTACK), flying());
        assertEquals("Steve failed ", steve.getHandle().playerConnection.networkManager.channel.readOutbound());
        assertNull(alex.getHandle().playerConnection.networkManager.channel.readOutbound());

        // The second dispatch switches them off again, so the third report reaches no one, yet
        // there are three reports in all.
        server.getCommandMap().dispatch(steve, "");
        send(new PacketPlayInCloseWindow(), use(2, ATTACK), flying());
        assertNull(steve.getHandle().playerConnection.networkManager.channel.readOutbound());
        assertEquals(3, alerts.size());

        // the console can't switch them on
        assertFalse(server.getCommandMap().dispatch(new CommandSender() {
            public String getName() {
                return "CONSOLE";
            }

            public boolean isOp() {
                return true;
            }

            public void sendMessage(String message) {
            }
        }, ""));
        assertFalse(ToggleState.toggled);
    }
}
