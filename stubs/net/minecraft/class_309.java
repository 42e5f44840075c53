// Stand-in for Minecraft 1.20.1 Keyboard: the client's clipboard, kept as a string.
package net.minecraft;

public class class_309 {
    private String clipboard = "";

    public void method_1455(String clipboard) {
        this.clipboard = clipboard;
    }

    public String method_1460() {
        return clipboard;
    }
}
