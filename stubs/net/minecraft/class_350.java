// Stand-in for Minecraft 1.21.1's EntryListWidget (net.minecraft.client.gui.widget.EntryListWidget, intermediary class_350).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** A scrolling list of entries. */
public abstract class class_350<E extends class_350.class_351<E>> extends class_9017 {
    protected final class_310 field_22740;  // client
    protected final int field_22741;  // itemHeight
    private final List<E> children = new ArrayList<>();
    protected boolean field_22744 = true;  // centerListVertically
    private boolean field_22750;  // scrolling
    private E selected;

    public class_350(class_310 client, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, null);
        this.field_22740 = client;
        this.field_22741 = itemHeight;
    }

    @Override
    public List<E> method_25396() { return children; }  // children

    /**
     * Unlike Minecraft, adding an entry does not set its parent list, so the entry's focus check
     * stays false.
     */
    protected int method_25321(E entry) {  // addEntry
        children.add(entry);
        return children.size() - 1;
    }

    protected void method_25339() { children.clear(); }  // clearEntries

    public E method_25334() { return selected; }  // getSelectedOrNull

    public void method_25313(E entry) { this.selected = entry; }  // setSelected

    public int method_25322() { return 220; }  // getRowWidth

    protected int method_25329() { return method_46426() + field_22758 / 2 + method_25322() / 2 + 6; }  // getScrollbarX

    /**
     * Always false here, while Minecraft shows the scrollbar when the list can scroll.
     */
    protected boolean method_57717() { return false; }  // isScrollbarVisible

    protected E method_25336() { return children.isEmpty() ? null : children.get(0); }

    /**
     * Draws nothing here, while Minecraft renders the rows and the scrollbar.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {}  // renderWidget

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations

    /** One row of the list. */
    public abstract static class class_351<E extends class_350.class_351<E>> implements class_364 {
        @Deprecated
        class_350<E> field_22752;  // parentList

        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);  // render

        @Override
        public void method_25365(boolean focused) {}  // setFocused

        @Override
        public boolean method_25370() { return field_22752 != null && field_22752.method_25399() == this; }  // isFocused
    }
}
