/*
 * Maps listed class_5149 variants, class_5148 markings, llama class_7993 variants and four entity
 * types to baby texture ids under textures/entity/. It returns null when the baby case does not
 * apply or nothing is listed. Each lookup has a public two-argument form that asks
 * BabyMobModelsQuadrupedsTextures.enabledBaby whether to apply. It also has a package-private
 * three-argument form that applies only when enabled && baby. Both forms feed one private selector
 * per kind, so the choice logic exists once per kind.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.equine;

import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1501;
import net.minecraft.class_2960;
import net.minecraft.class_5148;
import net.minecraft.class_5149;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;

import org.jetbrains.annotations.Nullable;

public final class BabyEquineTextures {
    /**
     * Built with Map.of, so the maps are immutable. A variant missing from a map yields null, but
     * a null key throws NullPointerException once the baby check passes.
     */
    private static final Map<class_5149, class_2960> HORSES;
    private static final Map<class_5148, class_2960> MARKINGS;
    private static final Map<class_1501.class_7993, class_2960> LLAMAS;
    /**
     * Resolves to textures/entity/equipment/llama_body/trader_llama_baby.png through texture().
     */
    public static final class_2960 TRADER_LLAMA_DECOR = texture("equipment/llama_body/trader_llama_baby.png");

    static {
        // Seven entries. Map.of rejects duplicate keys, so a repeated constant would fail class
        // initialization.
        HORSES = Map.of(
                class_5149.field_23816, texture("horse/horse_white_baby.png"),
                class_5149.field_23817, texture("horse/horse_creamy_baby.png"),
                class_5149.field_23818, texture("horse/horse_chestnut_baby.png"),
                class_5149.field_23819, texture("horse/horse_brown_baby.png"),
                class_5149.field_23820, texture("horse/horse_black_baby.png"),
                class_5149.field_23821, texture("horse/horse_gray_baby.png"),
                class_5149.field_23822, texture("horse/horse_darkbrown_baby.png"));
        MARKINGS = Map.of(
                class_5148.field_23809, texture("horse/horse_markings_white_baby.png"),
                class_5148.field_23810, texture("horse/horse_markings_whitefield_baby.png"),
                class_5148.field_23811, texture("horse/horse_markings_whitedots_baby.png"),
                class_5148.field_23812, texture("horse/horse_markings_blackdots_baby.png"));
        LLAMAS = Map.of(
                class_1501.class_7993.field_41586, texture("llama/llama_creamy_baby.png"),
                class_1501.class_7993.field_41587, texture("llama/llama_white_baby.png"),
                class_1501.class_7993.field_41588, texture("llama/llama_brown_baby.png"),
                class_1501.class_7993.field_41589, texture("llama/llama_gray_baby.png"));
    }

    private BabyEquineTextures() {
    }

    @Nullable
    public static class_2960 horse(class_5149 variant, boolean baby) {
        return selectedHorse(variant, trueForEnabledBaby(baby));
    }

    /**
     * Does not consult enabledBaby: the texture is returned only when both flags are true.
     */
    @Nullable
    static class_2960 horse(class_5149 variant, boolean enabled, boolean baby) {
        return selectedHorse(variant, enabled && baby);
    }

    @Nullable
    private static class_2960 selectedHorse(class_5149 variant, boolean enabledBaby) {
        return enabledBaby ? HORSES.get(variant) : null;
    }

    @Nullable
    public static class_2960 markings(class_5148 markings, boolean baby) {
        return selectedMarkings(markings, trueForEnabledBaby(baby));
    }

    @Nullable
    static class_2960 markings(class_5148 markings, boolean enabled, boolean baby) {
        return selectedMarkings(markings, enabled && baby);
    }

    @Nullable
    private static class_2960 selectedMarkings(class_5148 markings, boolean enabledBaby) {
        return enabledBaby ? MARKINGS.get(markings) : null;
    }

    @Nullable
    public static class_2960 chestedHorse(class_1299<?> type, boolean baby) {
        return selectedChestedHorse(type, trueForEnabledBaby(baby));
    }

    @Nullable
    static class_2960 chestedHorse(class_1299<?> type, boolean enabled, boolean baby) {
        return selectedChestedHorse(type, enabled && baby);
    }

    @Nullable
    private static class_2960 selectedChestedHorse(class_1299<?> type, boolean enabledBaby) {
        // The flag is checked first, so a disabled call never compares entity types.
        if (!enabledBaby) {
            return null;
        }
        // Types are compared by identity. Any type other than these two returns null even when
        // enabled.
        if (type == class_1299.field_6067) {
            return texture("horse/donkey_baby.png");
        }
        if (type == class_1299.field_6057) {
            return texture("horse/mule_baby.png");
        }
        return null;
    }

    @Nullable
    public static class_2960 undeadHorse(class_1299<?> type, boolean baby) {
        return selectedUndeadHorse(type, trueForEnabledBaby(baby));
    }

    @Nullable
    static class_2960 undeadHorse(class_1299<?> type, boolean enabled, boolean baby) {
        return selectedUndeadHorse(type, enabled && baby);
    }

    @Nullable
    private static class_2960 selectedUndeadHorse(class_1299<?> type, boolean enabledBaby) {
        if (!enabledBaby) {
            return null;
        }
        // As with chested horses, only these two types map to a texture. Every other type yields
        // null.
        if (type == class_1299.field_6075) {
            return texture("horse/horse_skeleton_baby.png");
        }
        if (type == class_1299.field_6048) {
            return texture("horse/horse_zombie_baby.png");
        }
        return null;
    }

    @Nullable
    public static class_2960 llama(class_1501.class_7993 variant, boolean baby) {
        return selectedLlama(variant, trueForEnabledBaby(baby));
    }

    @Nullable
    static class_2960 llama(class_1501.class_7993 variant, boolean enabled, boolean baby) {
        return selectedLlama(variant, enabled && baby);
    }

    @Nullable
    private static class_2960 selectedLlama(class_1501.class_7993 variant, boolean enabledBaby) {
        return enabledBaby ? LLAMAS.get(variant) : null;
    }

    /**
     * The single link between the public lookups and the shared baby setting.
     */
    private static boolean trueForEnabledBaby(boolean baby) {
        return BabyMobModelsQuadrupedsTextures.enabledBaby(baby);
    }

    /**
     * For example, "horse/mule_baby.png" becomes
     * Constants.id("textures/entity/horse/mule_baby.png").
     */
    private static class_2960 texture(String path) {
        return Constants.id("textures/entity/" + path);
    }
}
