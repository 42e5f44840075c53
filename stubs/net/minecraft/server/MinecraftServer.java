// Stand-in for Minecraft 1.20.1 MinecraftServer: the integrated server with one world and one
// player; its tick runs queued tasks, block entity tickers, and closes a menu out of reach.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer implements Executor {
    public final class_3218 world;
    public final class_3222 player;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public MinecraftServer(class_3218 world, class_3222 player) {
        this.world = world;
        this.player = player;
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Host: one server tick. */
    public void tick() {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        world.tickBlockEntities();
        if (player.currentScreenHandler != null && !player.currentScreenHandler.method_7597(player)) {
            player.closeHandledScreen();
        }
    }
}
