// Stand-in for Minecraft 1.21.1's ChatOptionsScreen (net.minecraft.client.gui.screen.option.ChatOptionsScreen, intermediary class_404).
package net.minecraft;

public class class_404 extends class_4667 {
    public class_404(class_437 arg0, class_315 arg1) {
        super(arg0, arg1, null);
    }
}
