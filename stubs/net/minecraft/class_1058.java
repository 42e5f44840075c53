// Stand-in for Minecraft 1.20.1 Sprite: a texture named by id.
package net.minecraft;

public class class_1058 {
    public final class_2960 id;

    public class_1058(class_2960 id) {
        this.id = id;
    }
}
