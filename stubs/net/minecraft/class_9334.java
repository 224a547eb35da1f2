// Stand-in for Minecraft 1.21.1's DataComponentTypes (net.minecraft.component.DataComponentTypes, intermediary class_9334).
package net.minecraft;

/** The vanilla data component types the sources use. */
public class class_9334 {
    private class_9334() {}

    /** Builds the type and registers it in the data component type registry under the vanilla id. */
    @SuppressWarnings("unchecked")
    private static <T> class_9331<T> register(String id, class_9331.class_9332<T> builder) {
        // No builder in this stub sets a packet codec, so every type here gives null from
        // method_58912, while Minecraft gives max_stack_size and most other types a network codec.
        class_9331<T> type = builder.method_57880();
        class_2378<class_9331<?>> registry = (class_2378<class_9331<?>>) class_7923.field_41167.method_10223(class_7924.field_49659.method_29177());
        class_2378.method_10230(registry, class_2960.method_60656(id), type);
        return type;
    }

    public static final class_9331<Integer> field_50071 = register("max_stack_size", class_9331.<Integer>method_57873().method_57881(com.mojang.serialization.Codec.intRange(1, 99)));  // MAX_STACK_SIZE (kept for the items' stack size)
    public static final class_9331<Integer> field_50072 = register("max_damage", class_9331.<Integer>method_57873().method_57881(com.mojang.serialization.Codec.intRange(1, Integer.MAX_VALUE)));  // MAX_DAMAGE
    public static final class_9331<Integer> field_49629 = register("damage", class_9331.<Integer>method_57873().method_57881(com.mojang.serialization.Codec.intRange(0, Integer.MAX_VALUE)));  // DAMAGE
    /**
     * Types built without method_57881 have a null disk codec here, unlike Minecraft, where
     * custom_data, custom_name, rarity and the like carry one.
     */
    public static final class_9331<class_9279> field_49628 = register("custom_data", class_9331.<class_9279>method_57873());  // CUSTOM_DATA
    public static final class_9331<class_2561> field_49631 = register("custom_name", class_9331.<class_2561>method_57873());  // CUSTOM_NAME
    public static final class_9331<class_1814> field_50073 = register("rarity", class_9331.<class_1814>method_57873());  // RARITY
    public static final class_9331<class_9304> field_49633 = register("enchantments", class_9331.<class_9304>method_57873());  // ENCHANTMENTS
    public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", class_9331.<class_9285>method_57873());  // ATTRIBUTE_MODIFIERS
    public static final class_9331<Boolean> field_49641 = register("enchantment_glint_override", class_9331.<Boolean>method_57873().method_57881(com.mojang.serialization.Codec.BOOL));  // ENCHANTMENT_GLINT_OVERRIDE
    public static final class_9331<class_9304> field_49643 = register("stored_enchantments", class_9331.<class_9304>method_57873());  // STORED_ENCHANTMENTS
    public static final class_9331<Object> field_49646 = register("map_id", class_9331.<Object>method_57873());  // MAP_ID
    public static final class_9331<class_9295> field_49648 = register("map_post_processing", class_9331.<class_9295>method_57873());  // MAP_POST_PROCESSING
    public static final class_9331<class_9278> field_49649 = register("charged_projectiles", class_9331.<class_9278>method_57873());  // CHARGED_PROJECTILES
    public static final class_9331<class_9276> field_49650 = register("bundle_contents", class_9331.<class_9276>method_57873());  // BUNDLE_CONTENTS
    public static final class_9331<class_1844> field_49651 = register("potion_contents", class_9331.<class_1844>method_57873().method_57881(class_1844.CODEC));  // POTION_CONTENTS
    public static final class_9331<class_9298> field_49652 = register("suspicious_stew_effects", class_9331.<class_9298>method_57873());  // SUSPICIOUS_STEW_EFFECTS
    public static final class_9331<class_8053> field_49607 = register("trim", class_9331.<class_8053>method_57873());  // TRIM
    public static final class_9331<class_9279> field_49609 = register("entity_data", class_9331.<class_9279>method_57873());  // ENTITY_DATA
    public static final class_9331<class_9279> field_49610 = register("bucket_entity_data", class_9331.<class_9279>method_57873());  // BUCKET_ENTITY_DATA
    public static final class_9331<class_9296> field_49617 = register("profile", class_9331.<class_9296>method_57873().method_57881(class_9296.field_49359));  // PROFILE
    public static final class_9331<class_9307> field_49619 = register("banner_patterns", class_9331.<class_9307>method_57873());  // BANNER_PATTERNS
    public static final class_9331<class_9275> field_49623 = register("block_state", class_9331.<class_9275>method_57873());  // BLOCK_STATE
    public static final class_9331<class_9792> field_52175 = register("jukebox_playable", class_9331.<class_9792>method_57873());  // JUKEBOX_PLAYABLE
    /**
     * Minecraft's dyed color codec also reads a bare integer as the color, with the tooltip shown;
     * this one needs the rgb field.
     */
    public static final class_9331<class_9282> field_49644 = register("dyed_color", class_9331.<class_9282>method_57873()  // DYED_COLOR
            .method_57881(com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                    com.mojang.serialization.Codec.INT.fieldOf("rgb").forGetter(class_9282::comp_2384),
                    com.mojang.serialization.Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(class_9282::comp_2385)
            ).apply(instance, class_9282::new))));
}
