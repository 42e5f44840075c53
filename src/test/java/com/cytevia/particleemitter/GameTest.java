package com.cytevia.particleemitter;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_8021;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/**
 * Launches the mod once per test class (each class runs in its own JVM) and starts a fresh session
 * per test, with the player 2.5 blocks from the emitter position. Children of the screens, by index:
 * particle: 0 id, 1-3 offset, 4-6 size, 7 count, 8 delay, 9 Apply; sound: 0 id, 1 volume, 2 pitch,
 * 3 Apply, 4 Test.
 */
abstract class GameTest {
    static final class_2338 POS = new class_2338(0, 64, 0);
    static Path gameDir;
    class_310 client;
    class_3218 world;

    @BeforeAll
    static void launch() throws Exception {
        gameDir = Files.createTempDirectory("game");
        FabricLoaderImpl.launch(gameDir);
    }

    @BeforeEach
    void startSession() {
        // Each test gets a new session, and the world comes from that session's server.
        client = class_310.startSession();
        world = client.server.world;
        client.movePlayer(0.5, 64, 3);
    }

    void open(class_2248 block) {
        world.placeBlock(POS, block);
        client.rightClick(POS);
    }

    void tickServer(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.server.tick();
        }
    }

    class_8021 child(int index) {
        return (class_8021) client.currentScreen.children().get(index);
    }

    /** Clicks a child one pixel inside its top-left corner, where a text field puts the cursor at 0. */
    void click(int index) {
        client.click(child(index).method_46426() + 1, child(index).method_46427() + 1);
    }

    void key(int keyCode) {
        client.press(keyCode, 0);
    }

    /** Replaces the text of a vanilla number field. */
    void fill(int index, String text) {
        click(index);
        // Twenty backspaces clear at most twenty characters before the new text is typed.
        for (int i = 0; i < 20; i++) {
            key(GLFW.GLFW_KEY_BACKSPACE);
        }
        client.type(text);
    }

    /** Replaces the text of the id field (child 0) through Ctrl+A and typing. */
    void typeId(String text) {
        click(0);
        // Ctrl+A selects everything, so the typed text replaces the value whatever its length.
        client.press(GLFW.GLFW_KEY_A, GLFW.GLFW_MOD_CONTROL);
        client.type(text);
    }

    /** Clicks Apply (or another button) and lets the server run the packet. */
    void apply(int button) {
        click(button);
        // Assertions after apply read the server's copy, so the packet must be handled within this
        // one tick.
        tickServer(1);
    }

    List<class_332.DrawnText> drawn() {
        return client.render().texts;
    }

    List<String> shown() {
        return drawn().stream().map(class_332.DrawnText::text).toList();
    }

    /** The suggestion rows drawn under the id field, top to bottom. */
    List<String> suggestions() {
        // Rows are told apart only by being drawn 2 px right of the id field's x. Any other text
        // at that x would count as a row too.
        return drawn().stream().filter(t -> t.x() == child(0).method_46426() + 2).map(class_332.DrawnText::text).toList();
    }
}
