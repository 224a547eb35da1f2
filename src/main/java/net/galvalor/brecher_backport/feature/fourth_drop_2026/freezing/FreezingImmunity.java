/*
 * Decides whether an entity type is immune to freezing from two type tags and the
 * undead_freeze_immunity switch. The entity overload reads the effective feature state and passes
 * it to the type overload, which looks up both tags and hands the booleans to the pure rule at the
 * bottom. The game test checks isTypeImmune(entity) against this same union rebuilt from the raw
 * tags.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_3483;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class FreezingImmunity {
    public static final String FEATURE = "undead_freeze_immunity";
    /**
     * Tag key in registry field_41266; only counts while undead_freeze_immunity is on.
     */
    public static final class_6862<class_1299<?>> IMMUNE_TO_FREEZING = class_6862.method_40092(
        class_7924.field_41266,
        class_2960.method_60656("immune_to_freezing")
    );

    private FreezingImmunity() {}

    /**
     * Reads the switch on every call, so the result follows the feature as it is toggled.
     */
    public static boolean isTypeImmune(class_1297 entity) {
        return isTypeImmune(entity.method_5864(), FeatureStateAccess.effective().isEnabled(FEATURE));
    }

    static boolean isTypeImmune(class_1299<?> type, boolean enabled) {
        return isTypeImmune(
            type.method_20210(class_3483.field_29825),
            type.method_20210(IMMUNE_TO_FREEZING),
            enabled
        );
    }

    // The legacy tag always confers immunity; the terminal tag only while the feature is enabled.
    static boolean isTypeImmune(boolean legacy, boolean terminal, boolean enabled) {
        return legacy || (enabled && terminal);
    }
}
