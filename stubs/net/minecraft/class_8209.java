// Stand-in for Minecraft 1.21.1's TabButtonWidget (net.minecraft.client.gui.widget.TabButtonWidget, intermediary class_8209).
package net.minecraft;

public class class_8209 extends class_339 {
    public class_8209(int width, int height) {
        super(0, 0, width, height, null);
    }

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
