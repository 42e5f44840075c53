// Stand-in for Minecraft 1.20.1 BlockEntityType: creates block entities for its blocks.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    /** A fresh block entity, or null for a block this type does not serve. */
    public T instantiate(class_2338 pos, class_2680 state) {
        return blocks.contains(state.owner) ? factory.apply(pos, state) : null;
    }
}
