// Stand-in for Minecraft 1.21.1's MultiplayerServerListWidget (net.minecraft.client.gui.screen.multiplayer.MultiplayerServerListWidget, intermediary class_4267).
package net.minecraft;

/** The multiplayer server list. */
public class class_4267 extends class_350<class_4267.class_4270> {
    private final class_500 screen;

    public class_4267(class_500 screen, class_310 client, int width, int height, int top, int bottom) {
        super(client, width, height, top, bottom);
        this.screen = screen;
    }

    /** One server row. */
    public static class class_4270 extends class_350.class_351<class_4267.class_4270> {
        private final class_500 field_19118;  // screen

        public class_4270(class_4267 list, class_500 screen, Object server) {
            this.field_19118 = screen;
        }

        protected boolean method_20136() { return false; }  // canConnect

        /**
         * Draws nothing in this stub, unlike Minecraft, which draws the server's icon, name,
         * description and status here.
         */
        @Override
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {}  // render
    }
}
