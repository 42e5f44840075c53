// Stand-in for Minecraft 1.20.1 PlayerEntity: the client's player; only a server player opens menus.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 extends class_1297 {
    public final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world) {
        super(world);
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
