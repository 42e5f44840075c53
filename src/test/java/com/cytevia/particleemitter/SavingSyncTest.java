/*
 * Checks that emitter values survive a save and a load and reach the client. Values entered
 * through the screens come back from the tag exactly as typed. A tag without any keys gives empty
 * ids and zero numbers, which spawn nothing and play nothing. Apply updates the block entity the
 * client already holds, and a reopened screen shows the new values.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;
import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;
import com.cytevia.particleemitter.client.components.ScrollableEditBox;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SavingSyncTest extends GameTest {

    @Test
    void valuesSurviveSaveAndReload() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        typeId("note");
        key(GLFW.GLFW_KEY_DOWN);
        key(GLFW.GLFW_KEY_ENTER);
        // Values for children 1 to 8; each is exact in a float, so assertEquals on the reloaded
        // floats can compare exactly.
        String[] values = {"1.5", "-2.0", "3.0", "0.5", "1.0", "2.0", "5", "9"};
        for (int i = 0; i < values.length; i++) {
            fill(i + 1, values[i]);
        }
        apply(9);
        ParticleEmitterBlockEntity particles = (ParticleEmitterBlockEntity) world.load(POS, world.save(POS));
        assertEquals("minecraft:note", particles.getParticleType());
        assertEquals(List.of(1.5f, -2.0f, 3.0f, 0.5f, 1.0f, 2.0f), List.of(particles.getOffsetX(), particles.getOffsetY(),
                particles.getOffsetZ(), particles.getSizeX(), particles.getSizeY(), particles.getSizeZ()));
        assertEquals(5, particles.getParticleCount());
        assertEquals(9, particles.getTickDelay());

        class_2338 soundPos = POS.neighbours().get(4);
        world.placeBlock(soundPos, ModRegistry.SOUND_EMITTER_BLOCK.get());
        client.rightClick(soundPos);
        typeId("button");
        key(GLFW.GLFW_KEY_DOWN);
        key(GLFW.GLFW_KEY_ENTER);
        fill(1, "0.3");
        fill(2, "1.7");
        apply(3);
        SoundEmitterBlockEntity sound = (SoundEmitterBlockEntity) world.load(soundPos, world.save(soundPos));
        assertEquals("minecraft:ui.button.click", sound.getSoundType());
        assertEquals(0.3f, sound.getVolume());
        assertEquals(1.7f, sound.getPitch());
    }

    @Test
    void tagWithoutTheKeysGivesTheDocumentedValues() {
        world.placeBlock(POS, ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        // Loading an empty tag sets every field to its zero value, not to the defaults a new block
        // shows.
        world.load(POS, new class_2487());
        client.rightClick(POS);
        assertEquals("", ((ScrollableEditBox) child(0)).getValue());
        // The first eight drawn texts are the number fields in child order, all zero.
        assertEquals(List.of("0.0", "0.0", "0.0", "0.0", "0.0", "0.0", "0", "0"), shown().subList(0, 8));
        world.placeRedstone(POS.neighbours().get(1));
        tickServer(2);
        // With count 0, two powered ticks spawn nothing.
        assertEquals(0, world.particles.size(), "a count of 0 spawns nothing");

        class_2338 soundPos = POS.neighbours().get(4);
        world.placeBlock(soundPos, ModRegistry.SOUND_EMITTER_BLOCK.get());
        world.load(soundPos, new class_2487());
        client.rightClick(soundPos);
        assertEquals("", ((ScrollableEditBox) child(0)).getValue());
        assertEquals(List.of("0.0", "0.0"), shown().subList(0, 2));
        world.placeRedstone(soundPos.neighbours().get(4));
        // An empty sound id plays nothing on the rising edge made just above.
        assertEquals(0, world.sounds.size());
    }

    @Test
    void changesReachTheClientCopyAndAReopenedScreen() {
        world.placeBlock(POS, ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        // Fetched before any edit; the later asserts read this same object, so the sync updates it
        // in place.
        ParticleEmitterBlockEntity clientCopy = (ParticleEmitterBlockEntity) client.world.method_8321(POS);
        assertEquals("minecraft:flame", clientCopy.getParticleType());

        client.rightClick(POS);
        typeId("minecraft:cloud");
        fill(7, "6");
        apply(9);
        assertEquals("minecraft:cloud", clientCopy.getParticleType());
        assertEquals(6, clientCopy.getParticleCount());
        key(GLFW.GLFW_KEY_ESCAPE);
        client.rightClick(POS);
        // The reopened screen is filled from the synced values, so it shows cloud and 6.
        assertTrue(shown().containsAll(List.of("minecraft:cloud", "6")), shown().toString());
    }
}
