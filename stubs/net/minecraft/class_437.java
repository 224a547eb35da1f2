// Stand-in for Minecraft 1.21.1's Screen (net.minecraft.client.gui.screen.Screen, intermediary class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A full-window screen: a title and the child widgets it adds in init. */
public abstract class class_437 implements class_4069, class_4068 {
    protected final class_2561 field_22785;  // title
    private final List<class_364> children = new ArrayList<>();
    private final List<class_6379> selectables = new ArrayList<>();
    private final List<class_4068> field_33816 = new ArrayList<>();  // drawables
    protected class_310 field_22787;  // client
    public int field_22789;  // width
    public int field_22790;  // height
    protected class_327 field_22793;  // textRenderer
    private class_364 focused;
    private boolean dragging;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public class_2561 method_25440() { return field_22785; }  // getTitle

    public class_2561 method_25435() { return field_22785; }  // getNarratedTitle

    /**
     * The stub accepts a null client and then leaves the text renderer null; Minecraft reads the
     * client's text renderer without a null check.
     */
    public final void method_25423(class_310 client, int width, int height) {  // init
        this.field_22787 = client;
        this.field_22793 = client == null ? null : client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_37067();
        method_25426();
        method_48640();
    }

    protected void method_25426() {}  // init

    protected void method_48640() {}  // initTabNavigation

    public void method_25410(class_310 client, int width, int height) {  // resize
        method_25423(client, width, height);
    }

    /**
     * Only draws the drawables here; Minecraft's screen calls renderBackground first.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {  // render
        for (class_4068 drawable : field_33816) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which draws the screen's background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}  // renderBackground

    public void method_25393() {}  // tick

    public void method_25432() {}  // removed

    public void method_25419() {  // close
        if (field_22787 != null) {
            field_22787.method_1507(null);
        }
    }

    public boolean method_25421() { return true; }  // shouldPause

    public boolean method_25422() { return true; }  // shouldCloseOnEsc

    /**
     * Code 256 is the GLFW Escape key; the stub lacks Minecraft's Tab and arrow-key focus
     * navigation.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {  // keyPressed
        if (keyCode == 256 && method_25422()) {
            method_25419();
            return true;
        }
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }

    /**
     * Minecraft acts on the style's click event; this stub ignores it.
     */
    public boolean method_25430(class_2583 style) { return false; }  // handleTextClick

    /**
     * Always false here; Minecraft reads the live key state.
     */
    public static boolean method_25441() { return false; }  // hasControlDown

    public static boolean method_25442() { return false; }  // hasShiftDown

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {  // addDrawableChild
        field_33816.add(drawableElement);
        return method_25429(drawableElement);
    }

    protected <T extends class_4068> T method_37060(T drawable) {  // addDrawable
        field_33816.add(drawable);
        return drawable;
    }

    protected <T extends class_364 & class_6379> T method_25429(T child) {  // addSelectableChild
        children.add(child);
        selectables.add(child);
        return child;
    }

    protected void method_37066(class_364 child) {  // remove
        if (child instanceof class_4068 drawable) {
            field_33816.remove(drawable);
        }
        if (child instanceof class_6379 selectable) {
            selectables.remove(selectable);
        }
        children.remove(child);
    }

    protected void method_37067() {  // clearChildren
        field_33816.clear();
        children.clear();
        selectables.clear();
    }

    @Override
    public List<? extends class_364> method_25396() { return children; }  // children

    @Override
    public boolean method_25397() { return dragging; }  // isDragging

    @Override
    public void method_25398(boolean dragging) { this.dragging = dragging; }  // setDragging

    @Override
    public class_364 method_25399() { return focused; }  // getFocused

    @Override
    public void method_25395(class_364 focused) {  // setFocused
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.focused = focused;
    }

    protected void method_37062(class_6382 builder) {  // addScreenNarrations
        builder.method_37034(class_6381.field_33788, method_25435());
    }

    /**
     * Empty here, unlike Minecraft, which narrates when the narrator is on.
     */
    protected void method_37064(boolean onlyChangedNarrations) {}  // narrateScreenIfNarrationEnabled

    public class_5195 method_50024() { return null; }  // getMusic
}
