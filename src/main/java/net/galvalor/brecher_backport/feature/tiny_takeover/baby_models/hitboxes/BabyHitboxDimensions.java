/*
 * Computes the base dimensions a listed baby mob uses for a pose when the baby_mob_hitboxes
 * feature is on. The public resolveBase reads the feature state for the entity's side, then
 * narrows through overloads to the type-level one. That overload returns the original dimensions
 * when the feature is off, the mob is not a baby, the pose is field_18078 or the type is unlisted.
 * Otherwise it takes the rule's terminal dimensions and rescales them by original divided by
 * baseline. RULES holds the terminal values, targetBase the disabled-state values the game tests
 * expect, and enabledBaseline supplies the divisor.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_9064;
import net.minecraft.class_9066;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Terminal baby dimensions and attachments for the affected mob types.
 *
 * <p>The target baseline supplies the disabled-state dimensions; enabled
 * babies get their terminal dimensions, rescaled by whatever factor the
 * original dimensions carry relative to that baseline.</p>
 */
public final class BabyHitboxDimensions {

    /**
     * Half scale is applied to the type's default dimensions in targetBase for every type without
     * its own branch.
     */
    private static final float TARGET_BABY_SCALE = 0.5F;
    /**
     * Camel age scale used for the enabled baseline, against the 0.45 that targetBase passes for
     * the disabled state.
     */
    private static final float TERMINAL_CAMEL_SCALE = 0.6F;

    /**
     * Built once at class load, insertion-ordered and read-only; its key set is also the list of
     * types the game tests iterate.
     */
    private static final Map<class_1299<?>, Rule> RULES = createRules();

    private BabyHitboxDimensions() {
    }

    /**
     * Gate on the entity's side and resolve its base dimensions for a pose.
     */
    public static class_4048 resolveBase(
        class_1309 entity,
        class_4050 pose,
        class_4048 original
    ) {
        return resolveBase(entity, pose, original, isEnabledFor(entity));
    }

    /**
     * Uses field_9236 from the entity's method_37908() as the client-side flag, so client and
     * server resolve differently whenever their feature states differ.
     */
    public static boolean isEnabledFor(class_1309 entity) {
        return isEnabledForSide(entity.method_37908().field_9236);
    }

    /**
     * The client side asks FeatureStateAccess.effective() and the server side asks
     * CommonInit.features(); both check the same FEATURE id from BabyHitboxRegistrar.
     */
    static boolean isEnabledForSide(boolean clientSide) {
        return clientSide
            ? FeatureStateAccess.effective().isEnabled(BabyHitboxRegistrar.FEATURE)
            : CommonInit.features().isEnabled(BabyHitboxRegistrar.FEATURE);
    }

    static class_4048 resolveBase(
        class_1309 entity,
        class_4050 pose,
        class_4048 original,
        boolean enabled
    ) {
        return resolveBase(
            entity.method_5864(),
            entity.method_6109(),
            pose,
            original,
            enabled
        );
    }

    static class_4048 resolveBase(
        class_1299<?> type,
        boolean baby,
        class_4050 pose,
        class_4048 original,
        boolean enabled
    ) {
        // These early returns hand back the same original instance, which the excluded-owner test
        // relies on by comparing with ==. Pose field_18078 is never changed, which keeps baby and
        // adult equal in that pose.
        if (!enabled || !baby || pose == class_4050.field_18078) {
            return original;
        }

        Rule rule = RULES.get(type);
        if (rule == null) {
            return original;
        }

        // Example: an original width of 0.9 over an enabled baseline width of 0.45 gives a factor
        // of 2, so the terminal width is doubled. When the original equals the baseline, both
        // factors are 1 and the terminal comes back at its listed size. Baseline width and height
        // must be non-zero for the factors to be finite.
        class_4048 terminal = rule.forPose(pose);
        class_4048 enabledBaseline = enabledBaseline(type, pose);
        return terminal.method_19539(
            original.comp_2185() / enabledBaseline.comp_2185(),
            original.comp_2186() / enabledBaseline.comp_2186());
    }

    /**
     * Copies the keys in insertion order, so callers cannot alter RULES through the returned list.
     */
    static List<class_1299<?>> supportedTypes() {
        return List.copyOf(RULES.keySet());
    }

    /**
     * Returns null for unlisted types; unlike resolveBase it ignores the feature state and the
     * baby flag.
     */
    static class_4048 terminalBase(class_1299<?> type, class_4050 pose) {
        Rule rule = RULES.get(type);
        return rule == null ? null : rule.forPose(pose);
    }

    /**
     * Disabled-state expectations. Several types add a fixed eye height or attachment on top of
     * half scale. field_6143 borrows field_6085's defaults, and the four types in the later branch
     * borrow field_6051's. field_30052 diverges only for pose field_30095; its other poses fall
     * through to the default half scale.
     */
    static class_4048 targetBase(class_1299<?> type, class_4050 pose) {
        if (type == class_1299.field_47754) {
            return type.method_18386().method_18383(0.6F);
        }
        if (type == class_1299.field_40116) {
            return targetCamelBase(pose, 0.45F);
        }
        if (type == class_1299.field_6132) {
            return type.method_18386().method_18383(TARGET_BABY_SCALE).method_55685(0.2975F);
        }
        if (type == class_1299.field_6085 || type == class_1299.field_6143) {
            return class_1299.field_6085.method_18386().method_18383(TARGET_BABY_SCALE).method_55685(0.665F);
        }
        if (type == class_1299.field_17943) {
            return type.method_18386().method_18383(TARGET_BABY_SCALE).method_55685(0.2975F);
        }
        if (type == class_1299.field_30052 && pose == class_4050.field_30095) {
            return class_4048.method_18384(0.9F, 1.3F)
                .method_18383(0.7F)
                .method_18383(TARGET_BABY_SCALE);
        }
        if (type == class_1299.field_6146) {
            return type.method_18386().method_18383(TARGET_BABY_SCALE).method_55684(
                class_9066.method_55673().method_55682(class_9064.field_47743, 0F, 0.40625F, 0F));
        }
        if (type == class_1299.field_22281) {
            return type.method_18386().method_18383(TARGET_BABY_SCALE).method_55685(0.97F);
        }
        if (type == class_1299.field_6123
            || type == class_1299.field_6071
            || type == class_1299.field_6051
            || type == class_1299.field_6054) {
            return class_1299.field_6051.method_18386().method_18383(TARGET_BABY_SCALE).method_55685(0.93F);
        }
        if (type == class_1299.field_6050) {
            return type.method_18386().method_18383(TARGET_BABY_SCALE).method_55685(0.97F);
        }
        return type.method_18386().method_18383(TARGET_BABY_SCALE);
    }

    /**
     * Only the camel baseline differs from targetBase: it uses the 0.6 age scale, so an original
     * built at that camel scale gives factors of 1.
     */
    private static class_4048 enabledBaseline(class_1299<?> type, class_4050 pose) {
        return type == class_1299.field_40116
            ? targetCamelBase(pose, TERMINAL_CAMEL_SCALE)
            : targetBase(type, pose);
    }

    /**
     * For pose field_40118 it starts from the type's width and its height less 1.43, sets eye
     * height 0.845, then scales the whole by ageScale. Every other pose is the type's default
     * dimensions scaled by ageScale.
     */
    private static class_4048 targetCamelBase(class_4050 pose, float ageScale) {
        if (pose == class_4050.field_40118) {
            return class_4048.method_18384(
                    class_1299.field_40116.method_17685(),
                    class_1299.field_40116.method_17686() - 1.43F)
                .method_55685(0.845F)
                .method_18383(ageScale);
        }
        return class_1299.field_40116.method_18386().method_18383(ageScale);
    }

    /**
     * Most entries go through passenger() or vehicle(), and only field_40116 and field_30052 carry
     * pose overrides. Types with identical values still get separate entries because lookup is by
     * exact type.
     */
    private static Map<class_1299<?>, Rule> createRules() {
        Map<class_1299<?>, Rule> rules = new LinkedHashMap<>();

        rules.put(class_1299.field_47754, rule(class_1299.field_47754.method_18386()
            .method_18383(0.6F)
            .method_55685(0.21875F)));
        rules.put(class_1299.field_28315, rule(passenger(0.375F, 0.21F, 0.09375F, 0.1875F)));
        rules.put(class_1299.field_40116, new Rule(
            class_4048.method_18384(0.95F, 1.4F).method_55685(1.38F),
            Map.of(class_4050.field_40118, class_4048.method_18384(0.95F, 0.425F)
                .method_55685(0.41F))));
        rules.put(class_1299.field_6132, rule(passenger(0.3F, 0.4F, 0.28125F, 0.375F)));
        rules.put(class_1299.field_6085, rule(passenger(0.45F, 0.7F, 0.69F, 0.75F)));
        rules.put(class_1299.field_6143, rule(passenger(0.45F, 0.7F, 0.69F, 0.75F)));
        rules.put(class_1299.field_16281, rule(passenger(0.3F, 0.35F, 0.34375F, 0.3125F)));
        rules.put(class_1299.field_6081, rule(passenger(0.3F, 0.35F, 0.34375F, 0.3125F)));
        rules.put(class_1299.field_17943, rule(class_1299.field_17943.method_18386()
            .method_18383(0.6F)
            .method_55685(0.34375F)
            .method_55684(class_9066.method_55673()
                .method_55682(class_9064.field_47743, 0F, 0.375F, 0F))));

        class_4048 goat = passenger(0.45F, 0.65F, 0.59375F, 0.53125F);
        // The field_30095 override is the standing value scaled by 0.7, matching the 0.7 step
        // targetBase applies for the same pose.
        rules.put(class_1299.field_30052, new Rule(goat, Map.of(
            class_4050.field_30095, goat.method_18383(0.7F))));

        rules.put(class_1299.field_6146, rule(class_1299.field_6146.method_18386()
            .method_18383(TARGET_BABY_SCALE)
            .method_55685(0.28125F)
            .method_55684(class_9066.method_55673()
                .method_55682(class_9064.field_47743, 0F, 0.5625F, 0F))));
        rules.put(class_1299.field_6093, rule(passenger(0.45F, 0.45F, 0.40625F, 0.5F)));
        rules.put(class_1299.field_6042, rule(passenger(0.7F, 0.7F, 0.34375F, 0.625F)));
        rules.put(class_1299.field_6115, rule(passenger(0.45F, 0.65F, 0.65625F, 0.5625F)));
        rules.put(class_1299.field_6055, rule(passenger(0.3F, 0.425F, 0.34375F, 0.4375F)));
        rules.put(class_1299.field_23214, rule(passenger(0.45F, 0.85F, 0.4375F, 0.65625F)));
        rules.put(class_1299.field_23696, rule(passenger(0.75F, 0.85F, 0.625F, 0.875F)));
        rules.put(class_1299.field_21973, rule(passenger(0.75F, 0.85F, 0.625F, 0.875F)));

        rules.put(class_1299.field_22281, rule(vehicle(0.49F, 0.98F, 0.78F, 0.1875F)));
        rules.put(class_1299.field_6123, rule(vehicle(0.49F, 0.98F, 0.775F, 0.1875F)));
        rules.put(class_1299.field_6071, rule(vehicle(0.49F, 0.98F, 0.825F, 0.1875F)));
        rules.put(class_1299.field_6051, rule(vehicle(0.49F, 0.98F, 0.775F, 0.1875F)));
        rules.put(class_1299.field_6054, rule(vehicle(0.49F, 0.98F, 0.67F, 0.125F)));
        rules.put(class_1299.field_6050, rule(vehicle(0.49F, 0.98F, 0.78F, 0.1875F)));
        rules.put(class_1299.field_6077, rule(class_4048.method_18384(0.49F, 0.98F)
            .method_55685(0.63F)));

        // Wrapped read-only so the static map cannot change after initialisation.
        return Collections.unmodifiableMap(rules);
    }

    private static Rule rule(class_4048 standing) {
        return new Rule(standing, Map.of());
    }

    /**
     * Builds width, height and eye height plus one attachment point at (0, passengerY, 0) under
     * field_47743; vehicle() does the same under field_47744.
     */
    private static class_4048 passenger(
        float width,
        float height,
        float eyeHeight,
        float passengerY
    ) {
        return attached(width, height, eyeHeight, class_9064.field_47743, passengerY);
    }

    private static class_4048 vehicle(
        float width,
        float height,
        float eyeHeight,
        float vehicleY
    ) {
        return attached(width, height, eyeHeight, class_9064.field_47744, vehicleY);
    }

    private static class_4048 attached(
        float width,
        float height,
        float eyeHeight,
        class_9064 attachment,
        float attachmentY
    ) {
        return class_4048.method_18384(width, height)
            .method_55685(eyeHeight)
            .method_55684(class_9066.method_55673().method_55682(attachment, 0F, attachmentY, 0F));
    }

    private record Rule(
        class_4048 standing,
        Map<class_4050, class_4048> poses
    ) {
        /**
         * Falls back to standing for any pose without an override, including field_18078, which
         * resolveBase filters out before reaching a rule.
         */
        class_4048 forPose(class_4050 pose) {
            return poses.getOrDefault(pose, standing);
        }
    }
}
