package com.cytevia.particleemitter;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** Launches the mod once per test class (each class runs in its own JVM) and starts a fresh session per test. */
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
        client = class_310.startSession();
        world = client.server.world;
        client.movePlayer(0, 64, 3);
    }

    void place(class_2248 block) {
        world.placeBlock(POS, block);
    }

    void tickServer(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.server.tick();
        }
    }

    /** Clicks the centre of the nth drawn button labelled text. */
    void clickButton(String label) {
        var text = client.render().texts.stream().filter(t -> t.text().equals(label)).findFirst().orElseThrow();
        client.click(text.x() + 2, text.y() + 2);
    }
}
