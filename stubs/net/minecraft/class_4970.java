// Stand-in for Minecraft 1.20.1 AbstractBlock: a block's settings, use and neighbour update.
package net.minecraft;

public abstract class class_4970 {
    public final class_2251 settings;

    protected class_4970(class_2251 settings) {
        this.settings = settings;
    }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.PASS;
    }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    public static class class_2251 {
        public float hardness;
        public float resistance;

        public class_2251(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = resistance;
        }
    }
}
