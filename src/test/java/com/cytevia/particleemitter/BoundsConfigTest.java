/*
 * Runs the game against a bounds file written before launch, then checks how those bounds act on
 * Apply and what load does with a bad file. The launch below replaces GameTest's launch, so the
 * edited file is present when the mod first reads it.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;
import com.cytevia.particleemitter.config.FieldBoundsConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BoundsConfigTest extends GameTest {
    /**
     * Only count and delay have bounds here; the fractional delay bounds let the int clamp be
     * seen, and offset, which is absent, keeps its default bounds.
     */
    private static final String EDITED = "{\"particleEmitter\": {\"particleCount\": {\"min\": 2, \"max\": 4, \"defaultValue\": 2},"
            + " \"tickDelay\": {\"min\": 2.7, \"max\": 9.9, \"defaultValue\": 5}}}";

    /** Hides GameTest.launch: the bounds are edited before the game starts. */
    @BeforeAll
    static void launch() throws Exception {
        gameDir = Files.createTempDirectory("game");
        Path config = Files.createDirectories(gameDir.resolve("config")).resolve("particleemitter-bounds.json");
        Files.writeString(config, EDITED);
        // The file already exists, so launch reads it; the last assert checks it was not
        // rewritten.
        FabricLoaderImpl.launch(gameDir);
    }

    @Test
    void editedBoundsClampLaterAppliesAndMissingOnesKeepTheirDefaults() throws Exception {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        fill(1, "50");
        fill(7, "50");
        fill(8, "1");
        apply(9);
        ParticleEmitterBlockEntity emitter = (ParticleEmitterBlockEntity) world.method_8321(POS);
        // Count 50 is above max 4, so it becomes 4; offset x 50 clamps to 10, the default bound,
        // since this file gives none for offsets.
        assertEquals(4, emitter.getParticleCount());
        assertEquals(2, emitter.getTickDelay(), "an int field clamps to the bound truncated toward zero");
        assertEquals(10.0f, emitter.getOffsetX());
        assertTrue(Files.readString(gameDir.resolve("config/particleemitter-bounds.json")).equals(EDITED), "a present file is only read");
    }

    @Test
    void anEmptyOrMalformedFileGivesTheDefaultsAndIsKept() throws Exception {
        Path config = gameDir.resolve("config/particleemitter-bounds.json");
        // An empty file and a cut-off object both fall back to the default max count of 100, and
        // the bad text is left on disk unchanged.
        for (String text : new String[] {"", "{\"particleEmitter\": {"}) {
            Files.writeString(config, text);
            FieldBoundsConfig.load();
            assertEquals(100.0f, FieldBoundsConfig.getConfig().particleEmitter.particleCount.max);
            assertEquals(text, Files.readString(config));
        }
        // Restores the edited bounds, so the static config matches the file again for the other
        // test in this class; JUnit does not fix their order.
        Files.writeString(config, EDITED);
        FieldBoundsConfig.load();
    }
}
