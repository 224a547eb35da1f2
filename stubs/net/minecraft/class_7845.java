// Stand-in for Minecraft 1.21.1's GridWidget (net.minecraft.client.gui.widget.GridWidget, intermediary class_7845).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Lays widgets out in rows and columns. */
public class class_7845 implements class_8133 {
    private final List<class_8021> children = new ArrayList<>();
    private int x;
    private int y;
    private int width;
    private int height;

    @Override
    public void method_46421(int x) { this.x = x; }  // setX

    @Override
    public void method_46419(int y) { this.y = y; }  // setY

    @Override
    public int method_46426() { return x; }  // getX

    @Override
    public int method_46427() { return y; }  // getY

    @Override
    public int method_25368() { return width; }  // getWidth

    @Override
    public int method_25364() { return height; }  // getHeight

    public class_7845(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Row, column and spans are ignored here; Minecraft's grid places the widget in that cell and
     * sizes itself.
     */
    public <T extends class_8021> T method_46453(T widget, int row, int column, int occupiedRows, int occupiedColumns) {  // add
        children.add(widget);
        return widget;
    }

    @Override
    public void method_48227(Consumer<class_8021> consumer) { children.forEach(consumer); }  // forEachElement
}
