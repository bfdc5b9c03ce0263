/*
 * Defines a command whose name is built once in the static block below. When a player executes it
 * and the configured mode is nonzero, it flips a shared toggle. Any other sender gets false and
 * causes no change.
 */
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ToggleCommand extends Command {

    /**
     * Assigned only in the static block, which runs before any constructor can pass it to super.
     */
    private static final String commandName;

    public ToggleCommand() {
        super(commandName);
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!(sender instanceof Player)) {
            // Console and other non-player senders get false, reporting the command as not run.
            return false;
        }
        // When the mode is zero, the command still returns true but changes nothing.
        if (Settings.toggleMode != 0) {
            ToggleState.toggled = !ToggleState.toggled;
        }

        return true;
    }

    // decodes the command name by XOR with a repeating key
    static {
        char[] ca = "".toCharArray();
        int length = ca.length;
        int i = 0;
        int j;
        // j drives a small state machine: 0 means transform the current character, and 1 means
        // check whether all characters are done.
        if (length == 1) {
            j = 0;
        } else {
            j = 1;
        }

        while (true) {
            if (j == 0) {
                while (true) {
                    char c = ca[i];
                    byte key;
                    // The key cycles through seven positions by index; for example, index 9 uses
                    // position 2, key 43, and positions 5 and 6 share 97.
                    switch (i % 7) {
                        case 0:
                            key = 102;
                            break;
                        case 1:
                            key = Byte.MAX_VALUE;
                            break;
                        case 2:
                            key = 43;
                            break;
                        case 3:
                            key = 45;
                            break;
                        case 4:
                            key = 58;
                            break;
                        case 5:
                            key = 97;
                            break;
                        default:
                            key = 97;
                    }

                    // Each character is replaced in place, so the array ends up holding the
                    // result.
                    ca[i] = (char) (key ^ c);
                    ++i;
                    // For any nonempty array, this exits after one character and returns to the
                    // length check.
                    if (length != 0) {
                        break;
                    }
                }

                j = 1;
                continue;
            }

            // Once every index has been processed, the result is interned into the constant and
            // the loop ends.
            if (length <= i) {
                commandName = (new String(ca)).intern();
                break;
            }

            j = 0;
        }
    }
}
