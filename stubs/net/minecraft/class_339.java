// Stand-in for Minecraft 1.20.1 ClickableWidget: position, size, focus, click and narration.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_8021 {
    protected int field_22758;
    protected int field_22759;
    public boolean field_22764 = true;
    private final int x;
    private final int y;
    private final class_2561 message;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    protected abstract void method_47399(class_6382 builder);

    /** Host: what the narrator reads for this widget. */
    public class_6382 narrate() {
        class_6382 builder = new class_6382();
        method_47399(builder);
        return builder;
    }

    public void method_25348(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Unlike Minecraft, this stub checks no active flag and plays no click sound; only
        // visibility, the left button and the bounds decide.
        if (field_22764 && button == 0 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759) {
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public int method_46426() {
        return x;
    }

    @Override
    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return focused;
    }
}
