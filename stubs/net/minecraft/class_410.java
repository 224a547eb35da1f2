// Stand-in for Minecraft 1.21.1's ConfirmScreen (net.minecraft.client.gui.screen.ConfirmScreen, intermediary class_410).
package net.minecraft;

public class class_410 extends class_437 {
    public class_410(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, class_2561 arg1, class_2561 arg2) {
        // The callback and message are ignored here; the game's screen keeps both and answers with
        // the callback.
        super(arg1);
    }
    public class_410(it.unimi.dsi.fastutil.booleans.BooleanConsumer arg0, class_2561 arg1, class_2561 arg2, class_2561 arg3, class_2561 arg4) {
        super(arg1);
    }
}
