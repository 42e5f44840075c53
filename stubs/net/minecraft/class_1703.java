// Stand-in for Minecraft 1.20.1 ScreenHandler: a menu of one type and sync id.
package net.minecraft;

public abstract class class_1703 {
    final class_3917<?> type;
    public final int syncId;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public abstract boolean method_7597(class_1657 player);
}
