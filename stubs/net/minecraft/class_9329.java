// Stand-in for Minecraft 1.21.1's ComponentPredicate (net.minecraft.predicate.ComponentPredicate, intermediary class_9329).
package net.minecraft;

import com.mojang.serialization.Codec;

/** Exact component values an item must have, read as a component map (each value by its type's codec). */
public final class class_9329 {
    public static final class_9329 field_49597 = new class_9329(class_9326.field_49588);  // EMPTY
    public static final Codec<class_9329> field_49595 = class_9326.field_49589.xmap(class_9329::new, predicate -> predicate.components);  // CODEC
    private final class_9326 components;

    public class_9329(class_9326 components) {
        this.components = components;
    }

    public boolean method_57847() { return components.method_57848(); }  // isEmpty
}
