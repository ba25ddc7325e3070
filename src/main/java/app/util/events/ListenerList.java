package app.util.events;

import java.io.Serializable;
import java.util.EventListener;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of event listeners backed by a {@link CopyOnWriteArrayList}.
 *
 * @see CopyOnWriteArrayList
 * @see EventListener
 */
public class ListenerList implements Serializable, Iterable<EventListener> {

    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Returns the number of listeners.
     *
     * @return The number of listeners.
     */
    public int listenerCount() {
        return listeners.size();
    }

    @Override
    public Iterator<EventListener> iterator() {
        // Iterates a snapshot: listeners added or removed during dispatch are not seen and cause
        // no ConcurrentModificationException; the iterator's remove is unsupported.
        return listeners.iterator();
    }
}
