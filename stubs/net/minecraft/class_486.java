// Stand-in for Minecraft 1.21.1's EnchantmentScreen (net.minecraft.client.gui.screen.ingame.EnchantmentScreen, intermediary class_486).
package net.minecraft;

public class class_486 extends class_465<class_1718> {
    public class_486(class_1718 arg0, class_1661 arg1, class_2561 arg2) {
        super(arg0, arg1, arg2);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
