import org.atteo.classindex.IndexSubclasses;
import org.bukkit.entity.Player;

/**
 * Base for checks that run on each player move
 */
@IndexSubclasses
public abstract class CheckCategory extends Settings {

    public static int sharedCount = 0;

    public CheckCategory(String name, CheckMode mode) {
        super(name, mode);
    }

    public abstract void check(PlayerLocation from, PlayerLocation to, Player player, PlayerData data, long now);
}
