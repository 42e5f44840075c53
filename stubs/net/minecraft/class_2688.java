// Stand-in for Minecraft 1.20.1 State: property values of an owner; with() gives the state that
// differs in one value.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    public final O owner;
    private final Map<class_2769<?>, Comparable<?>> entries;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) {
        this.owner = owner;
        this.entries = Map.copyOf(entries);
    }

    protected abstract S create(O owner, Map<class_2769<?>, Comparable<?>> entries);

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = entries.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property.name + " as it does not exist in " + owner);
        }
        return property.type.cast(value);
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!entries.containsKey(property) || !property.values.contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.name + " to " + value + " on " + owner);
        }
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(entries);
        changed.put(property, value);
        // Unlike Minecraft, which reuses one shared state per combination of values and compares
        // states by identity, this stub builds a new state on each call, and states match only
        // through equals.
        return create(owner, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2688<?, ?> state && state.owner == owner && state.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + entries.hashCode();
    }
}
