// Stand-in for Minecraft 1.20.1 Util: cursor movement by code points.
package net.minecraft;

public class class_156 {
    public static int method_27761(String string, int cursor, int delta) {
        int length = string.length();
        if (delta >= 0) {
            for (int i = 0; cursor < length && i < delta; i++) {
                cursor = string.offsetByCodePoints(cursor, 1);
            }
        } else {
            for (int i = delta; cursor > 0 && i < 0; i++) {
                cursor = string.offsetByCodePoints(cursor, -1);
            }
        }
        return cursor;
    }
}
