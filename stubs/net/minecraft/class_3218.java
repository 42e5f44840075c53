// Stand-in for Minecraft 1.20.1 ServerWorld: places blocks and redstone sources, sends changes to
// the client world, records particles spawned, and saves and reloads block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    public record SpawnedParticles(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {}

    public final List<SpawnedParticles> particles = new ArrayList<>();
    private final class_638 clientWorld;
    private class_3222 player;

    public class_3218(class_638 clientWorld) {
        super(false);
        this.clientWorld = clientWorld;
    }

    void setPlayer(class_3222 player) {
        this.player = player;
    }

    /** Returns to how many players the particles were sent: those within 32 blocks. */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(new SpawnedParticles(particle, x, y, z, count, deltaX, deltaY, deltaZ, speed));
        return player != null && player.method_5649(x, y, z) < 32 * 32 ? 1 : 0;
    }

    /** Host: a player places a block; it takes its default state and the client world mirrors it. */
    public void placeBlock(class_2338 pos, class_2248 block) {
        method_8652(pos, block.getDefaultState(), 3);
    }

    /** Host: places a redstone power source; its six neighbours get a neighbour update. */
    public void placeRedstone(class_2338 pos) {
        super.method_8652(pos, class_2246.REDSTONE_BLOCK.getDefaultState(), 3);
        updateNeighbours(pos);
    }

    /** Host: removes the power source placed at pos. */
    public void removeRedstone(class_2338 pos) {
        super.method_8652(pos, class_2246.AIR.getDefaultState(), 3);
        updateNeighbours(pos);
    }

    private void updateNeighbours(class_2338 sourcePos) {
        for (class_2338 neighbour : sourcePos.neighbours()) {
            class_2680 state = getBlockState(neighbour);
            state.owner.method_9612(state, this, neighbour, class_2246.REDSTONE_BLOCK, sourcePos, false);
        }
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        boolean changed = super.method_8652(pos, state, flags);
        if (changed && (flags & 2) != 0) {
            sendToClient(pos);
        }
        return changed;
    }

    @Override
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        sendToClient(pos);
    }

    /** The client copy of a new block entity reads its chunk data, an existing one the update packet. */
    private void sendToClient(class_2338 pos) {
        class_2586 existing = clientWorld.method_8321(pos);
        clientWorld.method_8652(pos, getBlockState(pos), 0);
        class_2586 server = method_8321(pos);
        class_2586 client = clientWorld.method_8321(pos);
        if (server == null || client == null) {
            return;
        }
        if (client != existing) {
            client.method_11014(server.method_16887());
        } else if (server.method_38235() instanceof class_2622 packet && packet.nbt != null) {
            client.method_11014(packet.nbt);
        }
    }

    /** Host: saves the block entity at pos as the world does. */
    public class_2487 save(class_2338 pos) {
        return method_8321(pos).method_38244();
    }

    /** Host: replaces the block entity at pos with a fresh one read from a saved tag. */
    public class_2586 load(class_2338 pos, class_2487 nbt) {
        class_2586 old = blockEntities.get(pos);
        class_2586 fresh = old.type.instantiate(pos, getBlockState(pos));
        fresh.field_11863 = this;
        fresh.method_11014(nbt);
        old.removed = true;
        blockEntities.put(pos, fresh);
        // The reloaded chunk reaches the client again as chunk data.
        clientWorld.method_8321(pos).method_11014(fresh.method_16887());
        return fresh;
    }

    /** Host: ticks each block entity with the ticker its block hands out for the current state. */
    @SuppressWarnings("unchecked")
    public void tickBlockEntities() {
        // The ticker is asked for on every tick here; Minecraft gets it once when the block entity
        // or its state is set.
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2680 state = getBlockState(blockEntity.method_11016());
            if (state.owner instanceof class_2343 provider) {
                class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.type);
                if (ticker != null) {
                    ticker.tick(this, blockEntity.method_11016(), state, blockEntity);
                }
            }
        }
    }
}
