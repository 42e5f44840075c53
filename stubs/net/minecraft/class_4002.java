// Stand-in for Minecraft 1.20.1 SpriteProvider: the sprites loaded for a particle type.
package net.minecraft;

public interface class_4002 {
}
