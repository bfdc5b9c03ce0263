// Stand-in for Bukkit's SimpleCommandMap: commands by label, and the dispatch of a command line.
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SimpleCommandMap {

    private final Map<String, Command> knownCommands = new HashMap<>();

    public boolean register(String fallbackPrefix, Command command) {
        knownCommands.put(fallbackPrefix + ":" + command.getName(), command);
        return knownCommands.putIfAbsent(command.getName(), command) == null;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ", -1);
        Command command = knownCommands.get(args[0]);
        // Bukkit lowercases the label and returns true once a command is found; here case counts
        // and execute's result decides.
        return command != null && command.execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
    }
}
