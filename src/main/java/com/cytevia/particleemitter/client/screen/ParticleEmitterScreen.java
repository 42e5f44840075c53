/*
 * Builds a client-only editor for a particle emitter block entity: nine text fields filled from
 * the block entity's current values, a filtered and scrollable suggestion popup for the particle
 * id, and an Apply button. method_25426 creates the widgets. The particle field's responder
 * rebuilds filteredSuggestions on each edit, and the key, wheel and click handlers move
 * selectedSuggestion and suggestionScrollOffset, which renderSuggestions reads every frame. Apply
 * parses the numeric fields and sends an UpdateParticleEmitterPacket through Fabric's client
 * networking; nothing in this class writes to the block entity.
 */
package com.cytevia.particleemitter.client.screen;

import com.cytevia.particleemitter.blockentity.ParticleEmitterBlockEntity;
import com.cytevia.particleemitter.client.components.ScrollableEditBox;
import com.cytevia.particleemitter.menu.ParticleEmitterMenu;
import com.cytevia.particleemitter.network.UpdateParticleEmitterPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;
import org.lwjgl.glfw.GLFW;

/**
 * Fabric marks this class as client-side only, so server code must not reference it.
 */
@Environment(EnvType.CLIENT)
public class ParticleEmitterScreen extends class_465<ParticleEmitterMenu> {
    private ScrollableEditBox particleTypeField;
    private class_342 offsetXField;
    private class_342 offsetYField;
    private class_342 offsetZField;
    private class_342 sizeXField;
    private class_342 sizeYField;
    private class_342 sizeZField;
    private class_342 particleCountField;
    private class_342 tickDelayField;

    /**
     * Built once in the constructor, in the order the registry iterates, and never changed
     * afterwards.
     */
    private List<String> particleSuggestions = new ArrayList<>();
    /**
     * Holds the matching subset of particleSuggestions in the same order; the popup and the
     * navigation handlers act only while this list is non-empty.
     */
    private List<String> filteredSuggestions = new ArrayList<>();
    /**
     * Index into filteredSuggestions, where -1 means no row is selected; the key handler keeps it
     * between -1 and size - 1.
     */
    private int selectedSuggestion = -1;
    /**
     * Index of the first visible row; each row is 12 pixels tall, so the popup is at most 5 * 12 =
     * 60 pixels high.
     */
    private int suggestionScrollOffset = 0;
    private static final int MAX_VISIBLE_SUGGESTIONS = 5;

    public ParticleEmitterScreen(ParticleEmitterMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // The panel is 200 by 200. The large inventory label offset pushes that label far outside
        // the panel, and the title sits at 6.
        this.field_2779 = 200;
        this.field_2792 = 200;
        this.field_25270 = 1000;
        this.field_25268 = 6;

        // Initialize particle suggestions
        class_7923.field_41180.forEach(particleType -> {
            class_2960 key = class_7923.field_41180.method_10221(particleType);
            if (key != null) {
                String particleId = key.toString();
                // Skip these particle types
                if (!particleId.equals("minecraft:block") &&
                        !particleId.equals("minecraft:block_marker") &&
                        !particleId.equals("minecraft:dust") &&
                        !particleId.equals("minecraft:falling_dust")) {
                    particleSuggestions.add(particleId);
                }
            }
        });
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Left edge that centres the 200-wide panel, using integer division, e.g. (427 - 200) / 2
        // = 113.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // The block entity's getters fill every field, so the form shows the stored values each
        // time the widgets are built.
        ParticleEmitterBlockEntity blockEntity = this.field_2797.getBlockEntity();

        // Particle type field with suggestions
        this.particleTypeField = new ScrollableEditBox(this.field_22793, x + 60, y + 20, 120, 20,
                class_2561.method_43470("Particle"));
        this.particleTypeField.setValue(blockEntity.getParticleType());
        this.particleTypeField.setMaxLength(Integer.MAX_VALUE);
        // The responder is attached after setValue, so the initial value does not run
        // onParticleTypeChanged and the popup stays closed until the user edits.
        this.particleTypeField.setResponder(this::onParticleTypeChanged);
        this.method_37063(this.particleTypeField);

        // Offset fields
        this.offsetXField = createNumberField(x + 60, y + 45, 35, blockEntity.getOffsetX());
        this.offsetYField = createNumberField(x + 105, y + 45, 35, blockEntity.getOffsetY());
        this.offsetZField = createNumberField(x + 150, y + 45, 35, blockEntity.getOffsetZ());

        // Size fields
        this.sizeXField = createNumberField(x + 60, y + 70, 35, blockEntity.getSizeX());
        this.sizeYField = createNumberField(x + 105, y + 70, 35, blockEntity.getSizeY());
        this.sizeZField = createNumberField(x + 150, y + 70, 35, blockEntity.getSizeZ());

        // Particle count and delay
        this.particleCountField = createNumberField(x + 60, y + 95, 50, blockEntity.getParticleCount());
        this.tickDelayField = createNumberField(x + 140, y + 95, 50, blockEntity.getTickDelay());

        // Apply button
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), button -> {
            this.sendUpdatePacket();
        }).method_46434(x + 70, y + 125, 60, 20).method_46431());
    }

    @Override
    protected void method_37432() {
        // Runs once per client tick; the edit box's cursor blink counts these ticks.
        this.particleTypeField.tick();
    }

    /**
     * String.valueOf gives "0.5" for a Float and "3" for an Integer. The field has no input
     * filter, so non-numeric text is only caught later in sendUpdatePacket. The field is
     * registered with the screen and returned so the caller can read it later.
     */
    private class_342 createNumberField(int x, int y, int width, Number value) {
        class_342 field = new class_342(this.field_22793, x, y, width, 20, class_2561.method_43473());
        field.method_1852(String.valueOf(value));
        field.method_1880(Integer.MAX_VALUE);
        this.method_37063(field);
        return field;
    }

    /**
     * Matching is a case-insensitive substring test, so typing "FLA" keeps every id that contains
     * "fla". Empty text leaves the list empty, which closes the popup. Selection and scroll are
     * reset because the old indices pointed into the previous list.
     */
    private void onParticleTypeChanged(String text) {
        // Filter suggestions based on input
        filteredSuggestions.clear();
        if (!text.isEmpty()) {
            String lower = text.toLowerCase(Locale.ROOT);
            for (String suggestion : particleSuggestions) {
                if (suggestion.toLowerCase(Locale.ROOT).contains(lower)) {
                    filteredSuggestions.add(suggestion);
                }
            }
        }
        selectedSuggestion = -1;
        suggestionScrollOffset = 0;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Returning false before the super call keeps the base handler from acting on this key
        // while any of the nine fields has focus. With no field focused, the key falls through to
        // super.
        if (this.field_22787 != null && this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            // Don't let the inventory key close the screen while a field is focused
            if (this.particleTypeField.method_25370() || this.offsetXField.method_25370() ||
                    this.offsetYField.method_25370() || this.offsetZField.method_25370() ||
                    this.sizeXField.method_25370() || this.sizeYField.method_25370() ||
                    this.sizeZField.method_25370() || this.particleCountField.method_25370() ||
                    this.tickDelayField.method_25370()) {
                return false;
            }
        }

        // Handle suggestion navigation
        if (this.particleTypeField.method_25370() && !filteredSuggestions.isEmpty()) {
            if (keyCode == GLFW.GLFW_KEY_DOWN) {
                // Down stops at the last row, and the first press from -1 selects row 0. With 8
                // matches and offset 0, reaching row 5 gives 5 >= 0 + 5, so the offset becomes 1
                // and rows 1 to 5 are shown.
                selectedSuggestion = Math.min(selectedSuggestion + 1, filteredSuggestions.size() - 1);
                // Auto-scroll if selection goes below visible area
                if (selectedSuggestion >= suggestionScrollOffset + MAX_VISIBLE_SUGGESTIONS) {
                    suggestionScrollOffset = selectedSuggestion - MAX_VISIBLE_SUGGESTIONS + 1;
                }
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_UP) {
                // Up stops at -1, which clears the selection and leaves the scroll offset where it
                // is.
                selectedSuggestion = Math.max(selectedSuggestion - 1, -1);
                // Auto-scroll if selection goes above visible area
                if (selectedSuggestion >= 0 && selectedSuggestion < suggestionScrollOffset) {
                    suggestionScrollOffset = selectedSuggestion;
                }
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_ENTER && selectedSuggestion >= 0) {
                this.particleTypeField.setValue(filteredSuggestions.get(selectedSuggestion));
                // The list is cleared after setValue, so the popup is closed when the handler
                // returns, whatever setValue does.
                filteredSuggestions.clear();
                selectedSuggestion = -1;
                suggestionScrollOffset = 0;
                return true;
            }
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double delta) {
        if (!filteredSuggestions.isEmpty() && particleTypeField.method_25370()) {
            int sugX = particleTypeField.method_46426();
            int sugY = particleTypeField.method_46427() + 22;
            int visibleSuggestions = Math.min(filteredSuggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            // The hit box matches the drawn popup: 120 wide and visibleSuggestions * 12 high below
            // the field. Wheel input outside it goes to super.
            if (mouseX >= sugX && mouseX <= sugX + 120 && mouseY >= sugY && mouseY <= sugY + visibleSuggestions * 12) {
                // Scroll through suggestions
                if (delta > 0) {
                    suggestionScrollOffset = Math.max(0, suggestionScrollOffset - 1);
                } else if (delta < 0) {
                    // The last offset that still fills five rows, e.g. 8 matches give a maximum of
                    // 3.
                    int maxOffset = Math.max(0, filteredSuggestions.size() - MAX_VISIBLE_SUGGESTIONS);
                    suggestionScrollOffset = Math.min(maxOffset, suggestionScrollOffset + 1);
                }
                return true;
            }
        }
        return super.method_25401(mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Handle suggestion clicks
        if (!filteredSuggestions.isEmpty()) {
            int x = particleTypeField.method_46426();
            int y = particleTypeField.method_46427() + 22;
            int visibleSuggestions = Math.min(filteredSuggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            for (int i = 0; i < visibleSuggestions; i++) {
                int actualIndex = i + suggestionScrollOffset;
                // Stops before reading past the end of the list in case the offset leaves fewer
                // rows than visibleSuggestions.
                if (actualIndex >= filteredSuggestions.size()) break;

                // Row bounds are inclusive at both ends, so a click on the shared edge of two rows
                // picks the upper one, which is tested first.
                if (mouseX >= x && mouseX <= x + 120 && mouseY >= y + i * 12 && mouseY <= y + (i + 1) * 12) {
                    this.particleTypeField.setValue(filteredSuggestions.get(actualIndex));
                    filteredSuggestions.clear();
                    selectedSuggestion = -1;
                    suggestionScrollOffset = 0;
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    protected void method_2389(class_332 guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Background
        guiGraphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF8B8B8B);
        guiGraphics.method_25294(x + 1, y + 1, x + this.field_2792 - 1, y + this.field_2779 - 1, 0xFFC6C6C6);

        // Border
        guiGraphics.method_25294(x, y, x + this.field_2792, y + 1, 0xFF373737);
        guiGraphics.method_25294(x, y, x + 1, y + this.field_2779, 0xFF373737);
        guiGraphics.method_25294(x + this.field_2792 - 1, y, x + this.field_2792, y + this.field_2779, 0xFF373737);
        guiGraphics.method_25294(x, y + this.field_2779 - 1, x + this.field_2792, y + this.field_2779, 0xFF373737);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        this.method_25420(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, delta);

        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // Field labels
        guiGraphics.method_51433(this.field_22793, "Particle:", x + 10, y + 25, 4210752, false);
        guiGraphics.method_51433(this.field_22793, "Offset:", x + 10, y + 50, 4210752, false);
        guiGraphics.method_51433(this.field_22793, "Size:", x + 10, y + 75, 4210752, false);
        guiGraphics.method_51433(this.field_22793, "Count:", x + 10, y + 100, 4210752, false);
        guiGraphics.method_51433(this.field_22793, "Delay:", x + 115, y + 100, 4210752, false);

        // Runs after the labels and before the popup, so the popup is painted over everything
        // drawn before it.
        this.method_2380(guiGraphics, mouseX, mouseY);

        // Draw particle type suggestions
        this.renderSuggestions(guiGraphics);
    }

    private void renderSuggestions(class_332 guiGraphics) {
        if (!filteredSuggestions.isEmpty()) {
            int sugX = particleTypeField.method_46426();
            int sugY = particleTypeField.method_46427() + 22;
            int visibleSuggestions = Math.min(filteredSuggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            // Draw suggestion box background
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0, 0, 300);

            // A one-pixel black frame around the 120-wide box.
            guiGraphics.method_25294(sugX - 1, sugY - 1, sugX + 121, sugY + visibleSuggestions * 12 + 1, 0xFF000000);
            guiGraphics.method_25294(sugX, sugY, sugX + 120, sugY + visibleSuggestions * 12, 0xFF3C3C3C);

            // Draw suggestions
            for (int i = 0; i < visibleSuggestions; i++) {
                int actualIndex = i + suggestionScrollOffset;
                if (actualIndex >= filteredSuggestions.size()) break;

                // The selected row gets a lighter band only while it lies within the visible rows.
                if (actualIndex == selectedSuggestion) {
                    guiGraphics.method_25294(sugX, sugY + i * 12, sugX + 120, sugY + (i + 1) * 12, 0xFF5C5C5C);
                }
                guiGraphics.method_51433(this.field_22793, filteredSuggestions.get(actualIndex), sugX + 2, sugY + i * 12 + 2, 0xFFFFFF, false);
            }

            // Draw scrollbar if needed
            if (filteredSuggestions.size() > MAX_VISIBLE_SUGGESTIONS) {
                int scrollBarX = sugX + 122;
                int scrollBarHeight = visibleSuggestions * 12;
                int scrollBarThumbHeight = Math.max(4, scrollBarHeight * MAX_VISIBLE_SUGGESTIONS / filteredSuggestions.size());
                int scrollBarThumbY = sugY + (scrollBarHeight - scrollBarThumbHeight) * suggestionScrollOffset / (filteredSuggestions.size() - MAX_VISIBLE_SUGGESTIONS);

                guiGraphics.method_25294(scrollBarX, sugY, scrollBarX + 6, sugY + scrollBarHeight, 0xFF2A2A2A);
                guiGraphics.method_25294(scrollBarX + 1, scrollBarThumbY, scrollBarX + 5, scrollBarThumbY + scrollBarThumbHeight, 0xFF8B8B8B);
            }

            guiGraphics.method_51448().method_22909();
        }
    }

    /**
     * Every numeric field must parse, or no update is sent at all; for example "1.5" in the count
     * field fails Integer.parseInt and the whole send is dropped without a message. The particle
     * id is sent as typed, with no check against the suggestions.
     */
    private void sendUpdatePacket() {
        try {
            ParticleEmitterBlockEntity blockEntity = this.field_2797.getBlockEntity();
            UpdateParticleEmitterPacket packet = new UpdateParticleEmitterPacket(
                    blockEntity.method_11016(),
                    this.particleTypeField.getValue(),
                    Float.parseFloat(this.offsetXField.method_1882()),
                    Float.parseFloat(this.offsetYField.method_1882()),
                    Float.parseFloat(this.offsetZField.method_1882()),
                    Float.parseFloat(this.sizeXField.method_1882()),
                    Float.parseFloat(this.sizeYField.method_1882()),
                    Float.parseFloat(this.sizeZField.method_1882()),
                    Integer.parseInt(this.particleCountField.method_1882()),
                    Integer.parseInt(this.tickDelayField.method_1882())
            );

            // The packet writes itself into a fresh buffer, which is sent under
            // UpdateParticleEmitterPacket.ID.
            class_2540 buf = PacketByteBufs.create();
            packet.toBuf(buf);
            ClientPlayNetworking.send(UpdateParticleEmitterPacket.ID, buf);
        } catch (NumberFormatException e) {
            // Invalid number format, ignore
        }
    }
}
