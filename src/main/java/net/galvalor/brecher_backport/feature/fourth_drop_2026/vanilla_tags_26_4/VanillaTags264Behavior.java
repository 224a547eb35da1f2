/*
 * Decides whether the backported vanilla tags change gameplay, behind the "vanilla_tags_26_4"
 * feature flag. handles() names six effects, and canBeAffected checks the matching entity-type tag
 * or tags for each of them. The public overload passes the entity type's method_20210 as the tag
 * predicate. The package-private overload accepts any predicate. suppressesHurtSound and
 * ownedImmunity combine a flag that the caller supplies with these checks.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4;

import java.util.function.Predicate;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_3483;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class VanillaTags264Behavior {
    private VanillaTags264Behavior() {
    }

    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled("vanilla_tags_26_4");
    }

    /**
     * Returns true only when the caller's flag is on and the source is in NO_HURT_SOUND; with the
     * flag off the tag is never consulted.
     */
    public static boolean suppressesHurtSound(boolean enabled, class_1282 source) {
        return enabled && source.method_48789(VanillaTags264Tags.NO_HURT_SOUND);
    }

    /**
     * These six effects are exactly the ones canBeAffected branches on, so keep both lists in
     * sync.
     */
    public static boolean handles(class_1293 effect) {
        return effect.method_55654(class_1294.field_50121) || effect.method_55654(class_1294.field_50120)
                || effect.method_55654(class_1294.field_5899) || effect.method_55654(class_1294.field_5924)
                || effect.method_55654(class_1294.field_5920) || effect.method_55654(class_1294.field_5911);
    }

    public static boolean canBeAffected(class_1299<?> type, class_1293 effect) {
        return canBeAffected(effect, type::method_20210);
    }

    /**
     * The first matching effect decides. The poison and regeneration branches also test
     * class_3483.field_48290, so membership in either tag blocks the effect. Any other effect
     * returns true.
     */
    static boolean canBeAffected(class_1293 effect, Predicate<class_6862<class_1299<?>>> tags) {
        if (effect.method_55654(class_1294.field_50121)) {
            return !tags.test(class_3483.field_50106);
        }

        if (effect.method_55654(class_1294.field_50120)) {
            return !tags.test(class_3483.field_50105);
        }

        if (effect.method_55654(class_1294.field_5899)) {
            return !tags.test(VanillaTags264Tags.POISON) && !tags.test(class_3483.field_48290);
        }

        if (effect.method_55654(class_1294.field_5924)) {
            return !tags.test(VanillaTags264Tags.REGENERATION) && !tags.test(class_3483.field_48290);
        }

        if (effect.method_55654(class_1294.field_5920)) {
            return !tags.test(VanillaTags264Tags.WITHER);
        }

        if (effect.method_55654(class_1294.field_5911)) {
            return !tags.test(VanillaTags264Tags.WEAKNESS);
        }

        return true;
    }

    /**
     * A disabled owner feature short-circuits to true. For example, ownerEnabled=false yields true
     * even for a type tagged in POISON.
     */
    public static boolean ownedImmunity(boolean ownerEnabled, class_1299<?> type, class_1293 effect) {
        return !ownerEnabled || canBeAffected(type, effect);
    }
}
