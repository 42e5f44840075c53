// Stand-in for Minecraft 1.20.1 Screen: children, focus, input routing, rendering and the
// modifier-key checks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 implements class_364, class_4068 {
    protected final class_2561 title;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** Host: what the client does when the screen is shown at a window size. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    /** Host: the widgets added, in order. */
    public List<class_364> children() {
        return List.copyOf(children);
    }

    public void method_25420(class_332 context) {
        // A single flat fill is drawn here, whereas the game draws a dark gradient over the world,
        // or a background texture when no world is loaded.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) {
            if (child instanceof class_4068 drawable) {
                drawable.method_25394(context, mouseX, mouseY, delta);
            }
        }
    }

    public void method_25393() {
    }

    public void close() {
        field_22787.setScreen(null);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Escape always closes here, whereas the game asks the screen whether Escape may close it;
        // Tab and arrow-key focus movement are also absent.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            close();
            return true;
        }
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                if (focused != child) {
                    if (focused != null) {
                        focused.method_25365(false);
                    }
                    child.method_25365(true);
                    focused = child;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Every child is offered the scroll in turn, whereas the game offers it only to the child
        // under the pointer.
        for (class_364 child : children) {
            if (child.method_25401(mouseX, mouseY, amount)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_25365(boolean focused) {
    }

    @Override
    public boolean method_25370() {
        return false;
    }

    public static boolean method_25441() {
        // The state comes from the client's stored modifier bits rather than the physical keys; on
        // macOS the game checks Command instead of Control.
        return (class_310.method_1551().modifiers & GLFW.GLFW_MOD_CONTROL) != 0;
    }

    public static boolean method_25442() {
        return (class_310.method_1551().modifiers & GLFW.GLFW_MOD_SHIFT) != 0;
    }

    private static boolean onlyControl(int code, int key) {
        return code == key && method_25441() && !method_25442() && (class_310.method_1551().modifiers & GLFW.GLFW_MOD_ALT) == 0;
    }

    public static boolean method_25436(int code) {
        return onlyControl(code, GLFW.GLFW_KEY_X);
    }

    public static boolean method_25437(int code) {
        return onlyControl(code, GLFW.GLFW_KEY_V);
    }

    public static boolean method_25438(int code) {
        return onlyControl(code, GLFW.GLFW_KEY_C);
    }

    public static boolean method_25439(int code) {
        return onlyControl(code, GLFW.GLFW_KEY_A);
    }
}
