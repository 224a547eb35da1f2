/*
 * Static rules for powder-snow conversions: whether the feature is on, which three entity types
 * take part, when a mob counts as afflicted, and which event number a conversion plays. Access is
 * the interface entities expose so the tracking code can reach their conversion flag and tracking
 * object.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_3489;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureState;

public final class PowderSnowConversions {
    public static final String FEATURE = "powder_snow_undead_conversions";
    public static final String LEATHER = "leather_blocks_stray_conversion";
    public static final int ZOMBIE_EVENT = 1056;
    public static final int DROWNED_EVENT = 1058;
    private static final class_1304[] ARMOR = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_48824};

    private PowderSnowConversions() {}

    public static boolean enabled() { return enabled(CommonInit.features()); }

    public static boolean enabled(FeatureState features) {
        // Needs "frostbite" as well, matching the dependency the registrar declares for this
        // feature.
        return features.isEnabled(FEATURE) && features.isEnabled("frostbite");
    }

    public static boolean supports(class_1299<?> type) {
        return type == class_1299.field_6051 || type == class_1299.field_6071 || type == class_1299.field_6123;
    }

    /**
     * Checks all five listed equipment slots; one item in the tag is enough to block the
     * affliction.
     */
    public static boolean wearingImmuneArmor(class_1309 entity) {
        for (class_1304 slot : ARMOR) {
            if (entity.method_6118(slot).method_31573(class_3489.field_28041)) return true;
        }
        return false;
    }

    public static boolean afflicted(class_1309 entity) {
        return entity.field_27857 && !wearingImmuneArmor(entity);
    }

    public static int conversionEvent(class_1299<?> target) {
        // Any type other than the two compared here, unsupported types included, falls back to
        // ZOMBIE_EVENT.
        return target == class_1299.field_6071 ? 1041 : target == class_1299.field_6123 ? DROWNED_EVENT : ZOMBIE_EVENT;
    }

    public interface Access { boolean brecherBackport$isPowderSnowConverting(); PowderSnowTracking brecherBackport$powderSnowTracking(); }
}
