// Stand-in for Minecraft 1.21.1's LootCondition (net.minecraft.loot.condition.LootCondition, intermediary class_5341).
package net.minecraft;

public interface class_5341 extends class_46, java.util.function.Predicate<class_47> {
    public static final com.mojang.serialization.Codec field_51809 = null;
    public default class_5342 method_29325() { return null; }  // getType
    @Override
    default boolean test(class_47 context) { return false; }

    /** Builds a loot condition. */
    @FunctionalInterface
    interface class_210 {
        class_5341 build();
    }
}
