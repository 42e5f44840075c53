/*
 * Implements a single-line text field that keeps its text, a caret index and a selection anchor,
 * and scrolls sideways by a pixel offset. Key and character handlers make their edits through
 * insertText or deleteText. Caret moves from keys and clicks go through moveCursorTo. These paths
 * clamp the indices to the current value and then recompute displayOffset so the caret stays in
 * view. Edits pass the new value to the optional responder. The render method reads the same
 * indices to draw the text, a caret that blinks with the tick counter, and the selection box.
 */
package com.cytevia.particleemitter.client.components;

import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_155;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class ScrollableEditBox extends class_339 {
    private final class_327 font;
    private String value = "";
    private int maxLength = Integer.MAX_VALUE;
    private int cursorPos = 0;
    /**
     * Selection anchor. The selected range lies between it and cursorPos in either order, and
     * equal values mean no selection.
     */
    private int highlightPos = 0;
    /**
     * Horizontal scroll in pixels, subtracted from every x position when drawing and never below
     * 0.
     */
    private int displayOffset = 0;
    private boolean canLoseFocus = true;
    private boolean isEditable = true;
    private int textColor = 0xE0E0E0;
    private int textColorUneditable = 0x707070;
    private Consumer<String> responder;
    /**
     * Blink counter for the caret, reset to 0 when the box gains focus.
     */
    private int frame = 0;

    public ScrollableEditBox(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /**
     * Cuts the value to maxLength, puts the caret at the end and collapses the selection there. It
     * notifies the responder even when the text did not change.
     */
    public void setValue(String value) {
        if (value.length() > maxLength) {
            this.value = value.substring(0, maxLength);
        } else {
            this.value = value;
        }
        cursorPos = Math.min(cursorPos, this.value.length());
        highlightPos = Math.min(highlightPos, this.value.length());
        moveCursorToEnd();
        setHighlightPos(cursorPos);
        onValueChange(this.value);
    }

    public String getValue() {
        return value;
    }

    /**
     * The value is only cut when it is too long, and then both indices are re-clamped. The caret
     * is clamped first because setHighlightPos recomputes the scroll from value.substring(0,
     * cursorPos). A negative limit makes substring throw.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
            setCursorPosition(cursorPos);
            setHighlightPos(highlightPos);
            onValueChange(value);
        }
    }

    private void onValueChange(String value) {
        if (responder != null) {
            responder.accept(value);
        }
    }

    /**
     * Advances the counter that rendering reads. If it is never called, frame stays at 0 after
     * focus and the caret stays lit.
     */
    public void tick() {
        frame++;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Returning false leaves the key to other handlers. Hidden, unfocused or read-only boxes
        // take no keys.
        if (!canConsumeInput()) {
            return false;
        } else {
            // The first shortcut selects everything: caret to the end, anchor at 0. The next two
            // hand the selection to field_1774 on the client instance, or insert text taken from
            // it. The fourth does the same handoff and then deletes the selection.
            if (class_437.method_25439(keyCode)) {
                this.moveCursorToEnd();
                this.setHighlightPos(0);
                return true;
            } else if (class_437.method_25438(keyCode)) {
                class_310.method_1551().field_1774.method_1455(this.getHighlighted());
                return true;
            } else if (class_437.method_25437(keyCode)) {
                if (this.isEditable) {
                    this.insertText(class_310.method_1551().field_1774.method_1460());
                }
                return true;
            } else if (class_437.method_25436(keyCode)) {
                class_310.method_1551().field_1774.method_1455(this.getHighlighted());
                if (this.isEditable) {
                    this.insertText("");
                }
                return true;
            } else {
                switch (keyCode) {
                    case GLFW.GLFW_KEY_BACKSPACE:
                        if (this.isEditable) {
                            this.deleteText(-1);
                        }
                        return true;
                    case GLFW.GLFW_KEY_DELETE:
                        if (this.isEditable) {
                            this.deleteText(1);
                        }
                        return true;
                    case GLFW.GLFW_KEY_RIGHT:
                        // With the method_25441 modifier held, the arrows jump a word through
                        // getWordPosition; otherwise they take one step through
                        // class_156.method_27761.
                        if (class_437.method_25441()) {
                            this.moveCursorTo(this.getWordPosition(1));
                        } else {
                            this.moveCursor(1);
                        }
                        return true;
                    case GLFW.GLFW_KEY_LEFT:
                        if (class_437.method_25441()) {
                            this.moveCursorTo(this.getWordPosition(-1));
                        } else {
                            this.moveCursor(-1);
                        }
                        return true;
                    case GLFW.GLFW_KEY_HOME:
                        this.moveCursorToStart();
                        return true;
                    case GLFW.GLFW_KEY_END:
                        this.moveCursorToEnd();
                        return true;
                    default:
                        return false;
                }
            }
        }
    }

    @Override
    public boolean method_25400(char character, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        } else if (class_155.method_643(character)) {
            if (isEditable) {
                insertText(String.valueOf(character));
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean canConsumeInput() {
        return field_22764 && method_25370() && isEditable;
    }

    /**
     * Replaces the selection, or inserts at the caret when there is none, with text filtered by
     * class_155.method_644 and cut to the room left, which is maxLength minus the length once the
     * selection is removed. Example: value "hello", maxLength 8, caret 1 and anchor 3 give room
     * 8-5+2 = 5. Inserting "abcdefg" then keeps "abcde" and yields "habcdelo" with the caret at 6.
     * The anchor then collapses onto the caret.
     */
    private void insertText(String text) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        int availableLength = maxLength - value.length() - (start - end);
        String filteredText = class_155.method_644(text);
        int textLength = filteredText.length();
        if (availableLength < textLength) {
            filteredText = filteredText.substring(0, availableLength);
            textLength = availableLength;
        }
        value = new StringBuilder(value).replace(start, end, filteredText).toString();
        setCursorPosition(start + textLength);
        setHighlightPos(cursorPos);
        onValueChange(value);
    }

    private void deleteText(int direction) {
        // A selection is removed as a whole, whatever the direction.
        if (highlightPos != cursorPos) {
            insertText("");
        } else {
            // Direction -1 removes the step before the caret and +1 the step after. At either end
            // the target equals the caret, so nothing changes and nothing is reported.
            int targetPos = getCursorPos(direction);
            int start = Math.min(targetPos, cursorPos);
            int end = Math.max(targetPos, cursorPos);
            if (start != end) {
                value = new StringBuilder(value).delete(start, end).toString();
                moveCursorTo(start);
                // Collapses the selection even when the modifier check in moveCursorTo kept the old
                // highlight, which may lie past the shortened value.
                setHighlightPos(cursorPos);
                onValueChange(value);
            }
        }
    }

    private int getCursorPos(int direction) {
        return class_156.method_27761(value, cursorPos, direction);
    }

    private int getWordPosition(int direction) {
        return getWordPosition(direction, cursorPos);
    }

    /**
     * Going forward, it jumps to the next space and past the whole run of spaces, or to the end if
     * no space is left. Going back, it skips spaces to the left and then the word before them.
     * With "ab  cd", forward from 0 gives 4, and back from 4 skips to 2 and then to 0. The size of
     * direction sets how many steps are taken.
     */
    private int getWordPosition(int direction, int pos) {
        int currentPos = pos;
        boolean backwards = direction < 0;
        int steps = Math.abs(direction);
        for (int i = 0; i < steps; i++) {
            if (!backwards) {
                int length = value.length();
                currentPos = value.indexOf(' ', currentPos);
                if (currentPos == -1) {
                    currentPos = length;
                } else {
                    while (currentPos < length && value.charAt(currentPos) == ' ') {
                        currentPos++;
                    }
                }
            } else {
                while (currentPos > 0 && value.charAt(currentPos - 1) == ' ') {
                    currentPos--;
                }
                while (currentPos > 0 && value.charAt(currentPos - 1) != ' ') {
                    currentPos--;
                }
            }
        }
        return currentPos;
    }

    private void moveCursor(int direction) {
        moveCursorTo(getCursorPos(direction));
    }

    /**
     * While the method_25442 modifier is held the anchor stays put, so the move grows the
     * selection. Otherwise the selection collapses onto the caret.
     */
    private void moveCursorTo(int pos) {
        setCursorPosition(pos);
        if (!class_437.method_25442()) {
            setHighlightPos(cursorPos);
        }
        updateDisplayOffset();
    }

    private void setCursorPosition(int pos) {
        cursorPos = class_3532.method_15340(pos, 0, value.length());
    }

    private void moveCursorToStart() {
        moveCursorTo(0);
    }

    private void moveCursorToEnd() {
        moveCursorTo(value.length());
    }

    private void setHighlightPos(int pos) {
        highlightPos = class_3532.method_15340(pos, 0, value.length());
        updateDisplayOffset();
    }

    /**
     * Scrolls just enough to keep the caret inside the inner width, with a 5-pixel margin on the
     * right. Example: inner width 92, caret at 120 px and offset 0 gives 120 > 87, so the offset
     * becomes 120-92+5 = 33 and the caret is drawn 87 px in. A caret left of the view pulls the
     * offset back to it. Needs cursorPos already clamped to the value.
     */
    private void updateDisplayOffset() {
        int innerWidth = getInnerWidth();
        String textToCursor = value.substring(0, cursorPos);
        int cursorPixelPos = font.method_1727(textToCursor);
        if (cursorPixelPos - displayOffset < 0) {
            displayOffset = cursorPixelPos;
        } else if (cursorPixelPos - displayOffset > innerWidth - 5) {
            displayOffset = cursorPixelPos - innerWidth + 5;
        }
        displayOffset = Math.max(0, displayOffset);
    }

    public String getHighlighted() {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        return value.substring(start, end);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Turns the mouse x into a pixel position within the whole text: minus the widget x, minus
        // the 4-pixel text inset, plus the scroll.
        int relativeX = (int)mouseX - this.method_46426();
        if (isBordered()) {
            relativeX -= 4;
        }
        relativeX += displayOffset;

        // Takes the last index whose prefix width does not exceed the click, so a click on a
        // character lands before it, and a click past the text lands at the end. Example with
        // 6-pixel characters and x 14: prefix widths 0, 6, 12 and 18 give index 2.
        int clickPos = 0;
        for (int i = 0; i <= value.length(); i++) {
            String substring = value.substring(0, i);
            int width = font.method_1727(substring);
            if (width > relativeX) {
                clickPos = Math.max(0, i - 1);
                break;
            }
            clickPos = i;
        }
        moveCursorTo(clickPos);
    }

    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!field_22764) {
            return;
        }

        // Fills a rectangle 1 pixel larger on each side, white when focused and gray otherwise,
        // then fills the inside black over it, which leaves a frame.
        if (isBordered()) {
            int borderColor = method_25370() ? -1 : 0xFFA0A0A0;
            guiGraphics.method_25294(method_46426() - 1, method_46427() - 1, method_46426() + field_22758 + 1, method_46427() + field_22759 + 1, borderColor);
            guiGraphics.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        }

        int textColor = isEditable ? this.textColor : textColorUneditable;
        int textX = isBordered() ? method_46426() + 4 : method_46426();
        // (height - 8) / 2 centres an 8-pixel text row; a 20-pixel box puts it 6 pixels down.
        int textY = isBordered() ? method_46427() + (field_22759 - 8) / 2 : method_46427();

        int innerWidth = getInnerWidth();
        // Opens a region over the inner text area that the method_44380 call at the end closes, so
        // the two calls must stay paired around all the drawing.
        guiGraphics.method_44379(textX, method_46427(), textX + innerWidth, method_46427() + field_22759);

        String visibleText = getVisibleText();
        if (!visibleText.isEmpty()) {
            guiGraphics.method_51433(font, visibleText, textX - getVisibleOffset(), textY, textColor, false);
        }

        // cursor blinks every 6 ticks while focused
        boolean shouldDrawCursor = method_25370() && (frame / 6) % 2 == 0;
        if (shouldDrawCursor) {
            String textBeforeCursor = value.substring(0, cursorPos);
            int cursorX = textX + font.method_1727(textBeforeCursor) - displayOffset;
            // The caret is drawn only inside the inner width: a 1-pixel bar between characters and
            // an underscore after the last one.
            if (cursorX >= textX && cursorX < textX + innerWidth) {
                if (cursorPos < value.length()) {
                    guiGraphics.method_51739(class_1921.method_51785(), cursorX, textY - 1, cursorX + 1, textY + 9, 0xFFD0D0D0);
                } else {
                    guiGraphics.method_51433(font, "_", cursorX, textY, textColor, false);
                }
            }
        }

        if (highlightPos != cursorPos) {
            renderHighlight(guiGraphics, textX, textY);
        }

        guiGraphics.method_44380();
    }

    private String getVisibleText() {
        return value;
    }

    private int getVisibleOffset() {
        return displayOffset;
    }

    /**
     * Measures the prefix widths up to each end of the selection, shifts them by the scroll and
     * clamps both to the inner area. A selection scrolled fully out of view then gives equal x
     * values and nothing is drawn.
     */
    private void renderHighlight(class_332 guiGraphics, int textX, int textY) {
        int start = Math.min(cursorPos, highlightPos);
        int end = Math.max(cursorPos, highlightPos);
        start = Math.min(start, value.length());
        end = Math.min(end, value.length());

        String textToStart = value.substring(0, start);
        String textToEnd = value.substring(0, end);
        int startX = textX + font.method_1727(textToStart) - displayOffset;
        int endX = textX + font.method_1727(textToEnd) - displayOffset;
        int innerWidth = getInnerWidth();
        startX = Math.max(textX, Math.min(startX, textX + innerWidth));
        endX = Math.max(textX, Math.min(endX, textX + innerWidth));
        if (startX < endX) {
            guiGraphics.method_51739(class_1921.method_51786(), startX, textY - 1, endX, textY + 9, 0xFF0000FF);
        }
    }

    private boolean isBordered() {
        return true;
    }

    private int getInnerWidth() {
        // Removes the 4-pixel text inset on each side of the bordered box.
        return isBordered() ? field_22758 - 8 : field_22758;
    }

    @Override
    public void method_25365(boolean focused) {
        // Keeps focus while canLoseFocus is false. Gaining focus restarts the blink with the caret
        // showing.
        if (canLoseFocus || focused) {
            super.method_25365(focused);
            if (focused) {
                frame = 0;
            }
        }
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {
        narrationElementOutput.method_37034(class_6381.field_33788, class_2561.method_43469("gui.narrate.editBox", method_25369(), value));
    }
}
