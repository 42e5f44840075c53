// Stand-in for Minecraft 1.20.1 ParticleEffect and its Factory (the reader of a type's extra data).
package net.minecraft;

public interface class_2394 {
    interface class_2395<T extends class_2394> {
    }
}
