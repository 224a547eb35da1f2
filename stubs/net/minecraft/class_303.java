// Stand-in for Minecraft 1.21.1's ChatHudLine (net.minecraft.client.gui.hud.ChatHudLine, intermediary class_303).
package net.minecraft;

public class class_303 {
    protected class_303() {}
    public static class class_7590 {
    }
}
