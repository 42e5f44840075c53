// Stand-in for Minecraft 1.20.1 ClientWorld: the client's copy of the world and its particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public final List<class_703> particles = new ArrayList<>();

    public class_638() {
        super(true);
    }

    /** Host: adds a particle through the factory registered for its type. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addParticle(class_2394 effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_2396<?> type = effect instanceof class_2388 blockEffect ? blockEffect.type : (class_2396<?>) effect;
        class_707 factory = ParticleFactoryRegistry.getInstance().factoryFor(type);
        class_703 particle = factory == null ? null : factory.method_3090(effect, this, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            // This list keeps every particle, whereas Minecraft's particle manager may drop some.
            particles.add(particle);
        }
    }
}
