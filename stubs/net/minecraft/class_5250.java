// Stand-in for Minecraft 1.20.1 MutableText: a literal string, or a translation key with its
// arguments, resolved from the mod's assets/particleemitter/lang/en_us.json, else shown as the key.
package net.minecraft;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<?, ?> language;
    public final String literal;
    public final String key;
    public final Object[] args;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        if (key == null) {
            return literal;
        }
        Object format = language().get(key);
        if (format == null) {
            return key;
        }
        return String.format((String) format, Arrays.stream(args).map(a -> a instanceof class_2561 t ? t.getString() : a).toArray());
    }

    private static synchronized Map<?, ?> language() {
        if (language == null) {
            // Only this mod's English file is read, so game keys show as the raw key, unlike the
            // game's merged language files.
            InputStream in = class_5250.class.getResourceAsStream("/assets/particleemitter/lang/en_us.json");
            language = in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
        return language;
    }

    @Override
    public String toString() {
        return getString();
    }
}
