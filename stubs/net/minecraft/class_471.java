// Stand-in for Minecraft 1.21.1's AnvilScreen (net.minecraft.client.gui.screen.ingame.AnvilScreen, intermediary class_471).
package net.minecraft;

public class class_471 extends class_465<class_1703> {
    public class_471(class_1703 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {}  // drawBackground
}
