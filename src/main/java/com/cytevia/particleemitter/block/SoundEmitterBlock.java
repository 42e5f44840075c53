/*
 * Defines a block with a POWERED state that follows its redstone input and a
 * SoundEmitterBlockEntity for each placed block, without a ticker. Using it on the server passes
 * that block entity to the player's method_17355, and neighbour updates call the block entity's
 * playSound when the signal turns on.
 */
package com.cytevia.particleemitter.block;

import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class SoundEmitterBlock extends class_2248 implements class_2343 {
    public static final class_2746 POWERED = class_2741.field_12484;

    public SoundEmitterBlock(class_4970.class_2251 properties) {
        super(properties);
        // Starts with POWERED false, the stored value the edge check in method_9612 compares
        // against.
        method_9590(field_10647.method_11664().method_11657(POWERED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(POWERED);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!level.field_9236 && player instanceof class_3222 serverPlayer) {
            class_2586 blockEntity = level.method_8321(pos);
            if (blockEntity instanceof SoundEmitterBlockEntity emitter) {
                serverPlayer.method_17355(emitter);
            }
        }
        // Returned the same way whether or not a SoundEmitterBlockEntity was found at the
        // position.
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 fromPos, boolean isMoving) {
        if (!level.field_9236) {
            boolean powered = level.method_49803(pos);
            // Example: false to true updates the state and plays; true to false only updates it;
            // an update with an unchanged signal does neither, so holding the signal on plays only
            // once.
            if (powered != state.method_11654(POWERED)) {
                // Flag 2: sync the new state to clients
                level.method_8652(pos, state.method_11657(POWERED, powered), 2);
                // Play only on the rising edge of the redstone signal
                if (powered) {
                    // The new state is already written before this lookup, and the sound is
                    // skipped if the block entity at pos is not a SoundEmitterBlockEntity.
                    class_2586 blockEntity = level.method_8321(pos);
                    if (blockEntity instanceof SoundEmitterBlockEntity emitter) {
                        emitter.playSound();
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new SoundEmitterBlockEntity(pos, state);
    }
}
