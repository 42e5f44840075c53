// Stand-in for Minecraft 1.20.1 SharedConstants: which characters chat and text fields accept.
package net.minecraft;

public class class_155 {
    public static boolean method_643(char chr) {
        return chr != '\u00a7' && chr >= ' ' && chr != 127;
    }

    public static String method_644(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (method_643(c)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
