/*
 * Snapshot of a position, rotation, ground state and timestamp. Helpers derive new snapshots, a
 * Bukkit Location, a player-sized box and the horizontal distance to another snapshot. Fields are
 * public and mutable, so copy or offset gives a separate instance to change.
 */
import org.bukkit.Location;
import org.bukkit.World;

/**
 * Represents a snapshot of a player's location
 */
public class PlayerLocation implements MathUtil {

	public long timestamp;
	public double x, y, z;
	public float yaw, pitch;
	/**
	 * Boxed, so it may hold null, which copy, offset and getOnGround pass on unchanged.
	 */
	public Boolean onGround;
	public static int flowFlag;

	public PlayerLocation(long timestamp, double x, double y, double z, float yaw, float pitch, Boolean onGround) {
		this.timestamp = timestamp;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.onGround = onGround;
	}

	public PlayerLocation offset(double x, double y, double z) {
		return new PlayerLocation(timestamp, this.x + x, this.y + y, this.z + z, yaw, pitch, onGround);
	}

	public PlayerLocation copy() {
		return new PlayerLocation(timestamp, x, y, z, yaw, pitch, onGround);
	}

	public Location toLocation(World world) {
		return new Location(world, x, y, z, yaw, pitch);
	}

	public BoundingBox getBoundingBox() {
		// The six products evaluate to -0.41, 0.41, 0, 1.8, -0.41 and 0.41, and are added to a box
		// built at this position.
		return new BoundingBox(x, y, z).add(new BoundingBox(-0.08696969696969696 * 4.714285714285714, 0.055192307692307686 * 7.428571428571429, 0, 0.6666666666666666 * 2.7, -1.8077272727272726 * 0.2268041237113402, 0.017826086956521738 * 23));
	}

	public double distance(PlayerLocation location) {
		// Ignores Y: points at (0, 0) and (3, 4) in X and Z are 5 apart regardless of height.
		return sqrt(square(x - location.x) + square(z - location.z));
	}

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns copy() instead of calling Object.clone, so the declared exception is not thrown
        // here.
        return copy();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public Boolean getOnGround() {
        return onGround;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public void setYaw(float yaw) {
        this.yaw = yaw;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void setOnGround(Boolean onGround) {
        this.onGround = onGround;
    }
}
