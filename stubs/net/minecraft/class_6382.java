// Stand-in for Minecraft 1.20.1 NarrationMessageBuilder: keeps the text put for each part.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_6382 {
    private final Map<class_6381, class_2561> parts = new EnumMap<>(class_6381.class);

    public void method_37034(class_6381 part, class_2561 text) {
        parts.put(part, text);
    }

    /** Host: the text put for a part, or null. */
    public class_2561 get(class_6381 part) {
        return parts.get(part);
    }
}
