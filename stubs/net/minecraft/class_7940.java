// Stand-in for Minecraft 1.21.1's MultilineTextWidget (net.minecraft.client.gui.widget.MultilineTextWidget, intermediary class_7940).
package net.minecraft;

public class class_7940 extends class_8130 {
    public class_7940(int arg0, int arg1, class_2561 arg2, class_327 arg3) {
        super(arg0, arg1, 0, 0, arg2, arg3);
    }
    public class_7940(class_2561 arg0, class_327 arg1) {
        super(0, 0, 0, 0, arg0, arg1);
    }
    /**
     * Gives null, unlike the game's, which returns the widget.
     */
    public class_7940 method_48983(int arg0) { return null; }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget
}
