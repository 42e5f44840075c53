// Stand-in for Minecraft 1.20.1 RegistryKey: a registry's id and an entry's id.
package net.minecraft;

public class class_5321<T> {
    public final class_2960 registry;
    public final class_2960 value;

    public class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }
}
