// Stand-in for Minecraft 1.21.1's DefaultAttributeRegistry (net.minecraft.entity.attribute.DefaultAttributeRegistry, intermediary class_5135).
package net.minecraft;

/**
 * The default attributes of each living entity type. Loader stand-ins add their mods' types
 * through {@link #register}, as Fabric API's and NeoForge's attribute hooks do in the game.
 */
public final class class_5135 {
    /**
     * A mutable map, unlike the fixed map Minecraft builds once, so register can add or replace a
     * type's container after class loading.
     */
    private static final java.util.Map<class_1299<? extends class_1309>, class_5132> DEFAULT_ATTRIBUTE_REGISTRY = new java.util.LinkedHashMap<>();

    static {
        class_5132 animal = class_1308.method_26828().method_26868(class_5134.field_23716, 10.0).method_26868(class_5134.field_23719, 0.25).method_26866();
        class_5132 horse = class_1308.method_26828().method_26867(class_5134.field_23728).method_26868(class_5134.field_23716, 53.0).method_26868(class_5134.field_23719, 0.225F).method_26868(class_5134.field_47761, 1.0).method_26866();
        class_5132 hostile = class_1588.method_26918().method_26866();
        class_5132 zombie = class_1642.method_26940().method_26866();
        class_5132 skeleton = class_1547.method_26905().method_26866();
        // Only these two types and the types in the lists below get defaults here, fewer than
        // Minecraft's living entity types, each of which has a definition in the game; any other
        // type gets null from get and false from hasDefinitionFor until register adds it.
        put(class_1299.field_6097, class_1657.method_26956().method_26866());
        put(class_1299.field_6131, class_1309.method_26827().method_26866());
        for (class_1299<? extends class_1309> t : java.util.List.<class_1299<? extends class_1309>>of(class_1299.field_6093, class_1299.field_6085, class_1299.field_6143,
                class_1299.field_6132, class_1299.field_6115, class_1299.field_6140, class_1299.field_16281, class_1299.field_6081, class_1299.field_17943,
                class_1299.field_6146, class_1299.field_20346, class_1299.field_6042, class_1299.field_6055, class_1299.field_28315, class_1299.field_30052,
                class_1299.field_37419, class_1299.field_37420, class_1299.field_42622, class_1299.field_47754, class_1299.field_23214, class_1299.field_6113,
                class_1299.field_6104, class_1299.field_6108, class_1299.field_6087, class_1299.field_6114, class_1299.field_28402, class_1299.field_6062,
                class_1299.field_6070, class_1299.field_6073, class_1299.field_6077, class_1299.field_17713, class_1299.field_6147, class_1299.field_6047)) {
            put(t, animal);
        }
        for (class_1299<? extends class_1309> t : java.util.List.<class_1299<? extends class_1309>>of(class_1299.field_6139, class_1299.field_6067, class_1299.field_6057,
                class_1299.field_6075, class_1299.field_6048, class_1299.field_6074, class_1299.field_17714, class_1299.field_40116)) {
            put(t, horse);
        }
        for (class_1299<? extends class_1309> t : java.util.List.<class_1299<? extends class_1309>>of(class_1299.field_6051, class_1299.field_6071, class_1299.field_6123,
                class_1299.field_6054, class_1299.field_6050)) {
            put(t, zombie);
        }
        for (class_1299<? extends class_1309> t : java.util.List.<class_1299<? extends class_1309>>of(class_1299.field_6137, class_1299.field_6098, class_1299.field_6076,
                class_1299.field_49148)) {
            put(t, skeleton);
        }
        for (class_1299<? extends class_1309> t : java.util.List.<class_1299<? extends class_1309>>of(class_1299.field_6091, class_1299.field_6079, class_1299.field_6084,
                class_1299.field_6099, class_1299.field_6109, class_1299.field_6134, class_1299.field_6105, class_1299.field_22281, class_1299.field_21973,
                class_1299.field_23696, class_1299.field_47244, class_1299.field_6119, class_1299.field_6116, class_1299.field_6107, class_1299.field_6078)) {
            put(t, hostile);
        }
    }

    private class_5135() {}

    private static void put(class_1299<? extends class_1309> type, class_5132 container) {
        DEFAULT_ATTRIBUTE_REGISTRY.put(type, container);
    }

    /** Sets the default attributes of a (mod's) living entity type. */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        put(type, container);
    }

    public static class_5132 method_26873(class_1299<? extends class_1309> type) {  // get
        return DEFAULT_ATTRIBUTE_REGISTRY.get(type);
    }

    public static boolean method_26875(class_1299<?> type) {  // hasDefinitionFor
        return DEFAULT_ATTRIBUTE_REGISTRY.containsKey(type);
    }
}
