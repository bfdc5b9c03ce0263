// Stand-in for Bukkit's CommandSender: who runs a command and gets messages.
package org.bukkit.command;

public interface CommandSender {

    String getName();

    boolean isOp();

    void sendMessage(String message);
}
