// Stand-in for Minecraft 1.20.1 Registries, holding a handful of vanilla entries.
package net.minecraft;

public class class_7923 {
    public static final class_2378<class_3414> field_41172 = new class_2378<>();
    /**
     * Only air, stone and redstone_block are registered, so any other id resolves to air.
     */
    public static final class_7922<class_2248> field_41175 = new class_7922<>("air");
    public static final class_7922<class_1792> field_41178 = new class_7922<>("air");
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>();
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>();

    static {
        class_2378.method_10230(field_41175, new class_2960("air"), class_2246.AIR);
        class_2378.method_10230(field_41175, new class_2960("stone"), class_2246.field_10340);
        class_2378.method_10230(field_41175, new class_2960("redstone_block"), class_2246.REDSTONE_BLOCK);
        class_2378.method_10230(field_41178, new class_2960("air"), new class_1792(new class_1792.class_1793()));
        class_2378.method_10230(field_41178, new class_2960("stone"), new class_1747(class_2246.field_10340, new class_1792.class_1793()));
        class_2378.method_10230(field_41180, new class_2960("flame"), class_2398.field_11240);
        for (String id : new String[] {"smoke", "heart", "note", "cloud", "end_rod", "happy_villager", "soul_fire_flame"}) {
            class_2378.method_10230(field_41180, new class_2960(id), new class_2400());
        }
        // All four ids take a block-state parameter here, whereas the game's dust takes colour and
        // scale.
        for (String id : new String[] {"block", "block_marker", "dust", "falling_dust"}) {
            class_2378.method_10230(field_41180, new class_2960(id), new class_2396<>(class_2388.field_11181));
        }
        class_3414 pling = class_3417.field_14622.comp_349();
        class_2378.method_10230(field_41172, pling.id, pling);
        for (String id : new String[] {"block.note_block.bell", "block.note_block.harp", "block.anvil.land", "block.stone.step", "ui.button.click"}) {
            class_2378.method_10230(field_41172, new class_2960(id), new class_3414(new class_2960(id)));
        }
    }
}
