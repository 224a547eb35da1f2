// Stand-in for Minecraft 1.21.1's MerchantScreen (net.minecraft.client.gui.screen.ingame.MerchantScreen, intermediary class_492).
package net.minecraft;

public class class_492 extends class_465<class_1728> {
    public int field_19161;  // selectedIndex
    public int field_19163;  // indexStartOffset
    public boolean field_19164;  // scrolling
    public class_492(class_1728 arg0, class_1661 arg1, class_2561 arg2) {
        super(arg0, arg1, arg2);
    }
    public void method_2496() {}  // syncRecipeIndex

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
