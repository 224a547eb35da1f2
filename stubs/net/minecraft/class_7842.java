// Stand-in for Minecraft 1.21.1's TextWidget (net.minecraft.client.gui.widget.TextWidget, intermediary class_7842).
package net.minecraft;

public class class_7842 extends class_8130 {
    public class_7842(int arg0, int arg1, int arg2, int arg3, class_2561 arg4, class_327 arg5) {
        super(arg0, arg1, arg2, arg3, arg4, arg5);
    }
    public class_7842(int arg0, int arg1, class_2561 arg2, class_327 arg3) {
        super(0, 0, arg0, arg1, arg2, arg3);
    }
    public class_7842(class_2561 arg0, class_327 arg1) {
        super(0, 0, 0, 0, arg0, arg1);
    }

    /**
     * Draws nothing here, unlike Minecraft's TextWidget, which draws its text.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
