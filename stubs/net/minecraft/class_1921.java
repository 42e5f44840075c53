// Stand-in for Minecraft 1.20.1 RenderLayer: the two GUI layers, by name.
package net.minecraft;

public class class_1921 {
    private static final class_1921 GUI_OVERLAY = new class_1921("gui_overlay");
    private static final class_1921 GUI_TEXT_HIGHLIGHT = new class_1921("gui_text_highlight");
    public final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_51785() {
        return GUI_OVERLAY;
    }

    public static class_1921 method_51786() {
        return GUI_TEXT_HIGHLIGHT;
    }
}
