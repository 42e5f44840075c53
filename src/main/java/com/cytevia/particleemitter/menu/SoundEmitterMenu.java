/*
 * Menu for a sound emitter block entity, built the same way as the particle emitter menu. It is
 * reached either from a buffer holding the block position or from the block entity itself. It
 * holds no slots, and it remains usable only while that block entity is present and the player is
 * within reach.
 */
package com.cytevia.particleemitter.menu;

import com.cytevia.particleemitter.ModRegistry;
import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

public class SoundEmitterMenu extends class_1703 {

    private final SoundEmitterBlockEntity blockEntity;
    private final class_3913 data;

    public SoundEmitterMenu(int id, class_1661 inventory, class_2540 buf) {
        // The position is decoded from the buffer and resolved to a block entity in the player's
        // world before delegating; a missing one arrives as null.
        this(id, inventory, inventory.field_7546.method_37908().method_8321(buf.method_10811()));
    }

    public SoundEmitterMenu(int id, class_1661 inventory, class_2586 entity) {
        super(ModRegistry.SOUND_EMITTER_MENU.get(), id);
        // A block entity of another type here makes the cast throw.
        this.blockEntity = (SoundEmitterBlockEntity) entity;
        this.data = new class_3919(0);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Null and removed block entities fail first. Otherwise the player must be within 8 blocks
        // of the block centre, because the squared distance is compared against 64.
        return blockEntity != null && !blockEntity.method_11015() &&
                player.method_5649(blockEntity.method_11016().method_10263() + 0.5,
                        blockEntity.method_11016().method_10264() + 0.5,
                        blockEntity.method_11016().method_10260() + 0.5) <= 64;
    }

    public SoundEmitterBlockEntity getBlockEntity() {
        return blockEntity;
    }
}
