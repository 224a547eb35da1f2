// Stand-in for Minecraft 1.21.1's ContainerWidget (net.minecraft.client.gui.widget.ContainerWidget, intermediary class_9017).
package net.minecraft;

import java.util.List;

/** A widget that holds other elements. */
public abstract class class_9017 extends class_339 implements class_4069 {
    private class_364 focusedElement;
    private boolean dragging;

    public class_9017(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    @Override
    public final boolean method_25397() { return dragging; }  // isDragging

    @Override
    public final void method_25398(boolean dragging) { this.dragging = dragging; }  // setDragging

    @Override
    public class_364 method_25399() { return focusedElement; }  // getFocused

    @Override
    public void method_25395(class_364 focused) {  // setFocused
        if (focusedElement != null) {
            focusedElement.method_25365(false);
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.focusedElement = focused;
    }

    @Override
    public boolean method_25370() { return class_4069.super.method_25370(); }  // isFocused

    @Override
    public void method_25365(boolean focused) { class_4069.super.method_25365(focused); }  // setFocused

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) { return class_4069.super.method_25402(mouseX, mouseY, button); }  // mouseClicked

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) { return class_4069.super.method_25406(mouseX, mouseY, button); }  // mouseReleased

    /**
     * Always false in this stub, so a drag never reaches the focused child. Minecraft's
     * ContainerWidget passes the drag on to its focused element instead.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }  // mouseDragged

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return class_4069.super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount); }  // mouseScrolled

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return class_4069.super.method_25404(keyCode, scanCode, modifiers); }  // keyPressed

    @Override
    public boolean method_25400(char chr, int modifiers) { return class_4069.super.method_25400(chr, modifiers); }  // charTyped

    @Override
    public boolean method_25405(double mouseX, double mouseY) { return super.method_25405(mouseX, mouseY); }  // isMouseOver
}
