// Stand-in for Minecraft 1.20.1 BlockHitResult: the block a player aimed at.
package net.minecraft;

public class class_3965 {
    public final class_2338 pos;

    public class_3965(class_2338 pos) {
        this.pos = pos;
    }
}
