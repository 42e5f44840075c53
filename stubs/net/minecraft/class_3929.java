// Stand-in for Minecraft 1.20.1 HandledScreens: the screen provider registered for each menu type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /** Host: builds the screen for a menu the server opened, as the client does. */
    @SuppressWarnings("unchecked")
    static <T extends class_1703> class_437 open(T handler, class_1661 inventory, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(handler.type);
        // Minecraft logs a warning and opens no screen for an unregistered type; this stub throws.
        if (provider == null) {
            throw new IllegalStateException("No screen registered for menu type " + handler.type);
        }
        return provider.create(handler, inventory, title);
    }

    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
