// Stand-in for Minecraft 1.21.1's ControlsOptionsScreen (net.minecraft.client.gui.screen.option.ControlsOptionsScreen, intermediary class_458).
package net.minecraft;

public class class_458 extends class_4667 {
    public class_458(class_437 arg0, class_315 arg1) {
        super(arg0, arg1, null);
    }
}
