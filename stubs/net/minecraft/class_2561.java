// Stand-in for Minecraft 1.20.1 Text: literal, translatable and empty text.
package net.minecraft;

public interface class_2561 {
    /** Host: the text as shown, translated from the mod's en_us.json where it has the key. */
    String getString();

    static class_5250 method_43470(String string) {
        return new class_5250(string, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    static class_5250 method_43473() {
        return new class_5250("", null);
    }
}
