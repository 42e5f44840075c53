// Stand-in for Minecraft 1.20.1 TextRenderer: every character is 6 pixels wide.
package net.minecraft;

public class class_327 {
    public static final int CHAR_WIDTH = 6;

    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }
}
