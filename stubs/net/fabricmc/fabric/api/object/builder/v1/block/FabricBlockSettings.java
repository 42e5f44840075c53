// Stand-in for Fabric API's FabricBlockSettings: copies a block's settings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    private FabricBlockSettings(class_4970.class_2251 settings) {
        super(settings.hardness, settings.resistance);
    }

    public static FabricBlockSettings copyOf(class_4970 block) {
        // Only hardness and resistance copied; Fabric copies every setting.
        return new FabricBlockSettings(block.settings);
    }

    public FabricBlockSettings strength(float strength) {
        hardness = strength;
        resistance = strength;
        return this;
    }
}
