// Stand-in for Minecraft 1.20.1 SoundEvent.
package net.minecraft;

public class class_3414 {
    public final class_2960 id;

    public class_3414(class_2960 id) {
        this.id = id;
    }
}
