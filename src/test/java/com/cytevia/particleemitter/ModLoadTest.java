/*
 * Checks what the two entrypoints set up after launch. The server test reads the pretty-printed
 * bounds file, confirms that each emitter is in four registries under its own id, and confirms the
 * marker particle, the tab contents and the three packet receivers. The client test opens each
 * block and checks the screen type, then checks that a factory is bound for the marker particle.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.particleemitter.client.screen.ParticleEmitterScreen;
import com.cytevia.particleemitter.client.screen.SoundEmitterScreen;
import com.cytevia.particleemitter.network.TestSoundPacket;
import com.cytevia.particleemitter.network.UpdateParticleEmitterPacket;
import com.cytevia.particleemitter.network.UpdateSoundEmitterPacket;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModLoadTest extends GameTest {

    @Test
    void serverEntrypointWritesConfigAndRegistersEverything() throws Exception {
        Path config = gameDir.resolve("config/particleemitter-bounds.json");
        // Reads the file the launch wrote and checks a default value in it: max count 100.
        JsonObject json = JsonParser.parseString(Files.readString(config)).getAsJsonObject();
        assertEquals(100.0f, json.getAsJsonObject("particleEmitter").getAsJsonObject("particleCount").get("max").getAsFloat());
        assertTrue(Files.readString(config).contains("\n  "), "pretty-printed");

        for (String name : List.of("particle_emitter", "sound_emitter")) {
            class_2960 id = new class_2960(Particleemitter.MOD_ID, name);
            // Looking an id up and mapping the result back to an id proves that the entry exists
            // and was registered under that exact id.
            assertEquals(id, class_7923.field_41175.method_10221(class_7923.field_41175.method_10223(id)));
            assertEquals(id, class_7923.field_41178.method_10221(class_7923.field_41178.method_10223(id)));
            assertNotNull(class_7923.field_41181.method_10223(id));
            assertNotNull(class_7923.field_41187.method_10223(id));
        }
        assertEquals(ModRegistry.BLOCK_MARKER_PARTICLE.get(), class_7923.field_41180.method_10223(new class_2960("particleemitter:block_marker")));
        // List equality requires exactly the two emitter items, in this order; an extra item or a
        // swapped order fails.
        assertEquals(List.of(ModRegistry.PARTICLE_EMITTER_ITEM.get(), ModRegistry.SOUND_EMITTER_ITEM.get()), ItemGroupEvents.buildTab(class_7706.field_40198));
        for (class_2960 channel : List.of(UpdateParticleEmitterPacket.ID, UpdateSoundEmitterPacket.ID, TestSoundPacket.ID)) {
            // The channel id is the failure message, so a missing receiver names itself.
            assertNotNull(ServerPlayNetworking.receiver(channel), channel.toString());
        }
    }

    @Test
    void clientEntrypointBindsScreensAndParticleFactory() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        assertInstanceOf(ParticleEmitterScreen.class, client.currentScreen);

        // neighbours().get(0) gives a spot beside POS, so the particle emitter stays in place
        // while the sound emitter is opened.
        world.placeBlock(POS.neighbours().get(0), ModRegistry.SOUND_EMITTER_BLOCK.get());
        client.rightClick(POS.neighbours().get(0));
        assertInstanceOf(SoundEmitterScreen.class, client.currentScreen);

        assertNotNull(ParticleFactoryRegistry.getInstance().factoryFor(ModRegistry.BLOCK_MARKER_PARTICLE.get()));
    }
}
