// Stand-in for Minecraft 1.21.1's HandledScreen (net.minecraft.client.gui.screen.ingame.HandledScreen, intermediary class_465).
package net.minecraft;

import java.util.List;

/** A screen that shows a screen handler's slots. */
public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected int field_2792 = 176;  // backgroundWidth
    protected int field_2779 = 166;  // backgroundHeight
    protected int field_2776;  // x
    protected int field_2800;  // y
    protected final T field_2797;  // handler
    protected final class_2561 field_29347;  // playerInventoryTitle
    protected class_1735 field_2787;  // focusedSlot

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        // Left null here, unlike HandledScreen, which sets it to the player inventory's display
        // name.
        this.field_29347 = null;
    }

    @Override
    protected void method_25426() {  // init
        this.field_2776 = (field_22789 - field_2792) / 2;
        this.field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public T method_17577() { return field_2797; }  // getScreenHandler

    /**
     * Always an empty list here; HandledScreen gives the stack's tooltip lines.
     */
    protected List<class_2561> method_51454(class_1799 stack) { return List.of(); }  // getTooltipFromItem

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);  // drawBackground

    protected void method_2380(class_332 context, int x, int y) {  // drawMouseoverTooltip
        if (field_2787 != null && field_2787.method_7681()) {
            context.method_51446(field_22793, field_2787.method_7677(), x, y);
        }
    }

    @Override
    public boolean method_25421() { return false; }  // shouldPause
}
