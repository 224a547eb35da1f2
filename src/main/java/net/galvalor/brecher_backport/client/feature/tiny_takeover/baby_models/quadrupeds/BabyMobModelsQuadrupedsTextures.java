/*
 * Resolves baby texture identifiers under "textures/entity/" for cows, pigs, mooshrooms, foxes,
 * pandas and rabbits, plus arbitrary fixed paths. Every resolver returns null unless the feature
 * flag is on and the entity is a baby. Public overloads read the flag through enabled() and the
 * age from the entity. The package-private overloads take both as booleans, so the path logic runs
 * without touching ClientFeatureState. Cow and pig paths are built from the variant's
 * method_15434() name. Panda and rabbit textures come from fixed maps, and a rabbit named "Toast"
 * takes an override.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1430;
import net.minecraft.class_1438;
import net.minecraft.class_1440;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_2960;
import net.minecraft.class_4019;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.spring_to_life.animals.variant.FarmAnimalVariantClientHooks;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;

import org.jetbrains.annotations.Nullable;

public final class BabyMobModelsQuadrupedsTextures {
    /**
     * There are seven panda entries. A variant not listed makes get return null, the same result
     * as the disabled case. Map.of throws at class initialisation if two keys repeat.
     */
    private static final Map<class_1440.class_1443, class_2960> PANDAS = Map.of(
            class_1440.class_1443.field_6788, texture("panda/panda_baby.png"),
            class_1440.class_1443.field_6794, texture("panda/lazy_panda_baby.png"),
            class_1440.class_1443.field_6795, texture("panda/worried_panda_baby.png"),
            class_1440.class_1443.field_6791, texture("panda/playful_panda_baby.png"),
            class_1440.class_1443.field_6792, texture("panda/brown_panda_baby.png"),
            class_1440.class_1443.field_6793, texture("panda/weak_panda_baby.png"),
            class_1440.class_1443.field_6789, texture("panda/aggressive_panda_baby.png"));
    /**
     * There are seven rabbit entries. An unlisted variant yields null. The "Toast" override is
     * checked before this map.
     */
    private static final Map<class_1463.class_7990, class_2960> RABBITS = Map.of(
            class_1463.class_7990.field_41561, texture("rabbit/rabbit_brown_baby.png"),
            class_1463.class_7990.field_41562, texture("rabbit/rabbit_white_baby.png"),
            class_1463.class_7990.field_41563, texture("rabbit/rabbit_black_baby.png"),
            class_1463.class_7990.field_41565, texture("rabbit/rabbit_gold_baby.png"),
            class_1463.class_7990.field_41566, texture("rabbit/rabbit_salt_baby.png"),
            class_1463.class_7990.field_41564, texture("rabbit/rabbit_white_splotched_baby.png"),
            class_1463.class_7990.field_41567, texture("rabbit/rabbit_caerbannog_baby.png"));

    private BabyMobModelsQuadrupedsTextures() {
    }

    public static boolean enabledBaby(boolean baby) {
        return enabledBaby(enabled(), baby);
    }

    static boolean enabledBaby(boolean enabled, boolean baby) {
        return enabled && baby;
    }

    @Nullable
    public static class_2960 fixed(String path, boolean baby) {
        return fixed(path, enabled(), baby);
    }

    @Nullable
    static class_2960 fixed(String path, boolean enabled, boolean baby) {
        return enabledBaby(enabled, baby) ? texture(path) : null;
    }

    @Nullable
    public static class_2960 cow(class_1430 cow) {
        // Entities that are not FarmAnimalVariantCarrier fall back to TEMPERATE, so a texture is
        // still resolved for them.
        FarmAnimalVariant variant = cow instanceof FarmAnimalVariantCarrier carrier
                ? FarmAnimalVariantClientHooks.effectiveVariant(carrier)
                : FarmAnimalVariant.TEMPERATE;
        return cow(variant, cow.method_6109());
    }

    @Nullable
    static class_2960 cow(FarmAnimalVariantCarrier carrier, boolean farmVariantsEnabled,
                          boolean quadrupedsEnabled, boolean baby) {
        return cow(FarmAnimalVariantClientHooks.effectiveVariant(carrier, farmVariantsEnabled),
                quadrupedsEnabled, baby);
    }

    @Nullable
    public static class_2960 cow(FarmAnimalVariant variant, boolean baby) {
        return cow(variant, enabled(), baby);
    }

    @Nullable
    static class_2960 cow(FarmAnimalVariant variant, boolean enabled, boolean baby) {
        return enabledBaby(enabled, baby)
                ? texture("cow/cow_" + variant.method_15434() + "_baby.png")
                : null;
    }

    @Nullable
    public static class_2960 pig(class_1452 pig) {
        FarmAnimalVariant variant = pig instanceof FarmAnimalVariantCarrier carrier
                ? FarmAnimalVariantClientHooks.effectiveVariant(carrier)
                : FarmAnimalVariant.TEMPERATE;
        // This goes straight to the three-argument overload with enabled(). Unlike cow, pig has no
        // public (variant, baby) overload.
        return pig(variant, enabled(), pig.method_6109());
    }

    @Nullable
    static class_2960 pig(FarmAnimalVariantCarrier carrier, boolean farmVariantsEnabled,
                          boolean quadrupedsEnabled, boolean baby) {
        return pig(FarmAnimalVariantClientHooks.effectiveVariant(carrier, farmVariantsEnabled),
                quadrupedsEnabled, baby);
    }

    @Nullable
    static class_2960 pig(FarmAnimalVariant variant, boolean enabled, boolean baby) {
        // A variant whose method_15434() returns n maps to "pig/pig_n_baby.png".
        return enabledBaby(enabled, baby)
                ? texture("pig/pig_" + variant.method_15434() + "_baby.png")
                : null;
    }

    @Nullable
    public static class_2960 mooshroom(class_1438 cow) {
        if (!enabledBaby(cow.method_6109())) {
            return null;
        }
        // Only the value field_18110 selects "brown". Every other value of method_47847() gives
        // "red".
        return texture("cow/mooshroom_"
                + (cow.method_47847() == class_1438.class_4053.field_18110 ? "brown" : "red")
                + "_baby.png");
    }

    @Nullable
    public static class_2960 fox(class_4019 fox) {
        if (!enabledBaby(fox.method_6109())) {
            return null;
        }
        boolean snow = fox.method_47845() == class_4019.class_4039.field_17997;
        // The two flags compose in order. A snow fox that is sleeping gives
        // "fox/fox_snow_sleep_baby.png", and a fox that is neither gives "fox/fox_baby.png".
        return texture("fox/fox_" + (snow ? "snow_" : "")
                + (fox.method_6113() ? "sleep_" : "") + "baby.png");
    }

    @Nullable
    public static class_2960 panda(class_1440 panda) {
        return enabledBaby(panda.method_6109()) ? PANDAS.get(panda.method_6554()) : null;
    }

    @Nullable
    public static class_2960 rabbit(class_1463 rabbit) {
        if (!enabledBaby(rabbit.method_6109())) {
            return null;
        }
        // The name is passed through class_124.method_539 before the case-sensitive comparison.
        // The literal comes first, so a null result compares false rather than throwing.
        String name = class_124.method_539(rabbit.method_5477().getString());
        return "Toast".equals(name)
                ? texture("rabbit/rabbit_toast_baby.png")
                : RABBITS.get(rabbit.method_47855());
    }

    private static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_quadrupeds");
    }

    /**
     * For example, "fox/fox_baby.png" becomes Constants.id("textures/entity/fox/fox_baby.png").
     */
    private static class_2960 texture(String path) {
        return Constants.id("textures/entity/" + path);
    }
}
