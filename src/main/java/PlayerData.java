/*
 * One player's state as the plugin sees it, plus that player's own instance of every check. The
 * constructor takes the starting position from the server entity and instantiates every
 * non-abstract indexed subclass of each base in CheckRegistry.classes. AntiCheatPlugin.handle
 * changes the fields from packets and calls update with each new position before the move checks,
 * which then read the state through the getters.
 */
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.atteo.classindex.ClassIndex;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * A player's state as its packets and moves show it, and its own instance of every check
 */
public class PlayerData {

    public Player player;
    public EntityPlayer handle;
    /**
     * Filled in the order of CheckRegistry.classes and then ClassIndex's order, and handle runs
     * the checks in this order.
     */
    public List<Settings> checks = new ArrayList<>();
    public PlayerLocation location;
    public PlayerData target;
    /**
     * ticksSinceAttack grows by one on each flying packet in handle; velocityTicks counts flying
     * packets since the last velocity event.
     */
    public int lastAttackedId, ticksSinceAttack, velocityTicks, ping;
    public boolean sprinting, inventoryOpen, placingBlock, moved, onGround, airborne;
    public boolean inLiquid, inWeb, onIce, onLadder, onClimbable, flying, inVehicle;
    /**
     * velocity is the length of the last velocity event and pendingVelocity its vertical part;
     * lastGroundY is the y of the last position found on the ground.
     */
    public double motionX, motionZ, lastGroundY, velocity, pendingVelocity;
    public float speed;

    public PlayerData(Player player) {
        this.player = player;
        this.handle = ((CraftPlayer) player).getHandle();
        // The position comes from the entity and the last argument is true, so the first move is
        // measured from where the server had the player.
        this.location = new PlayerLocation(System.currentTimeMillis(), handle.locX, handle.locY, handle.locZ, handle.yaw, handle.pitch, true);
        try {
            // A class found under two bases would be instantiated twice. newInstance needs an
            // accessible no-argument constructor; any failure becomes an IllegalStateException, so
            // join throws for that player.
            for (Class base : CheckRegistry.classes) {
                for (Class<?> check : ClassIndex.getSubclasses((Class<?>) base)) {
                    if (!Modifier.isAbstract(check.getModifiers())) {
                        checks.add((Settings) check.newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Updates the movement state at a new position, before the move checks run.
     */
    public void update(PlayerLocation from, PlayerLocation to) {
        Location feet = to.toLocation(handle.getWorld().getWorld());
        // Read before airborne is overwritten, so it tells whether the previous move ended off the
        // ground.
        boolean leftGround = airborne;
        // Only coordinates count: a turn on the spot leaves moved false.
        moved = from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ();
        onGround = GroundBlocks.isOnPassable(feet, 1);
        airborne = !onGround;
        if (onGround) {
            lastGroundY = to.getY();
            // Landing after an airborne move clears velocity, pendingVelocity and velocityTicks,
            // so a velocity lasts at most until the player is back on the ground.
            if (leftGround) {
                velocity = pendingVelocity = velocityTicks = 0;
            }
        }
        // Any rise also drops pendingVelocity, so the vertical velocity stays pending only until
        // the player goes up or lands.
        if (to.getY() > from.getY()) {
            pendingVelocity = 0;
        }
        inLiquid = GroundBlocks.isOnLiquid(feet, 0);
        inWeb = GroundBlocks.isOnWeb(feet, 0);
        onIce = GroundBlocks.isOnIce(feet, 1);
        onLadder = onClimbable = GroundBlocks.isOnCarpet(feet, 0);
        flying = player.isFlying();
        inVehicle = player.isInsideVehicle();
        // Ping and the speed multiplier are refreshed on each positioned move, not when they
        // change.
        ping = handle.ping;
        speed = SpeedUtil.getSpeedMultiplier(player);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void setTarget(PlayerData target) {
        this.target = target;
    }

    public void setLastAttackedId(int lastAttackedId) {
        this.lastAttackedId = lastAttackedId;
    }

    public int getTicksSinceAttack() {
        return ticksSinceAttack;
    }

    public void setTicksSinceAttack(int ticksSinceAttack) {
        this.ticksSinceAttack = ticksSinceAttack;
    }

    public int getVelocityTicks() {
        return velocityTicks;
    }

    public int getPing() {
        return ping;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public void setInventoryOpen(boolean inventoryOpen) {
        this.inventoryOpen = inventoryOpen;
    }

    public boolean isPlacingBlock() {
        return placingBlock;
    }

    public void setPlacingBlock(boolean placingBlock) {
        this.placingBlock = placingBlock;
    }

    public boolean hasMoved() {
        return moved;
    }

    public boolean isOnGround() {
        return onGround;
    }

    public boolean isAirborne() {
        return airborne;
    }

    public boolean isInLiquid() {
        return inLiquid;
    }

    public boolean isInWeb() {
        return inWeb;
    }

    public boolean isOnIce() {
        return onIce;
    }

    public boolean isOnLadder() {
        return onLadder;
    }

    public boolean isOnClimbable() {
        return onClimbable;
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean isInVehicle() {
        return inVehicle;
    }

    public double getMotionX() {
        return motionX;
    }

    public void setMotionX(double motionX) {
        this.motionX = motionX;
    }

    public double getMotionZ() {
        return motionZ;
    }

    public void setMotionZ(double motionZ) {
        this.motionZ = motionZ;
    }

    public double getLastGroundY() {
        return lastGroundY;
    }

    public double getVelocity() {
        return velocity;
    }

    public double getPendingVelocity() {
        return pendingVelocity;
    }

    public void setPendingVelocity(double pendingVelocity) {
        this.pendingVelocity = pendingVelocity;
    }

    public float getSpeed() {
        return speed;
    }
}
