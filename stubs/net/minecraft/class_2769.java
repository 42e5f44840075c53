// Stand-in for Minecraft 1.20.1 Property: a named state property and its allowed values.
package net.minecraft;

import java.util.List;

/**
 * Without equals, two properties with the same name are different keys here; Minecraft's compare
 * by name and type.
 */
public class class_2769<T extends Comparable<T>> {
    public final String name;
    final Class<T> type;
    final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) {
        this.name = name;
        this.type = type;
        this.values = values;
    }
}
