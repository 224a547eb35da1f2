// Stand-in for Minecraft 1.21.1's ScrollableWidget (net.minecraft.client.gui.widget.ScrollableWidget, intermediary class_7528).
package net.minecraft;

public abstract class class_7528 extends class_339 {
    public boolean field_39498;  // scrollbarDragged

    public class_7528(int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }
    public int method_44385() { return 0; }  // getPaddingDoubled
    public boolean method_44392() { return false; }  // overflows
    public int method_53532() { return 0; }  // getScrollerWidth

    @Override
    protected void method_47399(class_6382 builder) {}  // appendClickableNarrations
}
