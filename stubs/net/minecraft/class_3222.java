// Stand-in for Minecraft 1.20.1 ServerPlayerEntity: opens menus and sends them to the client.
package net.minecraft;

import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;

public class class_3222 extends class_1657 {
    public final class_3244 networkHandler = new class_3244(this);
    public class_1703 currentScreenHandler;
    private int syncId;

    public class_3222(class_3218 world) {
        super(world);
    }

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        // Unlike Minecraft, a menu already open is not closed before the next one opens.
        syncId = syncId % 100 + 1;
        class_1703 menu = factory.createMenu(syncId, inventory, this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        class_2540 buf = new class_2540();
        if (factory instanceof ExtendedScreenHandlerFactory extended) {
            extended.writeScreenOpeningData(this, buf);
        }
        currentScreenHandler = menu;
        class_310.method_1551().openMenu(menu.type, syncId, factory.method_5476(), buf);
        return OptionalInt.of(syncId);
    }

    /** Host: the server closes the open menu, and the client its screen. */
    public void closeHandledScreen() {
        class_310.method_1551().setScreen(null);
    }
}
