/*
 * Defines a block that carries a POWERED state following its redstone input, creates a
 * ParticleEmitterBlockEntity for each placed block, and ticks that block entity through a ticker
 * lambda. On the server, using the block passes its emitter block entity to the player's
 * method_17355, while neighbour updates keep POWERED equal to the current signal, presumably for
 * the block entity's tick to read.
 */
package com.cytevia.particleemitter.block;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class ParticleEmitterBlock extends class_2248 implements class_2343 {
    public static final class_2746 POWERED = class_2741.field_12484;

    public ParticleEmitterBlock(class_4970.class_2251 properties) {
        super(properties);
        // POWERED has to be in the state definition from method_9515 for this default state, with
        // POWERED false, to be built.
        method_9590(field_10647.method_11664().method_11657(POWERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Both conditions must hold, the level flag false and the player a class_3222; otherwise
        // only the return value below is produced.
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof ParticleEmitterBlockEntity emitter) {
                serverPlayer.method_17355(emitter);
            }
        }
        // The result is chosen from field_9236 alone, so the same value is returned whether or not
        // an emitter was found.
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 fromPos, boolean isMoving) {
        if (!level.field_9236) {
            boolean powered = level.method_49803(pos);
            // Writes only when the signal differs from the stored value: stored false with the
            // signal on sets true, while a second update with the signal still on changes nothing.
            if (powered != state.method_11654(POWERED)) {
                // Flag 2: sync the new state to clients
                level.method_8652(pos, state.method_11657(POWERED, powered), 2);
            }
        }
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ParticleEmitterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // The same lambda is returned for every level and type; the instanceof check makes it
        // ignore block entities that are not emitters.
        return (tickLevel, pos, tickState, blockEntity) -> {
            if (blockEntity instanceof ParticleEmitterBlockEntity emitter) {
                emitter.tick(tickLevel, pos, tickState);
            }
        };
    }
}
