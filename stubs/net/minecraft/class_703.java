// Stand-in for Minecraft 1.20.1 Particle: position, gravity, age limit and collision.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    /**
     * The position is fixed here; the game's particle moves each tick.
     */
    public final double x;
    public final double y;
    public final double z;
    public float field_3844;
    public int field_3847;
    public boolean field_3862 = true;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_3847 = (int) (4.0 / (world.field_9229.method_43058() * 0.9 + 0.1));
    }

    public abstract class_3999 method_18122();
}
