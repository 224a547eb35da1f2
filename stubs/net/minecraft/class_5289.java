// Stand-in for Minecraft 1.21.1's GameModeSelectionScreen (net.minecraft.client.gui.screen.GameModeSelectionScreen, intermediary class_5289).
package net.minecraft;

public class class_5289 extends class_437 {
    public class_5289() {
        super(null);
    }

    public class_5289.class_5290 field_24569;  // gameMode
    public class_2561 field_25454;  // SELECT_NEXT_TEXT
    public static class class_5290 {
        public class_2561 method_28070() { return null; }  // getText
    }
}
