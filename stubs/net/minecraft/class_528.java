// Stand-in for Minecraft 1.21.1's WorldListWidget (net.minecraft.client.gui.screen.world.WorldListWidget, intermediary class_528).
package net.minecraft;

/** The list of saved worlds. */
public class class_528 extends class_350<class_528.class_4272> {
    public class_528(Object parent, class_310 client, int width, int height, int y, int itemHeight, String search, class_528 oldWidget) {
        super(client, width, height, y, itemHeight);
    }

    /** One saved world row. */
    public static class class_4272 extends class_350.class_351<class_528.class_4272> {
        private final class_34 field_19138;  // level

        public class_4272(class_528 list, class_34 level) {
            this.field_19138 = level;
        }

        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {}  // render
    }
}
