// Stand-in for Minecraft 1.20.1 DrawContext: records what is filled and what text is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Fill(class_1921 layer, int x1, int y1, int x2, int y2, int color) {}
    public record DrawnText(String text, int x, int y, int color) {}

    public final List<Fill> fills = new ArrayList<>();
    public final List<DrawnText> texts = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private int scissors;

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_51739(null, x1, y1, x2, y2, color);
    }

    public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
        fills.add(new Fill(layer, x1, y1, x2, y2, color));
    }

    /**
     * The coordinates are ignored and only the depth is counted, so nothing is clipped, while
     * Minecraft clips drawing to the rectangle.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissors++;
    }

    public void method_44380() {
        if (--scissors < 0) {
            throw new IllegalStateException("Scissor stack underflow");
        }
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        texts.add(new DrawnText(text, x, y, color));
        return x + textRenderer.method_1727(text);
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
