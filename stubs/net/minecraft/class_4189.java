// Stand-in for Minecraft 1.21.1's AccessibilityOptionsScreen (net.minecraft.client.gui.screen.option.AccessibilityOptionsScreen, intermediary class_4189).
package net.minecraft;

public class class_4189 extends class_4667 {
    public class_4189(class_437 arg0, class_315 arg1) {
        super(arg0, arg1, null);
    }
}
