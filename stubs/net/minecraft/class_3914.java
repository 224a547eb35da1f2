// Stand-in for Minecraft 1.21.1's ScreenHandlerContext (net.minecraft.screen.ScreenHandlerContext, intermediary class_3914).
package net.minecraft;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;

/** Where a screen handler was opened: a level and a position, or nowhere. */
public interface class_3914 {
    /** A context at the given level and position. */
    static class_3914 method_17392(class_1937 world, class_2338 pos) {  // create
        return new class_3914() {
            @Override
            public <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter) {
                return Optional.ofNullable(getter.apply(world, pos));
            }
        };
    }

    <T> Optional<T> method_17395(BiFunction<class_1937, class_2338, T> getter);  // get

    default void method_17393(BiConsumer<class_1937, class_2338> function) {  // run
        method_17395((world, pos) -> {
            function.accept(world, pos);
            return Optional.empty();
        });
    }
}
