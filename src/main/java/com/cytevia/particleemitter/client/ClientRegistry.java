/*
 * Binds each of the two ModRegistry menu types to the screen class that displays it. It also
 * registers BlockMarkerParticle.Provider as the factory for the mod's block marker particle type.
 * The class is marked client-only, so this runs only in the client environment.
 */
package com.cytevia.particleemitter.client;

import com.cytevia.particleemitter.ModRegistry;
import com.cytevia.particleemitter.client.particle.BlockMarkerParticle;
import com.cytevia.particleemitter.client.screen.ParticleEmitterScreen;
import com.cytevia.particleemitter.client.screen.SoundEmitterScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_3929;

@Environment(EnvType.CLIENT)
public class ClientRegistry {
    public static void registerClientContent() {
        class_3929.method_17542(ModRegistry.PARTICLE_EMITTER_MENU.get(), (menu, inventory, title) ->
                new ParticleEmitterScreen(menu, inventory, title));
        class_3929.method_17542(ModRegistry.SOUND_EMITTER_MENU.get(), (menu, inventory, title) ->
                new SoundEmitterScreen(menu, inventory, title));

        // The Provider constructor reference is handed to Fabric's ParticleFactoryRegistry as the
        // factory for this particle type.
        ParticleFactoryRegistry.getInstance().register(ModRegistry.BLOCK_MARKER_PARTICLE.get(), BlockMarkerParticle.Provider::new);
    }
}
