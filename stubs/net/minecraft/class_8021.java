// Stand-in for Minecraft 1.20.1 Widget: a widget's position.
package net.minecraft;

public interface class_8021 {
    int method_46426();

    int method_46427();
}
