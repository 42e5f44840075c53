// Stand-in for Minecraft 1.20.1 BlockEntityUpdateS2CPacket: a block entity's chunk data tag.
package net.minecraft;

public class class_2622 implements class_2596<class_2602> {
    public final class_2487 nbt;

    private class_2622(class_2487 nbt) {
        this.nbt = nbt;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        return new class_2622(blockEntity.method_16887());
    }
}
