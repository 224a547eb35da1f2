// Stand-in for Minecraft 1.21.1's SubtitlesHud (net.minecraft.client.gui.hud.SubtitlesHud, intermediary class_359).
package net.minecraft;

public class class_359 {
    public class_359(class_310 arg0) {}
    protected class_359() {}
}
