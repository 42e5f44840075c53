// Stand-in for Minecraft 1.20.1 HandledScreen: a centred panel for a menu, its titles, the
// inventory key and the per-tick hook.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25268 = 6;
    protected int field_25270;
    protected final T field_2797;
    private final class_2561 playerInventoryTitle = class_2561.method_43471("container.inventory");

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = (field_22789 - field_2792) / 2;
        int y = (field_22790 - field_2779) / 2;
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        // Titles go at a fixed x offset of 8; the game reads per-screen title position fields.
        context.method_51433(field_22793, title.getString(), x + 8, y + field_25268, 4210752, false);
        context.method_51433(field_22793, playerInventoryTitle.getString(), x + 8, y + field_25270, 4210752, false);
    }

    /** A menu without slots has no slot tooltip to draw. */
    protected void method_2380(class_332 context, int x, int y) {
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            close();
            return true;
        }
        return false;
    }

    @Override
    public final void method_25393() {
        // The game skips the hook and closes the menu when the player is dead or removed.
        method_37432();
    }

    protected void method_37432() {
    }
}
