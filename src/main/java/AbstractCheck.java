/*
 * Abstract base for move checks: each subclass receives the previous and new location, the Bukkit
 * player, its data and a timestamp.
 */
import org.atteo.classindex.IndexSubclasses;
import org.bukkit.entity.Player;

@IndexSubclasses
public abstract class AbstractCheck extends Settings {

    public static boolean sharedFlag = false;

    public AbstractCheck(String checkName, CheckMode mode) {
        super(checkName, mode);
    }

    public abstract void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long now);

}
