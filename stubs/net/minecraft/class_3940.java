// Stand-in for Minecraft 1.20.1 BillboardParticle: a camera-facing particle of a random size.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    protected float scale;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.scale = 0.1f * (float) (world.field_9229.method_43058() * 0.5 + 0.5) * 2.0f;
    }

    public float method_18132(float tickDelta) {
        return scale;
    }
}
