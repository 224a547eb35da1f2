// Stand-in for Minecraft 1.21.1's Widget (net.minecraft.client.gui.widget.Widget, intermediary class_8021).
package net.minecraft;

import java.util.function.Consumer;

/** Something with a position and a size in a layout. */
public interface class_8021 {
    void method_46421(int x);  // setX
    void method_46419(int y);  // setY
    int method_46426();  // getX
    int method_46427();  // getY
    int method_25368();  // getWidth
    int method_25364();  // getHeight

    default void method_48229(int x, int y) {  // setPosition
        method_46421(x);
        method_46419(y);
    }

    void method_48206(Consumer<class_339> consumer);  // forEachChild
}
