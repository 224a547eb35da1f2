// Stand-in for Minecraft 1.21.1's AbstractTextWidget (net.minecraft.client.gui.widget.AbstractTextWidget, intermediary class_8130).
package net.minecraft;

public abstract class class_8130 extends class_339 {
    public class_8130(int arg0, int arg1, int arg2, int arg3, class_2561 arg4, class_327 arg5) {
        super(arg0, arg1, arg2, arg3, arg4);
    }
    public class_8130 method_48978(int arg0) { return null; }  // setTextColor

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations
}
