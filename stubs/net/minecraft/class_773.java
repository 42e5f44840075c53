// Stand-in for Minecraft 1.20.1 BlockModels: a block state's particle sprite is named after its block.
package net.minecraft;

public class class_773 {
    public class_1058 method_3339(class_2680 state) {
        return new class_1058(class_7923.field_41175.method_10221(state.owner));
    }
}
