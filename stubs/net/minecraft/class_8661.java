// Stand-in for Minecraft 1.21.1's RealmsLoadingWidget (net.minecraft.client.realms.gui.RealmsLoadingWidget, intermediary class_8661).
package net.minecraft;

public class class_8661 extends class_339 {
    public class_8661(class_327 arg0, class_2561 arg1) {
        super(0, 0, 0, 0, arg1);
    }

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
