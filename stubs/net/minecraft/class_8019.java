// Stand-in for Minecraft 1.21.1's NarratedMultilineTextWidget (net.minecraft.client.gui.widget.NarratedMultilineTextWidget, intermediary class_8019).
package net.minecraft;

public class class_8019 extends class_7940 {
    public class_8019(int arg0, class_2561 arg1, class_327 arg2) {
        super(arg0, 0, arg1, arg2);
    }
    /**
     * Drops the boolean and uses both ints as position.
     */
    public class_8019(int arg0, class_2561 arg1, class_327 arg2, boolean arg3, int arg4) {
        super(arg0, arg4, arg1, arg2);
    }
    public class_8019(int arg0, class_2561 arg1, class_327 arg2, int arg3) {
        super(arg0, arg3, arg1, arg2);
    }
}
