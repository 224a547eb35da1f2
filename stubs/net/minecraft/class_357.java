// Stand-in for Minecraft 1.21.1's SliderWidget (net.minecraft.client.gui.widget.SliderWidget, intermediary class_357).
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;  // value
    public class_357(int arg0, int arg1, int arg2, int arg3, class_2561 arg4, double arg5) {
        super(arg0, arg1, arg2, arg3, arg4);
        this.field_22753 = arg5;
    }
    protected abstract void method_25344();  // applyValue

    protected abstract void method_25346();  // updateMessage

    /**
     * Draws nothing, unlike Minecraft's slider, which draws track and message.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

}
