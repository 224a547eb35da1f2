// Stand-in for Minecraft 1.21.1's ConfirmLinkScreen (net.minecraft.client.gui.screen.ConfirmLinkScreen, intermediary class_407).
package net.minecraft;

public class class_407 extends class_410 {
    public boolean field_2370;  // drawWarning
    public class_2561 field_2372;  // WARNING
    public class_407(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, java.lang.String arg1, boolean arg2) {
        super(arg0, null, null);
    }
    public class_407(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, class_2561 arg1, java.lang.String arg2, boolean arg3) {
        super(arg0, arg1, null);
    }
    public class_407(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, class_2561 arg1, java.net.URI arg2, boolean arg3) {
        super(arg0, arg1, null);
    }
    public class_407(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, class_2561 arg1, class_2561 arg2, java.lang.String arg3, class_2561 arg4, boolean arg5) {
        super(arg0, arg1, arg2);
    }
    public class_407(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, class_2561 arg1, class_2561 arg2, java.net.URI arg3, class_2561 arg4, boolean arg5) {
        super(arg0, arg1, arg2);
    }
    /**
     * Does nothing in this stub; the real open shows a confirm screen that opens the link if
     * accepted and then goes back to the parent screen.
     */
    public static void method_61034(class_437 arg0, java.net.URI arg1, boolean arg2) {}  // open
}
