/*
 * Creates and registers the mod's two emitter blocks, their block items, their two block entity
 * types, their two menu types and one particle type, each under an id in the mod's namespace. The
 * registrations run while the class's static fields are initialised, top to bottom, so items and
 * block entity types can look up the blocks declared above them. Every field holds a supplier that
 * returns the one instance registered for it.
 */
package com.cytevia.particleemitter;

import com.cytevia.particleemitter.block.ParticleEmitterBlock;
import com.cytevia.particleemitter.block.SoundEmitterBlock;
import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;
import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;
import com.cytevia.particleemitter.menu.ParticleEmitterMenu;
import com.cytevia.particleemitter.menu.SoundEmitterMenu;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2388;
import net.minecraft.class_2396;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModRegistry {

    public static final Supplier<class_2248> PARTICLE_EMITTER_BLOCK = register("particle_emitter",
            () -> new ParticleEmitterBlock(FabricBlockSettings.copyOf(class_2246.field_10340).strength(3.5f)));

    public static final Supplier<class_2248> SOUND_EMITTER_BLOCK = register("sound_emitter",
            () -> new SoundEmitterBlock(FabricBlockSettings.copyOf(class_2246.field_10340).strength(3.5f)));

    /**
     * Must stay below PARTICLE_EMITTER_BLOCK: static fields initialise in declaration order and
     * this factory runs during that initialisation, so with the order swapped the block supplier
     * would still be null here.
     */
    public static final Supplier<class_1792> PARTICLE_EMITTER_ITEM = registerItem("particle_emitter",
            () -> new class_1747(PARTICLE_EMITTER_BLOCK.get(), new FabricItemSettings()));

    public static final Supplier<class_1792> SOUND_EMITTER_ITEM = registerItem("sound_emitter",
            () -> new class_1747(SOUND_EMITTER_BLOCK.get(), new FabricItemSettings()));

    /**
     * Built against the block registered above; the resulting type creates each
     * ParticleEmitterBlockEntity through its (pos, state) constructor reference.
     */
    public static final Supplier<class_2591<ParticleEmitterBlockEntity>> PARTICLE_EMITTER_BLOCK_ENTITY =
            registerBlockEntity("particle_emitter",
                    () -> FabricBlockEntityTypeBuilder.create(ParticleEmitterBlockEntity::new, PARTICLE_EMITTER_BLOCK.get()).build());

    public static final Supplier<class_2591<SoundEmitterBlockEntity>> SOUND_EMITTER_BLOCK_ENTITY =
            registerBlockEntity("sound_emitter",
                    () -> FabricBlockEntityTypeBuilder.create(SoundEmitterBlockEntity::new, SOUND_EMITTER_BLOCK.get()).build());

    /**
     * ExtendedScreenHandlerType is the Fabric menu type that lets the opening side send extra data
     * along with the menu, which ParticleEmitterMenu::new then receives.
     */
    public static final Supplier<class_3917<ParticleEmitterMenu>> PARTICLE_EMITTER_MENU = registerMenu("particle_emitter", 
            () -> new ExtendedScreenHandlerType<>(ParticleEmitterMenu::new));

    public static final Supplier<class_3917<SoundEmitterMenu>> SOUND_EMITTER_MENU = registerMenu("sound_emitter", 
            () -> new ExtendedScreenHandlerType<>(SoundEmitterMenu::new));
            
    /**
     * Built with FabricParticleTypes.complex from class_2388.field_11181, giving this particle
     * type its own parameter codec rather than a simple one.
     */
    public static final Supplier<class_2396<class_2388>> BLOCK_MARKER_PARTICLE = registerParticle("block_marker", 
            () -> FabricParticleTypes.complex(class_2388.field_11181));

    // Each helper registers immediately and hands back a supplier of the registered instance.
    private static <T extends class_2248> Supplier<T> register(String name, Supplier<T> block) {
        // The factory is called exactly once here, and method_10230 returns the registered
        // instance, which the lambda captures, so every later get() yields that same object
        // instead of building a new one.
        T registeredBlock = class_2378.method_10230(class_7923.field_41175, new class_2960(Particleemitter.MOD_ID, name), block.get());
        return () -> registeredBlock;
    }

    private static <T extends class_1792> Supplier<T> registerItem(String name, Supplier<T> item) {
        // Item ids repeat the block names; that is no clash, since each helper writes to its own
        // registry field, here field_41178.
        T registeredItem = class_2378.method_10230(class_7923.field_41178, new class_2960(Particleemitter.MOD_ID, name), item.get());
        return () -> registeredItem;
    }

    private static <T extends class_2591<?>> Supplier<T> registerBlockEntity(String name, Supplier<T> blockEntity) {
        // The wildcard bound class_2591<?> lets this single helper serve both block entity types.
        T registeredBlockEntity = class_2378.method_10230(class_7923.field_41181, new class_2960(Particleemitter.MOD_ID, name), blockEntity.get());
        return () -> registeredBlockEntity;
    }

    private static <T extends class_3917<?>> Supplier<T> registerMenu(String name, Supplier<T> menu) {
        T registeredMenu = class_2378.method_10230(class_7923.field_41187, new class_2960(Particleemitter.MOD_ID, name), menu.get());
        return () -> registeredMenu;
    }
    
    private static <T extends class_2396<?>> Supplier<T> registerParticle(String name, Supplier<T> particle) {
        T registeredParticle = class_2378.method_10230(class_7923.field_41180, new class_2960(Particleemitter.MOD_ID, name), particle.get());
        return () -> registeredParticle;
    }

    /**
     * The body is empty; calling it forces the class to initialise, which is when every
     * registration above actually runs.
     */
    public static void init() {
    }
}
