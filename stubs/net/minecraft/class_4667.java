// Stand-in for Minecraft 1.21.1's GameOptionsScreen (net.minecraft.client.gui.screen.option.GameOptionsScreen, intermediary class_4667).
package net.minecraft;

public class class_4667 extends class_437 {
    public class_315 field_21336;  // gameOptions
    public class_353 field_51824;  // body
    public class_4667(class_437 arg0, class_315 arg1, class_2561 arg2) {
        super(arg2);
    }
}
