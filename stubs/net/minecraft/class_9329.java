// Stand-in for Minecraft 1.21.1's ComponentPredicate (net.minecraft.predicate.ComponentPredicate, intermediary class_9329).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

/** Exact component values an item must have (the stand-in keeps none, and reads an empty map). */
public final class class_9329 {
    public static final class_9329 field_49597 = new class_9329(List.of());  // EMPTY
    public static final Codec<class_9329> field_49595 = Codec.unboundedMap(Codec.STRING, Codec.STRING).xmap(m -> field_49597, p -> java.util.Map.of());  // CODEC
    private final List<Object> components;

    public class_9329(List<Object> components) {
        this.components = List.copyOf(components);
    }

    public boolean method_57847() { return components.isEmpty(); }  // isEmpty
}
