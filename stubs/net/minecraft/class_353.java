// Stand-in for Minecraft 1.21.1's OptionListWidget (net.minecraft.client.gui.widget.OptionListWidget, intermediary class_353).
package net.minecraft;

/** The list of option buttons on an options screen. */
public class class_353 extends class_4265<class_353.class_7958> {
    public class_353(class_310 client, int width, class_4667 optionsScreen) {
        super(client, width, optionsScreen.field_22790, 32, 25);
    }

    public void method_20408(class_7172<?>[] options) {}  // addAll

    /** A row of option widgets. */
    public static class class_7958 extends class_4265.class_4266<class_353.class_7958> {
        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {}  // render

        @Override
        public java.util.List<? extends class_364> method_25396() { return java.util.List.of(); }  // children

        @Override
        public java.util.List<? extends class_6379> method_37025() { return java.util.List.of(); }  // selectableChildren
    }
}
