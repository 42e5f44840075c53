// Stand-in for Minecraft 1.20.1 MatrixStack: a stack of translations.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    /**
     * Each entry holds only an x, y, z offset, unlike the game's full matrix entries.
     */
    private final Deque<float[]> stack = new ArrayDeque<>(java.util.List.of(new float[3]));

    public void method_22903() {
        stack.push(stack.peek().clone());
    }

    public void method_22909() {
        if (stack.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        stack.pop();
    }

    public void method_46416(float x, float y, float z) {
        float[] top = stack.peek();
        top[0] += x;
        top[1] += y;
        top[2] += z;
    }
}
