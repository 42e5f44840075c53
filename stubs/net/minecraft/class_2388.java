// Stand-in for Minecraft 1.20.1 BlockStateParticleEffect: a particle effect carrying a block state.
package net.minecraft;

public class class_2388 implements class_2394 {
    public static final class_2394.class_2395<class_2388> field_11181 = new class_2394.class_2395<>() {
    };
    public final class_2396<class_2388> type;
    private final class_2680 blockState;

    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
        this.type = type;
        this.blockState = blockState;
    }

    public class_2680 method_10278() {
        return blockState;
    }
}
