// Stand-in for Minecraft 1.20.1 NbtCompound: a missing or mistyped key reads as 0 or "".
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> entries = new HashMap<>();

    public void method_10548(String key, float value) {
        entries.put(key, value);
    }

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public float method_10583(String key) {
        return entries.get(key) instanceof Number number ? number.floatValue() : 0.0f;
    }

    public int method_10550(String key) {
        // A stored float truncates toward zero here, -1.5 giving -1; Minecraft floors it, giving
        // -2.
        return entries.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String string ? string : "";
    }
}
