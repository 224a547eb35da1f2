// Stand-in for Minecraft 1.21.1's StonecutterScreen (net.minecraft.client.gui.screen.ingame.StonecutterScreen, intermediary class_3979).
package net.minecraft;

public class class_3979 extends class_465<class_3971> {
    public boolean field_17670;  // mouseClicked
    public int field_17671;  // scrollOffset
    public boolean field_17672;  // canCraft
    public class_3979(class_3971 arg0, class_1661 arg1, class_2561 arg2) {
        super(arg0, arg1, arg2);
    }
    public boolean method_17954() { return false; }  // shouldScroll

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
