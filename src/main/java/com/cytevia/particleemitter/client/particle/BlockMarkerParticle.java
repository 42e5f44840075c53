/*
 * Defines a client-side particle that takes its look from a block state. The nested Provider pulls
 * the state from the particle option with method_10278 and builds the particle at the given
 * coordinates, dropping all three speed arguments.
 */
package com.cytevia.particleemitter.client.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2388;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

@Environment(EnvType.CLIENT)
public class BlockMarkerParticle extends class_4003 {
    /**
     * The sprite comes from a lookup chain on the client instance for the given state. The values
     * set here are fixed once, and nothing else in this class changes them.
     */
    public BlockMarkerParticle(class_638 level, double x, double y, double z, class_2680 state) {
        super(level, x, y, z);
        method_18141(class_310.method_1551().method_1541().method_3351().method_3339(state));
        field_3844 = 0f;
        field_3847 = 80;
        field_3862 = false;
    }

    public class_3999 method_18122() {
        return class_3999.field_17827;
    }

    @Override
    public float method_18132(float partialTicks) {
        // Returns 0.5 for every partial tick; the argument is ignored.
        return 0.5f;
    }

    @Environment(EnvType.CLIENT)
    public static class Provider implements class_707<class_2388> {
        /**
         * The sprite set is not kept, since each particle gets its sprite from the block state
         * instead.
         */
        public Provider(class_4002 sprites) {}

        @Override
        public class_703 method_3090(class_2388 particleOption, class_638 level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BlockMarkerParticle(level, x, y, z, particleOption.method_10278());
        }
    }
}
