// Stand-in for Minecraft 1.21.1's BuiltinRegistries (net.minecraft.registry.BuiltinRegistries, intermediary class_7887).
package net.minecraft;

import com.mojang.serialization.Lifecycle;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

public final class class_7887 {
    /** The data-driven worldgen registries the lookup holds beside the built-in ones. */
    private static final List<class_5321<? extends class_2378<?>>> WORLDGEN = List.of(
            class_7924.field_41236, class_7924.field_41239, class_7924.field_41245, class_7924.field_41246,
            class_7924.field_41248, class_7924.field_41249, class_7924.field_41250, class_7924.field_41243);

    private class_7887() {
    }

    /**
     * A lookup over the built-in registries and the worldgen registries that data generation reads;
     * the stand-in has no built-in data-driven entries, so the worldgen registries are empty.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_7225.class_7874 method_46817() {  // createWrapperLookup
        class_5455 builtIn = class_5455.method_40302(class_7923.field_41167);
        List<class_5455.class_6892<?>> worldgen = new ArrayList<>();
        for (class_5321<? extends class_2378<?>> key : WORLDGEN) {
            worldgen.add(new class_5455.class_6892(key, new class_2370(key, Lifecycle.stable()).method_40276()));
        }
        return new class_5455.class_6891(Stream.concat(builtIn.method_40311(), worldgen.stream()));
    }
}
