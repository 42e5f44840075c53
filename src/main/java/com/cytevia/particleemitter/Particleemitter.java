/*
 * Entry point Fabric calls at mod initialisation: it loads the field bounds config, forces the
 * registry class to register its content, adds both emitter items to an item group, and installs
 * server receivers for the three packet types.
 */
package com.cytevia.particleemitter;

import com.cytevia.particleemitter.config.FieldBoundsConfig;
import com.cytevia.particleemitter.network.TestSoundPacket;
import com.cytevia.particleemitter.network.UpdateParticleEmitterPacket;
import com.cytevia.particleemitter.network.UpdateSoundEmitterPacket;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_7706;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Particleemitter implements ModInitializer {
    public static final String MOD_ID = "particleemitter";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Particle Emitter mod");
        // Runs before the receivers below are registered, so the config is already loaded when the
        // first update packet can arrive.
        FieldBoundsConfig.load();
        ModRegistry.init();

        // The lambda runs only when this group's entries event fires; by then init has registered
        // both items, so each get() returns the registered instance.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40198).register(entries -> {
            entries.method_45421(ModRegistry.PARTICLE_EMITTER_ITEM.get());
            entries.method_45421(ModRegistry.SOUND_EMITTER_ITEM.get());
        });

        // Each receiver is global, so these packets are accepted from any connected player and
        // handled by the packet class's static handle method.
        ServerPlayNetworking.registerGlobalReceiver(UpdateParticleEmitterPacket.ID, UpdateParticleEmitterPacket::handle);
        ServerPlayNetworking.registerGlobalReceiver(UpdateSoundEmitterPacket.ID, UpdateSoundEmitterPacket::handle);
        ServerPlayNetworking.registerGlobalReceiver(TestSoundPacket.ID, TestSoundPacket::handle);
    }
}
