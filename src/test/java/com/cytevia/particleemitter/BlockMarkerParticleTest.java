/*
 * Checks that adding a block marker particle with a stone block state through the client world
 * gives a BlockMarkerParticle. The particle takes its sprite id from the block and has fixed
 * values for the fields it exposes.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.cytevia.particleemitter.client.particle.BlockMarkerParticle;

import net.minecraft.class_2246;
import net.minecraft.class_2388;
import net.minecraft.class_2960;
import net.minecraft.class_3999;

import org.junit.jupiter.api.Test;

class BlockMarkerParticleTest extends GameTest {

    @Test
    void clientWorldCreatesAMarkerShowingTheBlockState() {
        // The client world chooses the factory registered for this type; the block state argument
        // is what sets the sprite id to stone.
        client.world.addParticle(new class_2388(ModRegistry.BLOCK_MARKER_PARTICLE.get(), class_2246.field_10340.getDefaultState()), 1, 2, 3, 0, 0, 0);
        BlockMarkerParticle particle = (BlockMarkerParticle) client.world.particles.get(0);
        assertEquals(new class_2960("minecraft:stone"), particle.sprite.id);
        assertEquals(0f, particle.field_3844);
        assertEquals(80, particle.field_3847);
        assertFalse(particle.field_3862);
        assertEquals(0.5f, particle.method_18132(0.3f));
        assertEquals(class_3999.field_17827, particle.method_18122());
    }
}
