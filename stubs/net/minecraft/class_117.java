// Stand-in for Minecraft 1.21.1's LootFunction (net.minecraft.loot.function.LootFunction, intermediary class_117).
package net.minecraft;

/** Changes a looted stack. */
public interface class_117 extends class_46, java.util.function.BiFunction<class_1799, class_47, class_1799> {
    public default class_5339<? extends class_117> method_29321() { return null; }  // getType
    @Override
    default class_1799 apply(class_1799 stack, class_47 context) { return stack; }

    /** Builds a loot function. */
    @FunctionalInterface
    interface class_118 {
        class_117 method_515();  // build
    }
}
