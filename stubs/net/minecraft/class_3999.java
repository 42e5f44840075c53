// Stand-in for Minecraft 1.20.1 ParticleTextureSheet.
package net.minecraft;

public class class_3999 {
    public static final class_3999 field_17827 = new class_3999("terrain_sheet");
    public final String name;

    private class_3999(String name) {
        this.name = name;
    }
}
