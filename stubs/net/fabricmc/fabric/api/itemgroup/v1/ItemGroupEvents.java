// Stand-in for Fabric API's ItemGroupEvents: listeners per creative tab, run when the tab is built.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_1935;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> registryKey) {
        return EVENTS.computeIfAbsent(registryKey, key -> new Event<>());
    }

    /** Host: builds a tab, running its listeners, and returns the items they added. */
    public static List<class_1935> buildTab(class_5321<class_1761> registryKey) {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        modifyEntriesEvent(registryKey).listeners().forEach(listener -> listener.modifyEntries(entries));
        return entries.items();
    }

    @FunctionalInterface
    public interface ModifyEntries {
        void modifyEntries(FabricItemGroupEntries entries);
    }
}
