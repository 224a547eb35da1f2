// Stand-in for Minecraft 1.21.1's MouseOptionsScreen (net.minecraft.client.gui.screen.option.MouseOptionsScreen, intermediary class_4288).
package net.minecraft;

public class class_4288 extends class_4667 {
    public class_4288(class_437 arg0, class_315 arg1) {
        super(arg0, arg1, null);
    }
}
