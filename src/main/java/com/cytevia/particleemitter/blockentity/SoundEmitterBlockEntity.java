/*
 * Stores a sound id, volume and pitch for one block and plays that sound at the block's position
 * when playSound is called; nothing plays when there is no level or its field_9236 flag is set.
 * The id string is resolved through class_7923.field_41172 on each play. Volume and pitch setters
 * clamp to FieldBoundsConfig bounds and, like the id setter, mark the entity changed and push a
 * block update. The three values round-trip through a class_2487 tag, and the screen opened
 * through ExtendedScreenHandlerFactory receives this entity and its position.
 */
package com.cytevia.particleemitter.blockentity;

import com.cytevia.particleemitter.ModRegistry;
import com.cytevia.particleemitter.config.FieldBoundsConfig;
import com.cytevia.particleemitter.menu.SoundEmitterMenu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class SoundEmitterBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory {
    
    private String soundType = "minecraft:block.note_block.pling";
    private float volume = 1.0f;
    private float pitch = 1.0f;

    public SoundEmitterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModRegistry.SOUND_EMITTER_BLOCK_ENTITY.get(), pos, state);
    }

    public void playSound() {
        if (this.field_11863 == null || this.field_11863.field_9236) return;
        
        class_3414 sound = getSoundFromString(soundType);
        // If the lookup gives null, nothing is played and no error is raised.
        if (sound != null) {
            // The null first argument and the class_3419.field_15245 category are fixed; volume
            // and pitch are the stored values.
            this.field_11863.method_8396(
                null,
                this.method_11016(),
                sound,
                class_3419.field_15245,
                volume,
                pitch
            );
        }
    }

    /**
     * Only an exception while parsing or looking up leads to the class_3417.field_14622 fallback.
     * A well-formed id returns whatever the registry lookup gives, and playSound checks that
     * result for null.
     */
    private class_3414 getSoundFromString(String soundId) {
        try {
            class_2960 location = new class_2960(soundId);
            return class_7923.field_41172.method_10223(location);
        } catch (Exception e) {
            return class_3417.field_14622.comp_349();
        }
    }

    @Override
    protected void method_11007(class_2487 tag) {
        super.method_11007(tag);
        // Keys written here must match those read back in method_11014.
        tag.method_10582("SoundType", soundType);
        tag.method_10548("Volume", volume);
        tag.method_10548("Pitch", pitch);
    }

    @Override
    public void method_11014(class_2487 tag) {
        super.method_11014(tag);
        // Read values are assigned as stored, without the clamps that setVolume and setPitch
        // apply.
        soundType = tag.method_10558("SoundType");
        volume = tag.method_10583("Volume");
        pitch = tag.method_10583("Pitch");
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return this.method_38244();
    }

    // Screen handler implementation
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.particleemitter.sound_emitter");
    }

    @Override
    public @Nullable class_1703 createMenu(int id, class_1661 inventory, class_1657 player) {
        return new SoundEmitterMenu(id, inventory, this);
    }

    @Override
    public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
        buf.method_10807(this.method_11016());
    }

    // Getters and setters
    public String getSoundType() {
        return soundType;
    }

    public void setSoundType(String soundType) {
        // Unlike the particle setter, the id is stored without any check, so an unusable id only
        // shows when playSound resolves it.
        this.soundType = soundType;
        markDirtyAndSync();
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = FieldBoundsConfig.clamp(volume, FieldBoundsConfig.getConfig().soundEmitter.volume);
        markDirtyAndSync();
    }

    public float getPitch() {
        return pitch;
    }

    public void setPitch(float pitch) {
        this.pitch = FieldBoundsConfig.clamp(pitch, FieldBoundsConfig.getConfig().soundEmitter.pitch);
        markDirtyAndSync();
    }

    /**
     * Always marks the entity changed. It sends the block update, with the same state as old and
     * new and flags 3, only when there is a level and its field_9236 is false.
     */
    private void markDirtyAndSync() {
        this.method_5431();
        if (this.field_11863 != null && !this.field_11863.field_9236) {
            this.field_11863.method_8413(this.method_11016(), this.method_11010(), this.method_11010(), 3);
        }
    }
}
