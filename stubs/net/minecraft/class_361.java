// Stand-in for Minecraft 1.21.1's ToggleButtonWidget (net.minecraft.client.gui.widget.ToggleButtonWidget, intermediary class_361).
package net.minecraft;

public class class_361 extends class_339 {
    public class_361(int arg0, int arg1, int arg2, int arg3, boolean arg4) {
        super(arg0, arg1, arg2, arg3, null);
    }
    /**
     * Always false, ignoring arg4; Minecraft returns the toggled state.
     */
    public boolean method_1965() { return false; }  // isToggled

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
