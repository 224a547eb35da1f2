// Stand-in for Minecraft 1.21.1's GenericContainerScreen (net.minecraft.client.gui.screen.ingame.GenericContainerScreen, intermediary class_476).
package net.minecraft;

public class class_476 extends class_465<class_1707> implements class_3936<class_1707> {
    public class_476(class_1707 arg0, class_1661 arg1, class_2561 arg2) {
        super(arg0, arg1, arg2);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
