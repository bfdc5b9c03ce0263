// Stand-in for Bukkit's PluginManager: the event bus. One plugin runs here, so priorities keep the order of registration.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<RegisteredListener> listeners = new ArrayList<>();

    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, JavaPlugin plugin) {
        // Priority and plugin are ignored, so listeners run in registration order, unlike Bukkit's
        // LOWEST-to-MONITOR order.
        listeners.add(new RegisteredListener(event, listener, executor));
    }

    public void callEvent(Event event) throws EventException {
        for (RegisteredListener registered : listeners) {
            if (registered.event.isInstance(event)) {
                registered.executor.execute(registered.listener, event);
            }
        }
    }

    private static class RegisteredListener {

        final Class<? extends Event> event;
        final Listener listener;
        final EventExecutor executor;

        RegisteredListener(Class<? extends Event> event, Listener listener, EventExecutor executor) {
            this.event = event;
            this.listener = listener;
            this.executor = executor;
        }
    }
}
