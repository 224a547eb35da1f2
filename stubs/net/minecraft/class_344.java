// Stand-in for Minecraft 1.21.1's TexturedButtonWidget (net.minecraft.client.gui.widget.TexturedButtonWidget, intermediary class_344).
package net.minecraft;

public class class_344 extends class_4185 {
    /**
     * The button textures are ignored here, while Minecraft draws the button with them.
     */
    public class_344(int arg0, int arg1, int arg2, int arg3, class_8666 arg4, class_4185.class_4241 arg5) {
        super(arg0, arg1, arg2, arg3, null, arg5, null);
    }
    public class_344(int arg0, int arg1, int arg2, int arg3, class_8666 arg4, class_4185.class_4241 arg5, class_2561 arg6) {
        super(arg0, arg1, arg2, arg3, arg6, arg5, null);
    }
    public class_344(int arg0, int arg1, class_8666 arg2, class_4185.class_4241 arg3, class_2561 arg4) {
        super(arg0, arg1, 0, 0, arg4, arg3, null);
    }
}
