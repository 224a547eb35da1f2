// Stand-in for Minecraft 1.21.1's ElementListWidget (net.minecraft.client.gui.widget.ElementListWidget, intermediary class_4265).
package net.minecraft;

import java.util.List;

/** A list whose rows hold child elements. */
public abstract class class_4265<E extends class_4265.class_4266<E>> extends class_350<E> {
    public class_4265(class_310 client, int width, int height, int y, int itemHeight) {
        super(client, width, height, y, itemHeight);
    }

    /** A row made of child elements. */
    public abstract static class class_4266<E extends class_4265.class_4266<E>> extends class_350.class_351<E> implements class_4069 {
        private class_364 focused;
        private boolean dragging;

        @Override
        public boolean method_25397() { return dragging; }  // isDragging

        @Override
        public void method_25398(boolean dragging) { this.dragging = dragging; }  // setDragging

        @Override
        public class_364 method_25399() { return focused; }  // getFocused

        /**
         * The stub only stores the element; the game's entry also takes focus from the old element
         * and gives it to the new one.
         */
        @Override
        public void method_25395(class_364 focused) { this.focused = focused; }  // setFocused

        @Override
        public void method_25365(boolean focused) { class_4069.super.method_25365(focused); }  // setFocused

        @Override
        public boolean method_25370() { return class_4069.super.method_25370(); }  // isFocused

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) { return class_4069.super.method_25402(mouseX, mouseY, button); }  // mouseClicked

        @Override
        public boolean method_25406(double mouseX, double mouseY, int button) { return class_4069.super.method_25406(mouseX, mouseY, button); }  // mouseReleased

        @Override
        public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return class_4069.super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount); }  // mouseScrolled

        @Override
        public boolean method_25404(int keyCode, int scanCode, int modifiers) { return class_4069.super.method_25404(keyCode, scanCode, modifiers); }  // keyPressed

        @Override
        public boolean method_25400(char chr, int modifiers) { return class_4069.super.method_25400(chr, modifiers); }  // charTyped

        public abstract List<? extends class_6379> method_37025();  // selectableChildren
    }
}
