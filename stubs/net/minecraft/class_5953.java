// Stand-in for Minecraft 1.21.1's HoneycombItem (net.minecraft.item.HoneycombItem, intermediary class_5953).
package net.minecraft;

public class class_5953 extends class_1792 {
    /** Unwaxed to waxed blocks; mutable, so a loader's registry can add families. */
    public static final java.util.function.Supplier<com.google.common.collect.BiMap<class_2248, class_2248>> field_29560 =
            com.google.common.base.Suppliers.memoize(com.google.common.collect.HashBiMap::create);  // UNWAXED_TO_WAXED_BLOCKS
    public static final java.util.function.Supplier<com.google.common.collect.BiMap<class_2248, class_2248>> field_29561 =
            com.google.common.base.Suppliers.memoize(() -> field_29560.get().inverse());  // WAXED_TO_UNWAXED_BLOCKS
    public class_5953(class_1792.class_1793 settings) { super(settings); }
    public static java.util.Optional<class_2680> method_34720(class_2680 state) {  // getWaxedState
        return java.util.Optional.ofNullable(field_29560.get().get(state.method_26204())).map(block -> block.method_34725(state));
    }
}
