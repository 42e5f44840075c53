// Stand-in for Minecraft 1.20.1 ArrayPropertyDelegate: properties held in an array.
package net.minecraft;

public class class_3919 implements class_3913 {
    private final int[] data;

    public class_3919(int size) {
        this.data = new int[size];
    }
}
