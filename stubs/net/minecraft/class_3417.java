// Stand-in for Minecraft 1.20.1 SoundEvents.
package net.minecraft;

public class class_3417 {
    public static final class_6880.class_6883<class_3414> field_14622 = new class_6880.class_6883<>(new class_3414(new class_2960("block.note_block.pling")));
}
