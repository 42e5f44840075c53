// Stand-in for Fabric API's ParticleFactoryRegistry: the factory of each particle type, made from
// its pending factory with a sprite provider.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

public interface ParticleFactoryRegistry {
    static ParticleFactoryRegistry getInstance() {
        return Impl.INSTANCE;
    }

    <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor);

    /** Host: the factory the client world uses for a type, or null. */
    class_707<?> factoryFor(class_2396<?> type);

    @FunctionalInterface
    interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }

    final class Impl implements ParticleFactoryRegistry {
        private static final Impl INSTANCE = new Impl();
        private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

        @Override
        public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
            // Creates the factory at once with an empty sprite provider, unlike Fabric API, which
            // waits for sprites.
            factories.put(type, constructor.create(new FabricSpriteProvider() {
            }));
        }

        @Override
        public class_707<?> factoryFor(class_2396<?> type) {
            return factories.get(type);
        }
    }
}
