/*
 * Feeds movement packets for the harness player steve through the plugin and counts the alerts.
 * Most tests first send a sequence the checks must accept and assert no alert, then one more move
 * that crosses a limit and must give exactly one. fall replays a gravity fall tick by tick, and
 * velocity fires a PlayerVelocityEvent for steve.
 */
import static net.minecraft.server.v1_8_R3.PacketPlayInEntityAction.EnumPlayerAction.START_SPRINTING;
import static net.minecraft.server.v1_8_R3.PacketPlayInUseEntity.EnumEntityUseAction.ATTACK;
import static org.junit.Assert.assertEquals;

import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.util.Vector;
import org.junit.Test;

public class MovementTest extends PluginHarness {

    // a fall under gravity from y, one move a tick, while it stays above the floor
    private double fall(double x, double y, int ticks) {
        // Each tick motion = (motion - 0.08) * 0.98, so from rest the first move drops 0.0784; the
        // guard tests y plus the previous tick's motion against the floor at 1.
        double motion = 0;
        for (int i = 0; i < ticks && y + motion > 1; i++) {
            motion = (motion - 0.08) * 0.98;
            y += motion;
            send(move(x, y, 0.5));
        }
        return y;
    }

    private void velocity(double y) throws Exception {
        // Goes through the plugin manager, so the plugin's velocity listener sets pendingVelocity
        // and velocity to y.
        server.getPluginManager().callEvent(new PlayerVelocityEvent(steve, new Vector(0, y, 0)));
    }

    @Test
    public void legalWalkJumpAndFallReportNothing() {
        double x = 0.5;
        for (int i = 0; i < 20; i++) {
            send(move(x += 0.2, 1, 0.5));
        }
        double y = 1, motion = 0.42;
        // A jump starting at motion 0.42 under the same gravity, moving 0.2 forward a tick, until
        // it is back at the floor.
        while (y + motion > 1) {
            send(move(x += 0.2, y += motion, 0.5));
            motion = (motion - 0.08) * 0.98;
        }
        send(move(x, 1, 0.5));

        // A block at (20, 8, 0) gives ground at y 9 to walk on before falling off its edge.
        server.world.setTypeId(20, 8, 0, 1);
        send(move(20.5, 9, 0.5));
        send(move(21.5, 9, 0.5));
        fall(21.5, 9, 40);
        assertEquals(0, alerts.size());
    }

    @Test
    public void stepsDownByOddAmountsReport() {
        // Three 0.3 step-downs pass; the fourth reports.
        repeat(3, move(0.5, 1.3, 0.5), move(0.5, 1, 0.5));
        assertEquals(0, alerts.size());
        send(move(0.5, 1.3, 0.5), move(0.5, 1, 0.5));
        assertEquals(1, alerts.size());
    }

    @Test
    public void sprintLandingsThatLoseSpeedReport() {
        send(action(START_SPRINTING));
        double x = 0.5;
        for (int i = 0; i < 19; i++) {
            // Each landing moves 0.4 after a 0.5 air move; 19 such pairs pass and the 20th
            // reports.
            send(move(x += 0.5, 1.2, 0.5), move(x += 0.4, 1, 0.5));
        }
        assertEquals(0, alerts.size());
        send(move(x += 0.5, 1.2, 0.5), move(x + 0.4, 1, 0.5));
        assertEquals(1, alerts.size());
    }

    @Test
    public void glidingInTheAirReportsUnlessInLiquid() {
        // After rising to 3.6, a fall of 0.05 a tick for 18 ticks gives one report; the same glide
        // inside liquid at (0, 2, 0) and (0, 3, 0) adds none.
        send(move(0.5, 1.9, 0.5), move(0.5, 3.6, 0.5));
        for (int i = 1; i <= 18; i++) {
            send(move(0.5, 3.6 - i * 0.05, 0.5));
        }
        assertEquals(1, alerts.size());

        server.world.setTypeId(0, 2, 0, 9);
        server.world.setTypeId(0, 3, 0, 9);
        for (int i = 1; i <= 18; i++) {
            send(move(0.5, 3.6 - i * 0.05, 0.5));
        }
        assertEquals(1, alerts.size());
    }

    @Test
    public void fallingFarAboveTheLastGroundReportsUnlessFlyingOrKnockedBack() throws Exception {
        // The same 18-tick fall from 20 passes first while flying, then after a 0.4 velocity
        // event.
        steve.setFlying(true);
        send(move(0.5, 20, 0.5));
        fall(0.5, 20, 18);
        assertEquals(0, alerts.size());

        steve.setFlying(false);
        velocity(0.4);
        send(move(0.5, 20, 0.5));
        fall(0.5, 20, 18);
        assertEquals(0, alerts.size());

        // The move to y 1 sets the last ground y; the fall from 20 passes for 17 ticks, and the
        // move to y 5 then reports.
        send(move(0.5, 1, 0.5), move(0.5, 20, 0.5));
        fall(0.5, 20, 17);
        assertEquals(0, alerts.size());
        send(move(0.5, 5, 0.5));
        assertEquals(1, alerts.size());
    }

    @Test
    public void knockbackNotTakenReports() throws Exception {
        double x = 0.5;
        velocity(0.4);
        send(move(x, 1.4, 0.5), move(x, 1, 0.5));
        // 16 velocity events of 0.4, each followed by 12 moves on the floor without a rise, give
        // one report.
        for (int i = 0; i < 16; i++) {
            velocity(0.4);
            for (int tick = 0; tick < 12; tick++) {
                send(move(x += 0.01, 1, 0.5));
            }
        }
        assertEquals(1, alerts.size());
    }

    @Test
    public void repeatedSnappedYawStepsAfterAnAttackReport() {
        send(use(2, ATTACK));
        for (int i = 1; i <= 21; i++) {
            // After an attack, yaw steps of 2.5 a move pass 21 times; the 22nd reports.
            send(moveLook(0.5 + i * 0.1, 1, 0.5, i * 2.5F));
        }
        assertEquals(0, alerts.size());
        send(moveLook(2.7, 1, 0.5, 22 * 2.5F));
        assertEquals(1, alerts.size());
    }

    @Test
    public void movesOverThreeBlocksReport() {
        for (int i = 1; i <= 8; i++) {
            // Moves of 4 blocks pass eight times; the ninth, from 32.5 to 36.5, reports.
            send(move(0.5 + i * 4, 1, 0.5));
        }
        assertEquals(0, alerts.size());
        send(move(36.5, 1, 0.5));
        assertEquals(1, alerts.size());
    }
}
