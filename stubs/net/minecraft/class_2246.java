// Stand-in for Minecraft 1.20.1 Blocks: air, stone, and the redstone block the host powers with.
package net.minecraft;

public class class_2246 {
    public static final class_2248 AIR = new class_2248(new class_4970.class_2251(0.0f, 0.0f));
    public static final class_2248 field_10340 = new class_2248(new class_4970.class_2251(1.5f, 6.0f));
    public static final class_2248 REDSTONE_BLOCK = new class_2248(new class_4970.class_2251(5.0f, 6.0f));
}
