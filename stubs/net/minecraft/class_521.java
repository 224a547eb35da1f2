// Stand-in for Minecraft 1.21.1's PackListWidget (net.minecraft.client.gui.screen.pack.PackListWidget, intermediary class_521).
package net.minecraft;

/** A list of resource packs. */
public class class_521 extends class_350<class_521.class_4271> {
    public class_521(class_310 client, int width, int height, class_2561 title) {
        super(client, width, height, 33, 36);
    }

    /** One resource pack row. */
    public static class class_4271 extends class_350.class_351<class_521.class_4271> {
        private final class_5369.class_5371 field_19129;  // pack

        public class_4271(class_310 client, class_521 widget, class_5369.class_5371 pack) {
            this.field_19129 = pack;
        }

        public boolean method_20152() { return false; }  // isSelectable

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {}  // render
    }
}
