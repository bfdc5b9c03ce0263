import org.atteo.classindex.IndexSubclasses;

/**
 * Base for checks that run on each player move with the delta of that move
 */
@IndexSubclasses
public abstract class TimedCheck extends Settings {

    public TimedCheck(String name, CheckMode mode) {
        super(name, mode);
    }

    /**
     * Called only for flying packets that carry a position, after PlayerData.update.
     */
    public abstract void check(PlayerData data, MovementDelta movement, long now);
}
