// Stand-in for Minecraft 1.20.1 BlockPos.
package net.minecraft;

import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** Host: the six positions that share a face with this one. */
    public List<class_2338> neighbours() {
        int x = method_10263();
        int y = method_10264();
        int z = method_10260();
        return List.of(new class_2338(x, y - 1, z), new class_2338(x, y + 1, z), new class_2338(x, y, z - 1),
                new class_2338(x, y, z + 1), new class_2338(x - 1, y, z), new class_2338(x + 1, y, z));
    }
}
