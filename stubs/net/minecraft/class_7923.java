// Stand-in for Minecraft 1.21.1's Registries (net.minecraft.registry.Registries, intermediary class_7923).
package net.minecraft;

import com.mojang.serialization.Lifecycle;

/** The built-in registries; each is itself registered in {@link #field_41167}. */
public class class_7923 {
    /**
     * Holds only the registries this stub creates below; Minecraft's root also holds many others,
     * such as the biome source and chunk generator types.
     */
    public static final class_2378<class_2378<?>> field_41167 = new class_2370<>(class_5321.method_29180(class_2960.method_60656("root")), Lifecycle.stable());  // REGISTRIES
    public static final class_2378<class_5338> field_41133 = simple(class_7924.field_41202);  // LOOT_POOL_ENTRY_TYPE
    public static final class_2378<class_5339<?>> field_41134 = simple(class_7924.field_41199);  // LOOT_FUNCTION_TYPE
    public static final class_2378<class_5342> field_41135 = simple(class_7924.field_41198);  // LOOT_CONDITION_TYPE
    public static final class_2378<class_6647<?>> field_41142 = simple(class_7924.field_41256);  // BLOCK_PREDICATE_TYPE
    public static final class_2378<class_3031<?>> field_41144 = simple(class_7924.field_41267);  // FEATURE
    public static final class_2378<class_5142<?>> field_41151 = simple(class_7924.field_41233);  // TRUNK_PLACER_TYPE
    public static final class_2378<class_4663<?>> field_41153 = simple(class_7924.field_41232);  // TREE_DECORATOR_TYPE
    public static final class_2378<class_7375> field_41163 = simple(key("cat_variant"));  // CAT_VARIANT
    public static final class_7922<class_5712> field_41171 = defaulted(class_7924.field_41273, "step", true);  // GAME_EVENT
    public static final class_2378<class_3414> field_41172 = simple(class_7924.field_41225);  // SOUND_EVENT
    public static final class_2378<class_1291> field_41174 = simple(class_7924.field_41208);  // STATUS_EFFECT
    public static final class_7922<class_2248> field_41175 = defaulted(class_7924.field_41254, "air", true);  // BLOCK
    public static final class_7922<class_1299<?>> field_41177 = defaulted(class_7924.field_41266, "pig", true);  // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = defaulted(class_7924.field_41197, "air", true);  // ITEM
    public static final class_2378<class_1842> field_41179 = simple(class_7924.field_41215);  // POTION
    public static final class_2378<class_2396<?>> field_41180 = simple(class_7924.field_41210);  // PARTICLE_TYPE
    public static final class_2378<class_3917<?>> field_41187 = simple(class_7924.field_41207);  // SCREEN_HANDLER
    public static final class_2378<class_1865<?>> field_41189 = simple(class_7924.field_41216);  // RECIPE_SERIALIZER
    public static final class_2378<class_1320> field_41190 = simple(class_7924.field_41251);  // ATTRIBUTE
    public static final class_7922<class_3854> field_41194 = defaulted(key("villager_type"), "plains", false);  // VILLAGER_TYPE
    public static final class_2378<class_2591<?>> field_41181 = simple(class_7924.field_41255);  // BLOCK_ENTITY_TYPE
    public static final class_2378<class_1761> field_44687 = simple(class_7924.field_44688);  // ITEM_GROUP
    public static final class_2378<class_9428> field_50078 = simple(class_7924.field_50082);  // MAP_DECORATION_TYPE

    // Registries the sources reach only through their keys (via field_41167).
    private static final class_2378<class_4140<?>> MEMORY_MODULE_TYPE = simple(class_7924.field_41206);
    private static final class_2378<class_4149<?>> SENSOR_TYPE = simple(class_7924.field_41221);
    private static final class_2378<class_2960> CUSTOM_STAT = simple(class_7924.field_41263);
    private static final class_2378<class_1741> ARMOR_MATERIAL = simple(class_7924.field_48977);
    private static final class_2378<class_9331<?>> DATA_COMPONENT_TYPE = simple(class_7924.field_49659);
    private static final class_2378<class_179<?>> CRITERION = simple(class_7924.field_47498);
    private static final class_2378<class_6018<?>> INT_PROVIDER_TYPE = simple(class_7924.field_41196);
    private static final class_2378<com.mojang.serialization.MapCodec<? extends class_7376>> ENTITY_SUB_PREDICATE_TYPE = simple(class_7924.field_49913);
    private static final class_2378<class_4648<?>> FOLIAGE_PLACER_TYPE = simple(class_7924.field_41271);
    private static final class_2378<class_4652<?>> BLOCK_STATE_PROVIDER_TYPE = simple(class_7924.field_41257);
    private static final class_2378<com.mojang.serialization.MapCodec<? extends class_6910>> DENSITY_FUNCTION_TYPE = simple(class_7924.field_41264);
    private static final class_2378<class_2314<?, ?>> COMMAND_ARGUMENT_TYPE = simple(class_7924.COMMAND_ARGUMENT_TYPE);

    private class_7923() {
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60656(path));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> class_2378<T> simple(class_5321<? extends class_2378<T>> key) {
        class_2370<T> registry = new class_2370<>(key, Lifecycle.stable());
        ((class_2385) field_41167).method_10272(key, registry, class_9248.field_49136);
        return registry;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> class_7922<T> defaulted(class_5321<? extends class_2378<T>> key, String defaultId, boolean intrusive) {
        class_2348<T> registry = new class_2348<>(defaultId, key, Lifecycle.stable(), intrusive);
        ((class_2385) field_41167).method_10272(key, registry, class_9248.field_49136);
        return registry;
    }
}
