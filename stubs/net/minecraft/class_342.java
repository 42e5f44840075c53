// Stand-in for Minecraft 1.20.1 TextFieldWidget: types at the end, backspaces and holds text.
package net.minecraft;

public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String method_1882() {
        return text;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        method_1852(text);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22764 || !method_25370() || !class_155.method_643(chr)) {
            return false;
        }
        if (text.length() < maxLength) {
            text += chr;
        }
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace (GLFW key 259) is handled here, and text changes only at its end because
        // no cursor is kept; Minecraft also handles delete, arrows, home, end and clipboard
        // shortcuts at the cursor.
        if (!field_22764 || !method_25370() || keyCode != 259) {
            return false;
        }
        if (!text.isEmpty()) {
            text = text.substring(0, text.length() - 1);
        }
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(method_46426() - 1, method_46427() - 1, method_46426() + field_22758 + 1, method_46427() + field_22759 + 1, method_25370() ? -1 : -6250336);
        context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        context.method_51433(textRenderer, text, method_46426() + 4, method_46427() + (field_22759 - 8) / 2, 0xE0E0E0, true);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, class_2561.method_43469("gui.narrate.editBox", method_25369(), text));
    }
}
