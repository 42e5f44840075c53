/*
 * Checks that the sound emitter plays its sound only when power rises from none. It also covers
 * the screen's Apply, which clamps volume and pitch, and Test, which plays the stored values at
 * the block. An id that parses but is not registered plays nothing, while an id that cannot be
 * parsed plays pling.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3419;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SoundEmitterTest extends GameTest {

    private String lastSound() {
        return world.sounds.get(world.sounds.size() - 1).sound().id.toString();
    }

    @Test
    void onlyARisingEdgePlaysTheSound() {
        world.placeBlock(POS, ModRegistry.SOUND_EMITTER_BLOCK.get());
        class_2338 first = POS.neighbours().get(0);
        class_2338 second = POS.neighbours().get(1);
        world.placeRedstone(first);
        // The first sound plays at the block with volume 1 and pitch 1 in category field_15245;
        // the sound object is read back from the list, since only its id is checked below.
        assertEquals(List.of(new class_1937.PlayedSound(POS, world.sounds.get(0).sound(), class_3419.field_15245, 1.0f, 1.0f)), world.sounds);
        assertEquals("minecraft:block.note_block.pling", lastSound());

        world.placeRedstone(second);
        world.removeRedstone(first);
        // Adding a second source while powered and then removing both adds no sound; placing first
        // again is a fresh rising edge and plays.
        world.removeRedstone(second);
        assertEquals(1, world.sounds.size());
        world.placeRedstone(first);
        assertEquals(2, world.sounds.size());
    }

    @Test
    void screenAppliesClampedValuesAndTestPlaysThem() {
        open(ModRegistry.SOUND_EMITTER_BLOCK.get());
        assertTrue(shown().containsAll(List.of("Sound Emitter", "minecraft:block.note_block.pling", "1.0")), shown().toString());
        typeId("BELL");
        assertEquals(List.of("minecraft:block.note_block.bell"), suggestions());
        key(GLFW.GLFW_KEY_DOWN);
        key(GLFW.GLFW_KEY_ENTER);
        fill(1, "20");
        // Volume 20 clamps to 10 and pitch 0 is raised to 0.1.
        fill(2, "0");
        apply(3);
        apply(4);
        // Exactly one sound is recorded, so Apply alone plays nothing and Test plays the stored
        // values.
        assertEquals(List.of(new class_1937.PlayedSound(POS, world.sounds.get(0).sound(), class_3419.field_15245, 10.0f, 0.1f)), world.sounds);
        assertEquals("minecraft:block.note_block.bell", lastSound());

        click(1);
        key(GLFW.GLFW_KEY_E);
        assertNotNull(client.currentScreen, "the inventory key does not close over a focused field");
    }

    @Test
    void unknownIdPlaysNothingAndMalformedIdPlaysPling() {
        open(ModRegistry.SOUND_EMITTER_BLOCK.get());
        // A well-formed id with no sound registered under it plays nothing, even on Test.
        typeId("minecraft:no.such.sound");
        apply(3);
        apply(4);
        assertEquals(0, world.sounds.size());

        typeId("Bad Id");
        apply(3);
        apply(4);
        assertEquals("minecraft:block.note_block.pling", lastSound());
    }
}
