// Stand-in for Minecraft 1.21.1's LayoutWidget (net.minecraft.client.gui.widget.LayoutWidget, intermediary class_8133).
package net.minecraft;

import java.util.function.Consumer;

/** A widget that positions other widgets. */
public interface class_8133 extends class_8021 {
    void method_48227(Consumer<class_8021> consumer);  // forEachElement

    @Override
    default void method_48206(Consumer<class_339> consumer) {  // forEachChild
        method_48227(element -> element.method_48206(consumer));
    }

    default void method_48222() {  // refreshPositions
        method_48227(element -> {
            if (element instanceof class_8133 layout) {
                layout.method_48222();
            }
        });
    }
}
