// Stand-in for Minecraft 1.20.1 PropertyDelegate: integer properties a menu syncs.
package net.minecraft;

public interface class_3913 {
}
