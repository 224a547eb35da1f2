// Stand-in for Minecraft 1.21.1's LoomScreen (net.minecraft.client.gui.screen.ingame.LoomScreen, intermediary class_494).
package net.minecraft;

public class class_494 extends class_465<class_1726> {
    public boolean field_2958;  // scrollbarClicked
    public boolean field_2965;  // canApplyDyePattern
    public int field_39190;  // visibleTopRow
    public class_494(class_1726 arg0, class_1661 arg1, class_2561 arg2) {
        super(arg0, arg1, arg2);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
