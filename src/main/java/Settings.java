import java.util.Deque;
import java.util.LinkedList;

import org.bukkit.entity.Player;

/**
 * Base of every check: its name, its violations and its reports
 */
public abstract class Settings implements MathUtil {

    public static int counter;
    public static int countTicks;
    public static int toggleMode = 1;

    public String name;
    public double violations;
    public double buffer;
    public Deque<Long> violationTimes = new LinkedList<>();

    public Settings(String name, CheckMode mode) {
        this.name = name;
    }

    /**
     * Records a violation and forgets those older than the window.
     *
     * @return how many violations are left in the window
     */
    public int addViolation(PlayerData data, long window) {
        long now = System.currentTimeMillis();
        // The time is added before trimming, so the deque is never empty when peeked and the
        // result is at least 1. The window is in milliseconds. With a window of 1000 and times 0,
        // 700 and 1500, the 0 is dropped and 2 is returned.
        violationTimes.addLast(now);
        while (now - violationTimes.peekFirst() > window) {
            violationTimes.removeFirst();
        }
        return violationTimes.size();
    }

    public void flag(PlayerData data) {
        // Always logged. Online operators also get it, but only while ToggleState.toggled is set.
        String alert = data.player.getName() + " failed " + name;
        AntiCheatPlugin.getInstance().getLogger().info(alert);
        if (ToggleState.toggled) {
            for (Player online : AntiCheatPlugin.getInstance().getServer().getOnlinePlayers()) {
                if (online.isOp()) {
                    online.sendMessage(alert);
                }
            }
        }
    }
}
