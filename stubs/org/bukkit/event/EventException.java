// Stand-in for Bukkit's EventException: an event executor failed.
package org.bukkit.event;

public class EventException extends Exception {
}
