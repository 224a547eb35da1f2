// Stand-in for Minecraft 1.21.1's ButtonTextures (net.minecraft.client.gui.screen.ButtonTextures, intermediary class_8666).
package net.minecraft;

public class class_8666 {
    public class_8666(class_2960 arg0, class_2960 arg1) {}
    public class_8666(class_2960 arg0, class_2960 arg1, class_2960 arg2) {}
    protected class_8666() {}
}
