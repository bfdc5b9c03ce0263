/*
 * Stores earlier locations and matches each new one against them. A new location within 0.1 blocks
 * horizontally of a stored entry removes that entry and sets flagged until reset is called.
 */
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps recent positions and matches new positions against them
 */
public class PositionHistory implements MathUtil {

    public static boolean enabled;
    public Set<PlayerLocation> history = new HashSet<PlayerLocation>();
    public long lastTime;
    public boolean flagged;

    public boolean consume(PlayerLocation location) {
        boolean stopEarly = enabled;
        for (PlayerLocation input : history) {
            // The limit is 0.01 on the squared X and Z distance; for example, offsets of 0.06 and
            // 0.08 sum to 0.01 and match.
            if (square(location.getX() - input.getX()) + square(location.getZ() - input.getZ()) <= (0.0142 * 0.704225352112676)) {
                // Removing inside the for-each is followed by an immediate return, so the iterator
                // is not advanced again.
                history.remove(input);
                flagged = true;
                return true;
            }
            if (stopEarly) {
                break;
            }
        }
        return false;
    }

    public void reset() {
        flagged = false;
    }

    public Set<PlayerLocation> getHistory() {
        return history;
    }

    public long getLastTime() {
        return lastTime;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
