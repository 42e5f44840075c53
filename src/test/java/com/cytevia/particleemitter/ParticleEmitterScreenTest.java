/*
 * Drives the particle emitter screen through keys and clicks, then checks what Apply stores on the
 * server-side block entity. It covers the default values shown, clamping, the suggestion list
 * under the id field (filtering, scrolling and picking), the cases where Apply is ignored, and
 * which keys close the screen.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;
import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;
import com.cytevia.particleemitter.client.components.ScrollableEditBox;
import com.cytevia.particleemitter.network.UpdateParticleEmitterPacket;

import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2338;
import net.minecraft.class_2540;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ParticleEmitterScreenTest extends GameTest {

    private ParticleEmitterBlockEntity emitter() {
        return (ParticleEmitterBlockEntity) world.method_8321(POS);
    }

    @Test
    void screenShowsValuesAndApplySendsThemClamped() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        // Defaults on open: id flame, and values including 0.5, 0.1, 1 and 20.
        assertTrue(shown().containsAll(List.of("Particle Emitter", "minecraft:flame", "0.5", "0.1", "1", "20")), shown().toString());

        typeId("hea");
        key(GLFW.GLFW_KEY_DOWN);
        key(GLFW.GLFW_KEY_ENTER);
        // Offset x 50 clamps to 10, size x 2.5 is inside its bounds, count 0 is raised to 1, and
        // delay 7 is kept, as the asserts below check.
        fill(1, "50");
        fill(4, "2.5");
        fill(7, "0");
        fill(8, "7");
        apply(9);
        assertEquals("minecraft:heart", emitter().getParticleType());
        assertEquals(10.0f, emitter().getOffsetX());
        assertEquals(2.5f, emitter().getSizeX());
        assertEquals(1, emitter().getParticleCount());
        assertEquals(7, emitter().getTickDelay());
    }

    @Test
    void suggestionsFilterScrollAndPick() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        // The filter ignores case: BLOCK and MINECRAFT match lower-case ids.
        typeId("BLOCK");
        assertEquals(List.of("particleemitter:block_marker"), suggestions());

        typeId("MINECRAFT");
        // Five rows are drawn at a time; more match, as the scrolled view further down shows.
        assertEquals(List.of("minecraft:flame", "minecraft:smoke", "minecraft:heart", "minecraft:note", "minecraft:cloud"), suggestions());
        // Six presses of Down go past the fifth row, so the view scrolls by one and smoke becomes
        // the top row.
        for (int i = 0; i < 6; i++) {
            key(GLFW.GLFW_KEY_DOWN);
        }
        assertEquals("minecraft:smoke", suggestions().get(0));
        // Six presses of Up leave no row highlighted, so Enter keeps the typed text and the view
        // is back at flame.
        for (int i = 0; i < 6; i++) {
            key(GLFW.GLFW_KEY_UP);
        }
        key(GLFW.GLFW_KEY_ENTER);
        assertEquals("MINECRAFT", ((ScrollableEditBox) child(0)).getValue());
        assertEquals("minecraft:flame", suggestions().get(0));

        int rowX = child(0).method_46426() + 1;
        // The first row is 23 pixels below the field's top; rows are 12 pixels apart, which the
        // click on the second row uses.
        int firstRowY = child(0).method_46427() + 23;
        for (int i = 0; i < 10; i++) {
            // Ten wheel steps down go past the end of the list, so the view stops with the last
            // five ids shown.
            client.scroll(rowX, firstRowY, -1);
        }
        assertEquals(List.of("minecraft:note", "minecraft:cloud", "minecraft:end_rod", "minecraft:happy_villager", "minecraft:soul_fire_flame"), suggestions());
        // firstRowY + 12 is the second visible row, cloud; clicking it sets the field and empties
        // the list.
        client.click(rowX, firstRowY + 12);
        assertEquals("minecraft:cloud", ((ScrollableEditBox) child(0)).getValue());
        assertEquals(List.of(), suggestions());
    }

    @Test
    void applyIsIgnoredForUnparsableNumbersFarPlayersAndOtherBlocks() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        typeId("minecraft:smoke");
        // A count that cannot be parsed keeps the whole Apply from being stored, the new id
        // included.
        fill(7, "two");
        apply(9);
        assertEquals("minecraft:flame", emitter().getParticleType());

        fill(7, "2");
        // z 9 is 8.5 blocks from the emitter's centre, out of reach: nothing is stored and the
        // screen closes.
        client.movePlayer(0.5, 64, 9);
        apply(9);
        assertEquals("minecraft:flame", emitter().getParticleType());
        assertNull(client.currentScreen, "the menu closes out of reach");

        class_2338 soundPos = POS.neighbours().get(4);
        world.placeBlock(soundPos, ModRegistry.SOUND_EMITTER_BLOCK.get());
        // The player is moved back within reach, so the only thing wrong with the packet built by
        // hand is the block type at its position.
        client.movePlayer(-0.5, 64, 1);
        class_2540 buf = PacketByteBufs.create();
        new UpdateParticleEmitterPacket(soundPos, "minecraft:smoke", 0, 0, 0, 0, 0, 0, 1, 1).toBuf(buf);
        ClientPlayNetworking.send(UpdateParticleEmitterPacket.ID, buf);
        tickServer(1);
        assertEquals("minecraft:block.note_block.pling", ((SoundEmitterBlockEntity) world.method_8321(soundPos)).getSoundType());
    }

    @Test
    void inventoryKeyClosesOnlyWithoutAFocusedFieldAndEscapeAlways() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        // Child 3 is an offset field; while it has focus, E goes into the field instead of closing
        // the screen.
        click(3);
        key(GLFW.GLFW_KEY_E);
        assertNotNull(client.currentScreen);
        key(GLFW.GLFW_KEY_ESCAPE);
        assertNull(client.currentScreen);

        client.rightClick(POS);
        // After Apply is clicked, no text field has focus, so E closes the screen.
        click(9);
        key(GLFW.GLFW_KEY_E);
        assertNull(client.currentScreen);
    }
}
