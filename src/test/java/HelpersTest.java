/*
 * Unit tests for the helpers the checks use: BoundingBox, PlayerLocation, angle and statistics
 * math, SampleWindow, PositionHistory, the GroundBlocks world lookups and SpeedUtil. Implementing
 * MathUtil lets the tests call its methods, such as angularDistance, norm and mean, without a
 * qualifier. Each test fixes its inputs and compares exact results within a small tolerance.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.server.v1_8_R3.World;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.Test;

public class HelpersTest implements MathUtil {

    @Test
    public void boundingBoxAddOffsetExpandAndCentres() {
        // Arguments run minX, maxX, minY, maxY, minZ, maxZ, so the centres are (0+2)/2 = 1,
        // (4+8)/2 = 6 and (10+14)/2 = 12.
        BoundingBox box = new BoundingBox(0, 2, 4, 8, 10, 14);
        assertEquals(1, box.getCenterX(), 1e-9);
        assertEquals(6, box.getCenterY(), 1e-9);
        assertEquals(12, box.getCenterZ(), 1e-9);

        // add shifts each bound by 1 to (1, 3, 5, 9, 11, 15), offset raises y to 6..10, and expand
        // widens x by 1 and z by 2 on both sides, giving the list below.
        box.add(new BoundingBox(1, 1, 1, 1, 1, 1)).offset(0, 1, 0).expand(1, 0, 2);
        assertEquals(Arrays.asList(0.0, 4.0, 6.0, 10.0, 9.0, 17.0), Arrays.asList(box.minX, box.maxX, box.minY, box.maxY, box.minZ, box.maxZ));
        // A 3-4-5 triangle: the distance from the box made of three zeros to (3, 4) is 5.
        assertEquals(5, new BoundingBox(0, 0, 0).distanceTo(3, 4), 1e-9);
    }

    @Test
    public void playerLocationBoxAndDistance() {
        PlayerLocation location = new PlayerLocation(0, 1, 2, 3, 0, 0, true);
        BoundingBox box = location.getBoundingBox();
        // At (1, 2, 3) the box spans 0.41 either side in x and z and 1.8 up from the feet, so y
        // runs from 2 to 3.8.
        assertArrayEquals(new double[] {0.59, 1.41, 2.0, 3.8, 2.59, 3.41}, new double[] {box.minX, box.maxX, box.minY, box.maxY, box.minZ, box.maxZ}, 1e-9);
        // The offset is 3, 7, 4, yet the distance is 5 = hypot(3, 4), so distance leaves y out.
        assertEquals(5, location.distance(location.offset(3, 7, 4)), 1e-9);
    }

    @Test
    public void mathOfAnglesAndSamples() {
        // Angles wrap at 360: 350 and 10 are 20 apart, as are 350 and 730 (10 after wrapping), and
        // -350 (also 10) and 350.
        assertEquals(20, AimMath.angleDifference(350, 10), 1e-9);
        assertEquals(20, angularDistance(350, 730), 1e-9);
        assertEquals(20, AimMath.angleDifference(-350, 350), 1e-9);
        assertEquals(20, angularDistance(-350, 350), 1e-9);
        PlayerLocation eye = new PlayerLocation(0, 0, 0, 0, 90, 0, true);
        // One of the two points lies on the line of sight of yaw 90, so the smallest angle is 0.
        assertEquals(0, AimMath.nearestAngle(eye, new PlayerLocation[] {eye.offset(-5, 0, 0), eye.offset(0, 0, 5)}), 1e-4);

        assertEquals(5, norm(new double[] {3, 4}), 1e-9);
        // The samples sum to 40 over 8, a mean of 5; squared deviations sum to 32, and 32/8 = 4
        // gives a deviation of 2, while AimMath divides by n - 1 for 32/7.
        assertEquals(5, mean(Arrays.asList(2, 4, 4, 4, 5, 5, 7, 9)), 1e-9);
        assertEquals(2, standardDeviation(Arrays.asList(2, 4, 4, 4, 5, 5, 7, 9)), 1e-9);
        assertEquals(32 / 7.0, AimMath.variance(5, Arrays.asList(2, 4, 4, 4, 5, 5, 7, 9)), 1e-9);
        assertEquals(Math.sqrt(32 / 7.0), AimMath.standardDeviation(5, Arrays.asList(2, 4, 4, 4, 5, 5, 7, 9)), 1e-9);
    }

    @Test
    public void sampleWindowKeepsItsSamples() {
        SampleWindow window = new SampleWindow();
        window.addSample(3);
        window.addSample(1);
        window.addSample(2);
        // Samples 3, 1 and 2 give average 2, max 3, min 1 and total 6.
        assertEquals(Arrays.asList(2.0, 3.0, 1.0, 6.0), Arrays.asList(window.getAverage(), window.getMax(), window.getMin(), window.getTotal()));
        window.clear();
        assertEquals(0, window.getSize());
        // An empty window reads min 0, yet 2e8 then becomes the min, so 0 is not kept as a floor.
        assertEquals(0, window.getMin(), 0);
        window.addSample(2e8);
        assertEquals(2e8, window.getMin(), 0);
    }

    @Test
    public void positionHistoryConsumesNearPositionsOnce() {
        PositionHistory history = new PositionHistory();
        PlayerLocation seen = new PlayerLocation(0, 1, 5, 1, 0, 0, true);
        history.getHistory().add(seen);
        // 0.2 along x is too far to match, so nothing is consumed or flagged.
        assertFalse(history.consume(seen.offset(0.2, 0, 0)));
        assertFalse(history.isFlagged());
        // 0.05 along x and z matches despite a 3-block rise, so height does not count; the match
        // flags the history and removes the stored position.
        assertTrue(history.consume(seen.offset(0.05, 3, 0.05)));
        assertTrue(history.isFlagged() && history.getHistory().isEmpty());
    }

    @Test
    public void groundBlocksReadTheWorld() {
        World world = new World();
        // Each id is placed where an assertion below reads it: 9 for liquid at x 1, 30 for web, 79
        // for ice and 171 for carpet, with 1 at the origin as the block stood on.
        world.setTypeId(0, 0, 0, 1);
        world.setTypeId(1, 1, 0, 9);
        world.setTypeId(0, 1, 3, 30);
        world.setTypeId(0, 0, 5, 79);
        world.setTypeId(0, 1, 7, 171);
        assertTrue(GroundBlocks.isOnPassable(new Location(world.getWorld(), 0.5, 1, 0.5, 0, 0), 1));
        assertTrue(GroundBlocks.isOnPassable(new Location(world.getWorld(), 1.1, 1.5, 0.5, 0, 0), 1));
        assertFalse(GroundBlocks.isOnPassable(new Location(world.getWorld(), 1.5, 1, 0.5, 0, 0), 1));
        // A full block above the block at the origin is too high to count as on it.
        assertFalse(GroundBlocks.isOnPassable(new Location(world.getWorld(), 0.5, 2, 0.5, 0, 0), 1));

        assertTrue(GroundBlocks.isOnLiquid(new Location(world.getWorld(), 1.5, 1, 0.5, 0, 0), 0));
        // x 0.8 is short of the liquid block at x 1, yet it counts, so the lookup reaches past the
        // block the feet are in.
        assertTrue(GroundBlocks.isOnLiquid(new Location(world.getWorld(), 0.8, 1, 0.5, 0, 0), 0));
        assertFalse(GroundBlocks.isOnLiquid(new Location(world.getWorld(), 0.5, 1, 0.5, 0, 0), 0));
        assertTrue(GroundBlocks.isOnWeb(new Location(world.getWorld(), 0.5, 1, 3.5, 0, 0), 0));
        assertTrue(GroundBlocks.isOnIce(new Location(world.getWorld(), 0.5, 1, 5.5, 0, 0), 1));
        assertTrue(GroundBlocks.isOnCarpet(new Location(world.getWorld(), 0.5, 1, 7.5, 0, 0), 0));
        assertFalse(GroundBlocks.isOnSlab(new Location(world.getWorld(), 0.5, 1, 0.5, 0, 0), 1));
    }

    @Test
    public void speedEffectRaisesTheSpeedMultiplier() throws Exception {
        CraftPlayer player = new CraftServer().join("Steve", 0.5, 1, 0.5);
        // No effect gives 1; adding speed at amplifier 0, 1 and 2 in turn must read 1.2, 1.9 and
        // 3.6.
        assertEquals(1, SpeedUtil.getSpeedMultiplier(player), 1e-6);
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 0));
        assertEquals(1.2, SpeedUtil.getSpeedMultiplier(player), 1e-6);
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
        assertEquals(1.9, SpeedUtil.getSpeedMultiplier(player), 1e-6);
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 2));
        assertEquals(3.6, SpeedUtil.getSpeedMultiplier(player), 1e-6);
    }
}
