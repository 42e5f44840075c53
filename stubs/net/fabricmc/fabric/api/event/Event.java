// Stand-in for Fabric API's Event: the listeners registered to it, in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    /** Host: the listeners, for the game to run. */
    public List<T> listeners() {
        return List.copyOf(listeners);
    }
}
