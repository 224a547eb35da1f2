// Stand-in for Minecraft 1.21.1's LootCondition (net.minecraft.loot.condition.LootCondition, intermediary class_5341).
package net.minecraft;

import com.mojang.serialization.Codec;

/** A test on a loot context; written with its type's id under "condition". */
public interface class_5341 extends class_46, java.util.function.Predicate<class_47> {
    Codec<class_5341> field_51809 = Codec.recursive("LootCondition", self ->  // CODEC
            class_7923.field_41135.method_39673().dispatch("condition", class_5341::method_29325, class_5342::codec));

    public default class_5342 method_29325() { return null; }  // getType
    @Override
    default boolean test(class_47 context) { return false; }

    /** Builds a loot condition. */
    @FunctionalInterface
    interface class_210 {
        class_5341 build();
    }
}
