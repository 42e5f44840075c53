/*
 * Drives the particle id field of the particle emitter screen by keys, clicks and client ticks,
 * then checks its text, clipboard, cursor, selection, scrolling, narration and blink. The screen
 * is opened before each test, so child 0 is always that field.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.particleemitter.client.components.ScrollableEditBox;

import net.minecraft.class_1921;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_5250;
import net.minecraft.class_6381;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The particle id field of the particle emitter screen. */
class ScrollableEditBoxTest extends GameTest {

    @BeforeEach
    void openScreen() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
    }

    private String value() {
        return ((ScrollableEditBox) child(0)).getValue();
    }

    private boolean cursorDrawn() {
        // A visible cursor is either a fill on the layer method_51785 returns or a drawn
        // underscore; either one counts.
        class_332 drawn = client.render();
        return drawn.fills.stream().anyMatch(f -> f.layer() == class_1921.method_51785())
                || drawn.texts.stream().anyMatch(t -> t.text().equals("_"));
    }

    @Test
    void typingEditingAndClipboard() {
        // The section sign is dropped on input, leaving abc d.
        typeId("ab\u00a7c d");
        assertEquals("abc d", value());
        // Trace: Backspace removes d, Left steps before the space, Delete removes it, giving abc;
        // Home then x gives xabc, End then y gives xabcy.
        key(GLFW.GLFW_KEY_BACKSPACE);
        key(GLFW.GLFW_KEY_LEFT);
        key(GLFW.GLFW_KEY_DELETE);
        key(GLFW.GLFW_KEY_HOME);
        client.type("x");
        key(GLFW.GLFW_KEY_END);
        client.type("y");
        assertEquals("xabcy", value());

        // Two presses of Shift+Left select cy; Ctrl+C copies it and Ctrl+X cuts it, so xab
        // remains, and two pastes give xabcycy.
        client.press(GLFW.GLFW_KEY_LEFT, GLFW.GLFW_MOD_SHIFT);
        client.press(GLFW.GLFW_KEY_LEFT, GLFW.GLFW_MOD_SHIFT);
        client.press(GLFW.GLFW_KEY_C, GLFW.GLFW_MOD_CONTROL);
        client.press(GLFW.GLFW_KEY_X, GLFW.GLFW_MOD_CONTROL);
        assertEquals("xab", value());
        client.press(GLFW.GLFW_KEY_V, GLFW.GLFW_MOD_CONTROL);
        client.press(GLFW.GLFW_KEY_V, GLFW.GLFW_MOD_CONTROL);
        assertEquals("xabcycy", value());
        assertEquals("cy", client.field_1774.method_1460());
    }

    @Test
    void wordJumpsSelectionReplaceAndBackspaceAtStart() {
        typeId("ab  cd");
        key(GLFW.GLFW_KEY_HOME);
        // Ctrl+Right from the start jumps past ab and the spaces to index 4, so X goes before cd;
        // later Ctrl+Left from the end returns to the start of Xcd.
        client.press(GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_MOD_CONTROL);
        client.type("X");
        key(GLFW.GLFW_KEY_END);
        client.press(GLFW.GLFW_KEY_LEFT, GLFW.GLFW_MOD_CONTROL);
        client.type("Y");
        assertEquals("ab  YXcd", value());

        key(GLFW.GLFW_KEY_HOME);
        // Backspace at index 0 changes nothing.
        key(GLFW.GLFW_KEY_BACKSPACE);
        assertEquals("ab  YXcd", value());

        key(GLFW.GLFW_KEY_END);
        // Ctrl+Shift+Left from the end selects back to the start of the word YXcd, and typing z
        // replaces it.
        client.press(GLFW.GLFW_KEY_LEFT, GLFW.GLFW_MOD_CONTROL | GLFW.GLFW_MOD_SHIFT);
        client.type("z");
        assertEquals("ab  z", value());
    }

    @Test
    void shorteningTheTextLeavesNoCursorOrSelectionPastItsEnd() {
        typeId("abc");
        client.press(GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_MOD_SHIFT);
        client.press(GLFW.GLFW_KEY_C, GLFW.GLFW_MOD_CONTROL);
        assertEquals("", client.field_1774.method_1460(), "shift+backspace leaves no selection");

        ((ScrollableEditBox) child(0)).setMaxLength(1);
        client.render();
        client.type("d");
        assertEquals("a", value());
    }

    @Test
    void clickPlacesTheCursorLongTextScrollsAndTheNarratorReadsTheField() {
        // The narration entry is a translatable text; its two arguments are the field's label and
        // its current value.
        class_5250 narration = (class_5250) ((class_339) child(0)).narrate().get(class_6381.field_33788);
        assertEquals("gui.narrate.editBox", narration.key);
        assertArrayEquals(new String[] {"Particle", "minecraft:flame"}, new String[] {narration.args[0].toString(), narration.args[1].toString()});

        typeId("abcdef");
        int textX = child(0).method_46426() + 4;
        // Text starts 4 pixels in from the field's left edge; a click 13 pixels further puts the
        // cursor after ab, so Z goes in at index 2.
        client.click(textX + 13, child(0).method_46427() + 5);
        client.type("Z");
        assertEquals("abZcdef", value());

        String longText = "a".repeat(30);
        typeId(longText);
        // Thirty a's overflow the field, so the text is drawn shifted left by 73 pixels (180 - 112
        // + 5) from its usual x.
        assertTrue(drawn().contains(new class_332.DrawnText(longText, textX - (180 - 112 + 5), child(0).method_46427() + 6, 0xE0E0E0)), drawn().toString());
        client.press(GLFW.GLFW_KEY_LEFT, GLFW.GLFW_MOD_SHIFT);
        assertTrue(client.render().fills.stream().anyMatch(f -> f.layer() == class_1921.method_51786()), "selection drawn");
    }

    @Test
    void cursorBlinksEverySixClientTicks() {
        click(0);
        assertTrue(cursorDrawn());
        // Six client ticks hide the cursor, and six more show it again.
        for (int i = 0; i < 6; i++) {
            client.tick();
        }
        assertFalse(cursorDrawn());
        for (int i = 0; i < 6; i++) {
            client.tick();
        }
        assertTrue(cursorDrawn());
    }
}
