// Stand-in for Minecraft 1.21.1's RegistryKeys (net.minecraft.registry.RegistryKeys, intermediary class_7924).
package net.minecraft;

/**
 * Declares only some of the game's registry keys; others that the real class has, such as the chat
 * type key, are absent here.
 */
public class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(class_2960.method_60656("block"));  // BLOCK
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.method_29180(class_2960.method_60656("item"));  // ITEM
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.method_29180(class_2960.method_60656("entity_type"));  // ENTITY_TYPE
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = class_5321.method_29180(class_2960.method_60656("block_entity_type"));  // BLOCK_ENTITY_TYPE
    public static final class_5321<class_2378<class_3917<?>>> field_41207 = class_5321.method_29180(class_2960.method_60656("menu"));  // SCREEN_HANDLER
    public static final class_5321<class_2378<class_1291>> field_41208 = class_5321.method_29180(class_2960.method_60656("mob_effect"));  // STATUS_EFFECT
    public static final class_5321<class_2378<class_2396<?>>> field_41210 = class_5321.method_29180(class_2960.method_60656("particle_type"));  // PARTICLE_TYPE
    public static final class_5321<class_2378<class_1842>> field_41215 = class_5321.method_29180(class_2960.method_60656("potion"));  // POTION
    public static final class_5321<class_2378<class_1865<?>>> field_41216 = class_5321.method_29180(class_2960.method_60656("recipe_serializer"));  // RECIPE_SERIALIZER
    public static final class_5321<class_2378<class_3414>> field_41225 = class_5321.method_29180(class_2960.method_60656("sound_event"));  // SOUND_EVENT
    public static final class_5321<class_2378<class_4663<?>>> field_41232 = class_5321.method_29180(class_2960.method_60656("worldgen/tree_decorator_type"));  // TREE_DECORATOR_TYPE
    public static final class_5321<class_2378<class_5142<?>>> field_41233 = class_5321.method_29180(class_2960.method_60656("worldgen/trunk_placer_type"));  // TRUNK_PLACER_TYPE
    public static final class_5321<class_2378<class_4648<?>>> field_41271 = class_5321.method_29180(class_2960.method_60656("worldgen/foliage_placer_type"));  // FOLIAGE_PLACER_TYPE
    public static final class_5321<class_2378<class_4652<?>>> field_41257 = class_5321.method_29180(class_2960.method_60656("worldgen/block_state_provider_type"));  // BLOCK_STATE_PROVIDER_TYPE
    public static final class_5321<class_2378<com.mojang.serialization.MapCodec<? extends class_6910>>> field_41264 = class_5321.method_29180(class_2960.method_60656("worldgen/density_function_type"));  // DENSITY_FUNCTION_TYPE
    public static final class_5321<class_2378<class_3031<?>>> field_41267 = class_5321.method_29180(class_2960.method_60656("worldgen/feature"));  // FEATURE
    public static final class_5321<class_2378<class_4140<?>>> field_41206 = class_5321.method_29180(class_2960.method_60656("memory_module_type"));  // MEMORY_MODULE_TYPE
    public static final class_5321<class_2378<class_4149<?>>> field_41221 = class_5321.method_29180(class_2960.method_60656("sensor_type"));  // SENSOR_TYPE
    public static final class_5321<class_2378<class_1320>> field_41251 = class_5321.method_29180(class_2960.method_60656("attribute"));  // ATTRIBUTE
    public static final class_5321<class_2378<class_5712>> field_41273 = class_5321.method_29180(class_2960.method_60656("game_event"));  // GAME_EVENT
    public static final class_5321<class_2378<class_1741>> field_48977 = class_5321.method_29180(class_2960.method_60656("armor_material"));  // ARMOR_MATERIAL
    public static final class_5321<class_2378<class_9331<?>>> field_49659 = class_5321.method_29180(class_2960.method_60656("data_component_type"));  // DATA_COMPONENT_TYPE
    public static final class_5321<class_2378<class_179<?>>> field_47498 = class_5321.method_29180(class_2960.method_60656("trigger_type"));  // CRITERION
    public static final class_5321<class_2378<class_6647<?>>> field_41256 = class_5321.method_29180(class_2960.method_60656("block_predicate_type"));  // BLOCK_PREDICATE_TYPE
    public static final class_5321<class_2378<class_6018<?>>> field_41196 = class_5321.method_29180(class_2960.method_60656("int_provider_type"));  // INT_PROVIDER_TYPE
    public static final class_5321<class_2378<class_5342>> field_41198 = class_5321.method_29180(class_2960.method_60656("loot_condition_type"));  // LOOT_CONDITION_TYPE
    public static final class_5321<class_2378<class_5338>> field_41202 = class_5321.method_29180(class_2960.method_60656("loot_pool_entry_type"));  // LOOT_POOL_ENTRY_TYPE
    public static final class_5321<class_2378<class_5339<?>>> field_41199 = class_5321.method_29180(class_2960.method_60656("loot_function_type"));  // LOOT_FUNCTION_TYPE
    public static final class_5321<class_2378<class_2960>> field_41263 = class_5321.method_29180(class_2960.method_60656("custom_stat"));  // CUSTOM_STAT
    public static final class_5321<class_2378<com.mojang.serialization.MapCodec<? extends class_7376>>> field_49913 = class_5321.method_29180(class_2960.method_60656("entity_sub_predicate_type"));  // ENTITY_SUB_PREDICATE_TYPE
    public static final class_5321<class_2378<class_9428>> field_50082 = class_5321.method_29180(class_2960.method_60656("map_decoration_type"));  // MAP_DECORATION_TYPE
    public static final class_5321<class_2378<class_9793>> field_52176 = class_5321.method_29180(class_2960.method_60656("jukebox_song"));  // JUKEBOX_SONG
    public static final class_5321<class_2378<class_52>> field_50079 = class_5321.method_29180(class_2960.method_60656("loot_table"));  // LOOT_TABLE
    public static final class_5321<class_2378<class_1535>> field_41209 = class_5321.method_29180(class_2960.method_60656("painting_variant"));  // PAINTING_VARIANT
    public static final class_5321<class_2378<class_8056>> field_42082 = class_5321.method_29180(class_2960.method_60656("trim_pattern"));  // TRIM_PATTERN
    public static final class_5321<class_2378<class_8054>> field_42083 = class_5321.method_29180(class_2960.method_60656("trim_material"));  // TRIM_MATERIAL
    public static final class_5321<class_2378<class_8110>> field_42534 = class_5321.method_29180(class_2960.method_60656("damage_type"));  // DAMAGE_TYPE
    public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.method_29180(class_2960.method_60656("enchantment"));  // ENCHANTMENT
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.method_29180(class_2960.method_60656("dimension"));  // WORLD
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.method_29180(class_2960.method_60656("dimension_type"));  // DIMENSION_TYPE
    public static final class_5321<class_2378<class_5363>> field_41224 = class_5321.method_29180(class_2960.method_60656("dimension"));  // DIMENSION
    public static final class_5321<class_2378<class_1959>> field_41236 = class_5321.method_29180(class_2960.method_60656("worldgen/biome"));  // BIOME
    public static final class_5321<class_2378<class_2975<?, ?>>> field_41239 = class_5321.method_29180(class_2960.method_60656("worldgen/configured_feature"));  // CONFIGURED_FEATURE
    public static final class_5321<class_2378<class_5284>> field_41243 = class_5321.method_29180(class_2960.method_60656("worldgen/noise_settings"));  // CHUNK_GENERATOR_SETTINGS
    public static final class_5321<class_2378<class_5216.class_5487>> field_41244 = class_5321.method_29180(class_2960.method_60656("worldgen/noise"));  // NOISE_PARAMETERS
    public static final class_5321<class_2378<class_6796>> field_41245 = class_5321.method_29180(class_2960.method_60656("worldgen/placed_feature"));  // PLACED_FEATURE
    public static final class_5321<class_2378<class_3195>> field_41246 = class_5321.method_29180(class_2960.method_60656("worldgen/structure"));  // STRUCTURE
    public static final class_5321<class_2378<class_7059>> field_41248 = class_5321.method_29180(class_2960.method_60656("worldgen/structure_set"));  // STRUCTURE_SET
    public static final class_5321<class_2378<class_3785>> field_41249 = class_5321.method_29180(class_2960.method_60656("worldgen/template_pool"));  // TEMPLATE_POOL
    public static final class_5321<class_2378<class_7145>> field_41250 = class_5321.method_29180(class_2960.method_60656("worldgen/world_preset"));  // WORLD_PRESET
    public static final class_5321<class_2378<class_8197>> field_43089 = class_5321.method_29180(class_2960.method_60656("worldgen/multi_noise_biome_source_parameter_list"));  // MULTI_NOISE_BIOME_SOURCE_PARAMETER_LIST
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.method_29180(class_2960.method_60656("creative_mode_tab"));  // ITEM_GROUP
    public static final class_5321<class_2378<class_2582>> field_41252 = class_5321.method_29180(class_2960.method_60656("banner_pattern"));  // BANNER_PATTERN
    /** Mojang's name, as NeoForge code spells it. */
    public static final class_5321<class_2378<class_2314<?, ?>>> COMMAND_ARGUMENT_TYPE = class_5321.method_29180(class_2960.method_60656("command_argument_type"));
    public static final class_5321<class_2378<class_161>> field_52177 = class_5321.method_29180(class_2960.method_60656("advancement"));  // ADVANCEMENT
    public static final class_5321<class_2378<class_1860<?>>> field_52178 = class_5321.method_29180(class_2960.method_60656("recipe"));  // RECIPE

    private class_7924() {
    }
}
