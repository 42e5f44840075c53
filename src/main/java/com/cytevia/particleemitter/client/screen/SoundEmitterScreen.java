/*
 * Client screen for editing a sound emitter block, with a sound id field that has an autocomplete
 * dropdown, plus volume and pitch fields whose starting values come from the block entity when the
 * widgets are built. Typing in the sound field refilters the registered sound ids into
 * filteredSuggestions. The key, scroll, click and render handlers all read and move the shared
 * selectedSuggestion and suggestionScrollOffset over that list. Apply parses the fields and sends
 * an update packet, while Test sends only the block position. The dropdown is drawn last and
 * raised in depth, so it sits over the other widgets.
 */
package com.cytevia.particleemitter.client.screen;

import com.cytevia.particleemitter.blockentity.SoundEmitterBlockEntity;
import com.cytevia.particleemitter.client.components.ScrollableEditBox;
import com.cytevia.particleemitter.menu.SoundEmitterMenu;
import com.cytevia.particleemitter.network.TestSoundPacket;
import com.cytevia.particleemitter.network.UpdateSoundEmitterPacket;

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

@Environment(EnvType.CLIENT)
public class SoundEmitterScreen extends class_465<SoundEmitterMenu> {
    private ScrollableEditBox soundTypeField;
    private class_342 volumeField;
    private class_342 pitchField;
    /**
     * Holds every registered sound id as text, filled once in the constructor; filteredSuggestions
     * holds the subset that matches the current sound field text.
     */
    private List<String> soundSuggestions = new ArrayList<>();
    private List<String> filteredSuggestions = new ArrayList<>();
    /**
     * Index into filteredSuggestions of the highlighted row, or -1 when no row is highlighted;
     * Enter only applies a pick when it is 0 or more.
     */
    private int selectedSuggestion = -1;
    /**
     * Index of the first filtered entry shown; the visible rows run from this offset to offset +
     * 4.
     */
    private int suggestionScrollOffset = 0;
    private static final int MAX_VISIBLE_SUGGESTIONS = 5;

    public SoundEmitterScreen(SoundEmitterMenu menu, class_1661 playerInventory, class_2561 title) {
        super(menu, playerInventory, title);
        // Panel height 166 and width 200, used below to centre the panel.
        this.field_2779 = 166;
        this.field_2792 = 200;
        this.field_25270 = 1000;
        this.field_25268 = 6;

        // Walks the sound registry and stores each id as a string; entries for which no id comes
        // back are skipped.
        class_7923.field_41172.forEach(soundEvent -> {
            class_2960 key = class_7923.field_41172.method_10221(soundEvent);
            if (key != null) {
                soundSuggestions.add(key.toString());
            }
        });
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Centres the panel, so on a 400 by 300 screen x = (400 - 200) / 2 = 100 and y = (300 -
        // 166) / 2 = 67.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        // The menu supplies the block entity whose values fill the fields; the Test button below
        // captures the same reference.
        SoundEmitterBlockEntity blockEntity = this.field_2797.getBlockEntity();

        soundTypeField = new ScrollableEditBox(this.field_22793, x + 60, y + 20, 120, 20, class_2561.method_43470("Sound"));
        soundTypeField.setValue(blockEntity.getSoundType());
        // Lifts the length cap so long namespaced ids are not cut off; createNumberField does the
        // same for the number fields.
        soundTypeField.setMaxLength(Integer.MAX_VALUE);
        // Each text change refilters the dropdown through onSoundTypeChanged.
        soundTypeField.setResponder(this::onSoundTypeChanged);
        this.method_37063(soundTypeField);

        volumeField = createNumberField(x + 60, y + 50, 50, blockEntity.getVolume());
        pitchField = createNumberField(x + 140, y + 50, 50, blockEntity.getPitch());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Apply"), button -> sendUpdatePacket())
            .method_46434(x + 70, y + 80, 60, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Test"), button -> {
            // The packet carries only the block position, so it includes none of the unapplied
            // edits in the fields.
            TestSoundPacket packet = new TestSoundPacket(blockEntity.method_11016());
            class_2540 buf = PacketByteBufs.create();
            packet.toBuf(buf);
            ClientPlayNetworking.send(TestSoundPacket.ID, buf);
        }).method_46434(x + 140, y + 80, 50, 20).method_46431());
    }

    @Override
    protected void method_37432() {
        // Runs once per client tick; the edit box's cursor blink counts these ticks.
        soundTypeField.tick();
    }

    /**
     * Builds a 20-tall field showing value through String.valueOf, so a float 1.0 appears as
     * "1.0". It registers the field as a child widget so that it draws and takes input.
     */
    private class_342 createNumberField(int x, int y, int width, Number value) {
        class_342 field = new class_342(this.field_22793, x, y, width, 20, class_2561.method_43473());
        field.method_1852(String.valueOf(value));
        field.method_1880(Integer.MAX_VALUE);
        this.method_37063(field);
        return field;
    }

    /**
     * Rebuilds the dropdown as a case-insensitive substring match, so typing "STEP" keeps every id
     * that contains "step". Empty text leaves the list empty, which hides the dropdown. Selection
     * and scroll are reset because their indices refer to the old list.
     */
    private void onSoundTypeChanged(String text) {
        filteredSuggestions.clear();

        if (!text.isEmpty()) {
            String lower = text.toLowerCase(Locale.ROOT);
            for (String suggestion : soundSuggestions) {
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
        // While any of the three fields has focus, a key matching this bound option returns false
        // before super sees it, so typing that key into a field does not set off the screen's own
        // handling.
        if (field_22787 != null && field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            if (soundTypeField.method_25370() || volumeField.method_25370() || pitchField.method_25370()) {
                return false;
            }
        }

        // Arrow keys and Enter only drive the dropdown while the sound field has focus and there
        // are matches; otherwise they fall through to super.
        if (soundTypeField.method_25370() && !filteredSuggestions.isEmpty()) {
            if (keyCode == GLFW.GLFW_KEY_DOWN) {
                // Down stops at the last match and scrolls to keep the highlighted row visible.
                // With 8 matches and offset 0, moving from row 4 to row 5 gives 5 >= 0 + 5, so the
                // offset becomes 1 and rows 1 to 5 show.
                selectedSuggestion = Math.min(selectedSuggestion + 1, filteredSuggestions.size() - 1);
                if (selectedSuggestion >= suggestionScrollOffset + MAX_VISIBLE_SUGGESTIONS) {
                    suggestionScrollOffset = selectedSuggestion - MAX_VISIBLE_SUGGESTIONS + 1;
                }
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_UP) {
                // Up can go back to -1, which clears the highlight. The offset is only pulled back
                // while a row is still highlighted, so at -1 the view stays where it was.
                selectedSuggestion = Math.max(selectedSuggestion - 1, -1);
                if (selectedSuggestion >= 0 && selectedSuggestion < suggestionScrollOffset) {
                    suggestionScrollOffset = selectedSuggestion;
                }
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_ENTER && selectedSuggestion >= 0) {
                // Copies the highlighted id into the field, then empties the list so the dropdown
                // closes and the indices reset.
                soundTypeField.setValue(filteredSuggestions.get(selectedSuggestion));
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
        // Wheel scrolling is only taken over the dropdown's area, which is 120 wide, starts 22
        // below the field's top and gives 12 pixels to each visible row.
        if (!filteredSuggestions.isEmpty() && soundTypeField.method_25370()) {
            int sugX = soundTypeField.method_46426();
            int sugY = soundTypeField.method_46427() + 22;
            int visibleSuggestions = Math.min(filteredSuggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            if (mouseX >= sugX && mouseX <= sugX + 120 && mouseY >= sugY && mouseY <= sugY + visibleSuggestions * 12) {
                if (delta > 0) {
                    suggestionScrollOffset = Math.max(0, suggestionScrollOffset - 1);
                } else if (delta < 0) {
                    // The largest offset that still fills every row: with 8 matches it is 8 - 5 =
                    // 3, which shows entries 3 to 7.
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
        // Rows can be clicked whenever the list is non-empty, even without focus, which matches
        // renderSuggestions drawing without a focus check.
        if (!filteredSuggestions.isEmpty()) {
            int x = soundTypeField.method_46426();
            int y = soundTypeField.method_46427() + 22;
            int visibleSuggestions = Math.min(filteredSuggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            for (int i = 0; i < visibleSuggestions; i++) {
                int actualIndex = i + suggestionScrollOffset;
                if (actualIndex >= filteredSuggestions.size()) break;

                // Row i spans y + i*12 to y + (i+1)*12 inclusive, so a pixel on a shared edge
                // picks the upper row, because that row is checked first.
                if (mouseX >= x && mouseX <= x + 120 && mouseY >= y + i * 12 && mouseY <= y + (i + 1) * 12) {
                    // The clicked row is applied directly, without going through
                    // selectedSuggestion, and the list is then cleared to close the dropdown.
                    soundTypeField.setValue(filteredSuggestions.get(actualIndex));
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
        // Draws a grey rectangle with a lighter inner fill, then four dark 1-pixel strips along
        // the top, left, right and bottom edges.
        guiGraphics.method_25294(x, y, x + this.field_2792, y + this.field_2779, 0xFF8B8B8B);
        guiGraphics.method_25294(x + 1, y + 1, x + this.field_2792 - 1, y + this.field_2779 - 1, 0xFFC6C6C6);
        guiGraphics.method_25294(x, y, x + this.field_2792, y + 1, 0xFF373737);
        guiGraphics.method_25294(x, y, x + 1, y + this.field_2779, 0xFF373737);
        guiGraphics.method_25294(x + this.field_2792 - 1, y, x + this.field_2792, y + this.field_2779, 0xFF373737);
        guiGraphics.method_25294(x, y + this.field_2779 - 1, x + this.field_2792, y + this.field_2779, 0xFF373737);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        // Draw order matters: the background comes first, then the widgets through super, then the
        // labels and method_2380, and the dropdown last so that nothing covers it.
        method_25420(guiGraphics);
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;
        // Label colour 4210752 is 0x404040, a dark grey, drawn without shadow.
        guiGraphics.method_51433(this.field_22793, "Sound:", x + 10, y + 25, 4210752, false);
        guiGraphics.method_51433(this.field_22793, "Volume:", x + 10, y + 55, 4210752, false);
        guiGraphics.method_51433(this.field_22793, "Pitch:", x + 115, y + 55, 4210752, false);
        this.method_2380(guiGraphics, mouseX, mouseY);
        renderSuggestions(guiGraphics);
    }

    private void renderSuggestions(class_332 guiGraphics) {
        if (!filteredSuggestions.isEmpty()) {
            int sugX = soundTypeField.method_46426();
            int sugY = soundTypeField.method_46427() + 22;
            int visibleSuggestions = Math.min(filteredSuggestions.size(), MAX_VISIBLE_SUGGESTIONS);

            // Pushes the pose and shifts it 300 toward the viewer so the dropdown draws over the
            // widgets; the pose is popped at the end of this block.
            guiGraphics.method_51448().method_22903();
            guiGraphics.method_51448().method_46416(0, 0, 300);

            // A black box one pixel larger on each side frames the dark grey list area.
            guiGraphics.method_25294(sugX - 1, sugY - 1, sugX + 121, sugY + visibleSuggestions * 12 + 1, 0xFF000000);
            guiGraphics.method_25294(sugX, sugY, sugX + 120, sugY + visibleSuggestions * 12, 0xFF3C3C3C);

            for (int i = 0; i < visibleSuggestions; i++) {
                int actualIndex = i + suggestionScrollOffset;
                if (actualIndex >= filteredSuggestions.size()) break;

                // Only the highlighted entry gets a lighter row, and it shows only while that
                // entry is scrolled into view.
                if (actualIndex == selectedSuggestion) {
                    guiGraphics.method_25294(sugX, sugY + i * 12, sugX + 120, sugY + (i + 1) * 12, 0xFF5C5C5C);
                }
                guiGraphics.method_51433(this.field_22793, filteredSuggestions.get(actualIndex), sugX + 2, sugY + i * 12 + 2, 0xFFFFFF, false);
            }

            if (filteredSuggestions.size() > MAX_VISIBLE_SUGGESTIONS) {
                int scrollBarX = sugX + 122;
                int scrollBarHeight = visibleSuggestions * 12;
                // The thumb is sized by the visible share of the list and placed by the offset.
                // With 20 matches, the track is 60, the thumb is 60*5/20 = 15 and the largest
                // offset is 15, so thumbY = sugY + 45*offset/15. The divisor is never zero because
                // this branch needs more than 5 matches.
                int scrollBarThumbHeight = Math.max(4, scrollBarHeight * MAX_VISIBLE_SUGGESTIONS / filteredSuggestions.size());
                int scrollBarThumbY = sugY + (scrollBarHeight - scrollBarThumbHeight) * suggestionScrollOffset / (filteredSuggestions.size() - MAX_VISIBLE_SUGGESTIONS);

                guiGraphics.method_25294(scrollBarX, sugY, scrollBarX + 6, sugY + scrollBarHeight, 0xFF2A2A2A);
                guiGraphics.method_25294(scrollBarX + 1, scrollBarThumbY, scrollBarX + 5, scrollBarThumbY + scrollBarThumbHeight, 0xFF8B8B8B);
            }

            guiGraphics.method_51448().method_22909();
        }
    }

    /**
     * Reads the three fields when Apply is clicked. Volume and pitch must parse as floats, so
     * "1.5" works but "" or "abc" throws and nothing is sent. This method sends the values as
     * typed and does not clamp them.
     */
    private void sendUpdatePacket() {
        try {
            SoundEmitterBlockEntity blockEntity = this.field_2797.getBlockEntity();
            UpdateSoundEmitterPacket packet = new UpdateSoundEmitterPacket(
                blockEntity.method_11016(),
                soundTypeField.getValue(),
                Float.parseFloat(volumeField.method_1882()),
                Float.parseFloat(pitchField.method_1882())
            );
            class_2540 buf = PacketByteBufs.create();
            packet.toBuf(buf);
            ClientPlayNetworking.send(UpdateSoundEmitterPacket.ID, buf);
        } catch (NumberFormatException e) {
            // Invalid number input: nothing is sent
        }
    }
}
