/*
 * Lets a listener be written as a single onEvent lambda taking Object; any ClassCastException
 * thrown from onEvent is swallowed, so execute returns normally.
 */
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;

@FunctionalInterface
public interface SafeEventExecutor extends EventExecutor {
    @Override
    default void execute(Listener listener, Event event) throws EventException {
        try {
            onEvent(event);
        } catch (ClassCastException ignored) {
            // Events of another type are skipped
        }
    }

    void onEvent(Object event);
}
