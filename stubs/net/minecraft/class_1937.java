// Stand-in for Minecraft 1.20.1 World: block states and block entities by position, redstone
// sources, and the sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 implements class_1922, class_1936, class_1945, class_8235 {
    public record PlayedSound(class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {}

    public final class_5819 field_9229 = new class_5819();
    public final boolean field_9236;
    public final List<PlayedSound> sounds = new ArrayList<>();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    /** Host: the state at a position, air where nothing is set. */
    public class_2680 getBlockState(class_2338 pos) {
        return states.getOrDefault(pos, class_2246.AIR.getDefaultState());
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public boolean method_8477(class_2338 pos) {
        // Fixed height -64 to 319, not per dimension; x or z of -30000000 fails here, though
        // Minecraft accepts it.
        return pos.method_10264() >= -64 && pos.method_10264() < 320
                && Math.abs(pos.method_10263()) < 30000000 && Math.abs(pos.method_10260()) < 30000000;
    }

    /** Sets the state; a block entity follows its block's state, and a new providing block gets one. */
    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!method_8477(pos)) {
            return false;
        }
        class_2680 old = getBlockState(pos);
        states.put(pos, state);
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && old.owner != state.owner) {
            blockEntity.removed = true;
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity != null) {
            blockEntity.cachedState = state;
        } else if (state.owner instanceof class_2343 provider && (blockEntity = provider.method_10123(pos, state)) != null) {
            blockEntity.field_11863 = this;
            blockEntities.put(pos, blockEntity);
        }
        // True even for an unchanged state; Minecraft returns false.
        return true;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    @Override
    public boolean method_49803(class_2338 pos) {
        // Only an adjacent redstone block counts; Minecraft asks each neighbour for emitted power.
        for (class_2338 neighbour : pos.neighbours()) {
            if (getBlockState(neighbour).owner == class_2246.REDSTONE_BLOCK) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(new PlayedSound(pos, sound, category, volume, pitch));
    }
}
