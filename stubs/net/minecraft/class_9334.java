// Stand-in for Minecraft 1.21.1's DataComponentTypes (net.minecraft.component.DataComponentTypes, intermediary class_9334).
package net.minecraft;

/** The vanilla data component types the sources use. */
public class class_9334 {
    private class_9334() {}

    public static final class_9331<java.lang.Integer> field_50071 = class_9331.<java.lang.Integer>method_57873().method_57880();  // MAX_STACK_SIZE (kept for the items' stack size)
    public static final class_9331<java.lang.Integer> field_50072 = class_9331.<java.lang.Integer>method_57873().method_57880();  // MAX_DAMAGE
    public static final class_9331<java.lang.Integer> field_49629 = class_9331.<java.lang.Integer>method_57873().method_57880();  // DAMAGE
    public static final class_9331<class_9279> field_49628 = class_9331.<class_9279>method_57873().method_57880();  // CUSTOM_DATA
    public static final class_9331<class_2561> field_49631 = class_9331.<class_2561>method_57873().method_57880();  // CUSTOM_NAME
    public static final class_9331<class_1814> field_50073 = class_9331.<class_1814>method_57873().method_57880();  // RARITY
    public static final class_9331<class_9304> field_49633 = class_9331.<class_9304>method_57873().method_57880();  // ENCHANTMENTS
    public static final class_9331<class_9285> field_49636 = class_9331.<class_9285>method_57873().method_57880();  // ATTRIBUTE_MODIFIERS
    public static final class_9331<java.lang.Boolean> field_49641 = class_9331.<java.lang.Boolean>method_57873().method_57880();  // ENCHANTMENT_GLINT_OVERRIDE
    public static final class_9331<class_9304> field_49643 = class_9331.<class_9304>method_57873().method_57880();  // STORED_ENCHANTMENTS
    public static final class_9331<java.lang.Object> field_49646 = class_9331.<java.lang.Object>method_57873().method_57880();  // MAP_ID
    public static final class_9331<class_9295> field_49648 = class_9331.<class_9295>method_57873().method_57880();  // MAP_POST_PROCESSING
    public static final class_9331<class_9278> field_49649 = class_9331.<class_9278>method_57873().method_57880();  // CHARGED_PROJECTILES
    public static final class_9331<class_9276> field_49650 = class_9331.<class_9276>method_57873().method_57880();  // BUNDLE_CONTENTS
    public static final class_9331<class_1844> field_49651 = class_9331.<class_1844>method_57873().method_57880();  // POTION_CONTENTS
    public static final class_9331<class_9298> field_49652 = class_9331.<class_9298>method_57873().method_57880();  // SUSPICIOUS_STEW_EFFECTS
    public static final class_9331<class_8053> field_49607 = class_9331.<class_8053>method_57873().method_57880();  // TRIM
    public static final class_9331<class_9279> field_49609 = class_9331.<class_9279>method_57873().method_57880();  // ENTITY_DATA
    public static final class_9331<class_9279> field_49610 = class_9331.<class_9279>method_57873().method_57880();  // BUCKET_ENTITY_DATA
    public static final class_9331<class_9296> field_49617 = class_9331.<class_9296>method_57873().method_57880();  // PROFILE
    public static final class_9331<class_9307> field_49619 = class_9331.<class_9307>method_57873().method_57880();  // BANNER_PATTERNS
    public static final class_9331<class_9275> field_49623 = class_9331.<class_9275>method_57873().method_57880();  // BLOCK_STATE
    public static final class_9331<class_9792> field_52175 = class_9331.<class_9792>method_57873().method_57880();  // JUKEBOX_PLAYABLE
}
