/*
 * Runs the particle emitter in the world without its screen, and then through Apply. A powered
 * block spawns once per tick delay near its centre, using the spread from its fields, and pauses
 * while unpowered. An id that is refused keeps the previous particle, while an unusable id spawns
 * flame.
 */
package com.cytevia.particleemitter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;

import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ParticleEmitterWorldTest extends GameTest {

    @Test
    void poweredEmitterSpawnsEveryTickDelayAndPausesUnpowered() {
        world.placeBlock(POS, ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        assertInstanceOf(ParticleEmitterBlockEntity.class, world.method_8321(POS));
        // Placement alone leaves this block state property false; the redstone below sets it on
        // both the server and the client copy.
        assertFalse(world.getBlockState(POS).method_11654(class_2741.field_12484));

        class_2338 source = POS.neighbours().get(5);
        world.placeRedstone(source);
        assertTrue(world.getBlockState(POS).method_11654(class_2741.field_12484));
        assertTrue(client.world.getBlockState(POS).method_11654(class_2741.field_12484));
        // With the default delay of 20, the first 19 powered ticks spawn nothing and the 20th
        // spawns once.
        tickServer(19);
        assertEquals(0, world.particles.size());
        tickServer(1);
        assertEquals(1, world.particles.size());
        class_3218.SpawnedParticles spawned = world.particles.get(0);
        assertSame(class_2398.field_11240, spawned.particle());
        // Each coordinate, taken relative to the block's corner, falls within 0.25 of the centre
        // at 0.5.
        for (double coordinate : new double[] {spawned.x(), spawned.y() - 64, spawned.z()}) {
            assertTrue(coordinate >= 0.25 && coordinate < 0.75, "jitter " + coordinate);
        }
        assertEquals(1, spawned.count());
        assertEquals(0.0, spawned.deltaX());
        // Compared as a float because the stored 0.1f widens to a double that is not exactly 0.1.
        assertEquals(0.1f, (float) spawned.deltaY());
        assertEquals(0.0, spawned.deltaZ());
        assertEquals(0.0, spawned.speed());

        world.removeRedstone(source);
        assertFalse(world.getBlockState(POS).method_11654(class_2741.field_12484));
        // Forty unpowered ticks, two full delays, add no spawn.
        tickServer(40);
        assertEquals(1, world.particles.size());
    }

    @Test
    void blacklistedIdIsIgnoredAndUnusableIdsSpawnFlame() {
        open(ModRegistry.PARTICLE_EMITTER_BLOCK.get());
        world.placeRedstone(POS.neighbours().get(5));
        typeId("minecraft:smoke");
        // A delay of 1 makes every Apply followed by its tick show the new id in the last spawn.
        fill(8, "1");
        apply(9);
        assertEquals("minecraft:smoke", lastSpawned());

        typeId("minecraft:dust");
        apply(9);
        // dust is refused, so the emitter keeps spawning smoke.
        assertEquals("minecraft:smoke", lastSpawned());
        // An unknown id, an id that cannot be parsed, and the mod's own marker each fall back to
        // flame.
        for (String id : new String[] {"nope:nothing", "Not Valid", "particleemitter:block_marker"}) {
            typeId(id);
            apply(9);
            assertEquals("minecraft:flame", lastSpawned(), id);
        }
    }

    private String lastSpawned() {
        // Maps the particle of the latest spawn back to its registry id string.
        return class_7923.field_41180.method_10221((net.minecraft.class_2396<?>) (class_2394) world.particles.get(world.particles.size() - 1).particle()).toString();
    }
}
