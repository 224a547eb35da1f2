// Stand-in for Minecraft 1.21.1's ClickableWidget (net.minecraft.client.gui.widget.ClickableWidget, intermediary class_339).
package net.minecraft;

import java.util.function.Consumer;

/** A widget with a position, size, message and focus that can be clicked. */
public abstract class class_339 implements class_4068, class_364, class_8021, class_6379 {
    /**
     * The tooltip is only stored here; the game's widget also draws and narrates it.
     */
    protected int field_22758;  // width
    protected int field_22759;  // height
    private int x;
    private int y;
    private class_2561 message;
    protected boolean field_22762;  // hovered
    public boolean field_22763 = true;  // active
    public boolean field_22764 = true;  // visible
    protected float field_22765 = 1.0F;  // alpha
    private boolean focused;
    private class_7919 tooltip;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    @Override
    public final void method_25394(class_332 context, int mouseX, int mouseY, float delta) {  // render
        if (field_22764) {
            // Hover ignores the scissor area, unlike the game, which also requires the mouse to be
            // inside it.
            this.field_22762 = mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
            method_48579(context, mouseX, mouseY, delta);
        }
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);  // renderWidget

    protected abstract void method_47399(class_6382 builder);  // appendClickableNarrations

    @Override
    public final void method_37020(class_6382 builder) {  // appendNarrations
        method_47399(builder);
    }

    public void method_25348(double mouseX, double mouseY) {}  // onClick

    public void method_25357(double mouseX, double mouseY) {}  // onRelease

    protected void method_25349(double mouseX, double mouseY, double deltaX, double deltaY) {}  // onDrag

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {  // mouseClicked
        if (field_22763 && field_22764 && button == 0 && method_25405(mouseX, mouseY)) {
            // No click sound is played before onClick, unlike the game's widget.
            method_25348(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {  // mouseReleased
        if (button == 0) {
            method_25357(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {  // mouseDragged
        if (button == 0) {
            method_25349(mouseX, mouseY, deltaX, deltaY);
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {  // isMouseOver
        return field_22763 && field_22764 && mouseX >= x && mouseY >= y && mouseX < x + field_22758 && mouseY < y + field_22759;
    }

    public void method_25355(class_2561 message) { this.message = message; }  // setMessage
    public class_2561 method_25369() { return message; }  // getMessage
    public boolean method_49606() { return field_22762; }  // isHovered
    public boolean method_25367() { return field_22762 || focused; }  // isSelected
    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }  // setTooltip
    public class_7919 method_51254() { return tooltip; }  // getTooltip

    @Override
    public boolean method_25370() { return focused; }  // isFocused

    @Override
    public void method_25365(boolean focused) { this.focused = focused; }  // setFocused

    @Override
    public boolean method_37303() { return field_22764 && field_22763; }  // isNarratable

    @Override
    public class_6379.class_6380 method_37018() {  // getType
        if (focused) {
            return class_6379.class_6380.field_33786;
        }
        return field_22762 ? class_6379.class_6380.field_33785 : class_6379.class_6380.field_33784;
    }

    @Override
    public int method_46426() { return x; }  // getX

    @Override
    public int method_46427() { return y; }  // getY

    @Override
    public void method_46421(int x) { this.x = x; }  // setX

    @Override
    public void method_46419(int y) { this.y = y; }  // setY

    @Override
    public int method_25368() { return field_22758; }  // getWidth

    @Override
    public int method_25364() { return field_22759; }  // getHeight

    public void method_25358(int width) { this.field_22758 = width; }  // setWidth

    public void method_53533(int height) { this.field_22759 = height; }  // setHeight

    public void method_55445(int width, int height) {  // setDimensions
        this.field_22758 = width;
        this.field_22759 = height;
    }

    public int method_55442() { return x + field_22758; }  // getRight

    public int method_55443() { return y + field_22759; }  // getBottom

    @Override
    public void method_48206(Consumer<class_339> consumer) { consumer.accept(this); }  // forEachChild
}
