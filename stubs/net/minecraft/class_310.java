// Stand-in for Minecraft 1.20.1 MinecraftClient: one integrated session (a client world and
// player, and the server beside them) and the host actions a player takes.
package net.minecraft;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    /** The GUI-scaled window size screens are opened at. */
    public static final int WIDTH = 427;
    public static final int HEIGHT = 240;
    private static class_310 instance;

    public final class_315 field_1690 = new class_315();
    public final class_309 field_1774 = new class_309();
    public final class_327 textRenderer = new class_327();
    public final class_638 world = new class_638();
    public final class_1657 player = new class_1657(world);
    public final MinecraftServer server;
    public class_437 currentScreen;
    int modifiers;
    private final class_776 blockRenderManager = new class_776();

    private class_310() {
        class_3218 serverWorld = new class_3218(world);
        class_3222 serverPlayer = new class_3222(serverWorld);
        serverWorld.setPlayer(serverPlayer);
        server = new MinecraftServer(serverWorld, serverPlayer);
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Host: starts a new integrated session with both players at the origin. */
    public static class_310 startSession() {
        instance = new class_310();
        return instance;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    /** Host: moves the player on both sides. */
    public void movePlayer(double x, double y, double z) {
        player.setPos(x, y, z);
        server.player.setPos(x, y, z);
    }

    /** Host: right-clicks a block, first on the client world, then on the server world. */
    public void rightClick(class_2338 pos) {
        class_2680 clientState = world.getBlockState(pos);
        clientState.owner.method_9534(clientState, world, pos, player, class_1268.MAIN_HAND, new class_3965(pos));
        class_2680 serverState = server.world.getBlockState(pos);
        serverState.owner.method_9534(serverState, server.world, pos, server.player, class_1268.MAIN_HAND, new class_3965(pos));
    }

    /** The server opened a menu: the client builds its own from the opening data and shows its screen. */
    void openMenu(class_3917<?> type, int syncId, class_2561 title, class_2540 buf) {
        // Only Fabric extended menu types open here; any other type fails this cast, while
        // Minecraft opens vanilla menus too.
        class_1703 menu = ((ExtendedScreenHandlerType<?>) type).create(syncId, player.inventory, buf);
        setScreen(class_3929.open(menu, player.inventory, title));
    }

    /** Shows a screen, or with null closes the open one together with the server's menu. */
    public void setScreen(class_437 screen) {
        // The previous screen gets no removed() call here, unlike Minecraft.
        currentScreen = screen;
        if (screen != null) {
            screen.init(this, WIDTH, HEIGHT);
        } else {
            server.player.currentScreenHandler = null;
        }
    }

    /** Host: one client tick. */
    public void tick() {
        if (currentScreen != null) {
            currentScreen.method_25393();
        }
    }

    /** Host: a left click on the open screen. */
    public boolean click(double x, double y) {
        return currentScreen.method_25402(x, y, 0);
    }

    /** Host: the mouse wheel over the open screen. */
    public boolean scroll(double x, double y, double amount) {
        return currentScreen.method_25401(x, y, amount);
    }

    /** Host: a key press with the GLFW modifier bits held. */
    public boolean press(int keyCode, int modifiers) {
        this.modifiers = modifiers;
        try {
            return currentScreen.method_25404(keyCode, 0, modifiers);
        } finally {
            this.modifiers = 0;
        }
    }

    /** Host: typed characters, sent to the open screen one by one. */
    public void type(String text) {
        for (char chr : text.toCharArray()) {
            currentScreen.method_25400(chr, 0);
        }
    }

    /** Host: draws the open screen and returns what was drawn. */
    public class_332 render() {
        class_332 context = new class_332();
        currentScreen.method_25394(context, 0, 0, 0f);
        return context;
    }
}
