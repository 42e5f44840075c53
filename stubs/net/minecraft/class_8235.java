// Stand-in for Minecraft 1.20.1 RedstoneView.
package net.minecraft;

public interface class_8235 {
    boolean method_49803(class_2338 pos);
}
