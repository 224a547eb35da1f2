/*
 * Resolves baby wolf textures from the adult texture id the wolf reports, plus a fixed baby collar
 * texture. The lookup table is built once when the class loads. For each of nine variant stems it
 * adds a plain, a _tame and an _angry entry, 27 in all. Each entry maps a vanilla
 * textures/entity/wolf path to the mod path with _baby appended.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1493;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

import org.jetbrains.annotations.Nullable;

public final class BabyWolfTextures {
    public static final class_2960 COLLAR = Constants.id("textures/entity/wolf/wolf_collar_baby.png");

    private static final Map<class_2960, class_2960> BODY_TEXTURES = createBodyTextures();

    private BabyWolfTextures() {
    }

    public static @Nullable class_2960 body(class_1493 wolf) {
        return body(wolf.method_58061(), enabled(), wolf.method_6109());
    }

    /**
     * Example: with the feature on, a baby wolf whose adult id ends in wolf_ashen_tame.png gets
     * the mod's wolf_ashen_tame_baby.png. An unlisted texture, an adult, or the feature being off
     * gives null.
     */
    static @Nullable class_2960 body(class_2960 adultTexture, boolean enabled, boolean baby) {
        return enabled && baby ? BODY_TEXTURES.get(adultTexture) : null;
    }

    public static boolean enabledBaby(boolean baby) {
        return enabled() && baby;
    }

    static Map<class_2960, class_2960> bodyTextures() {
        return BODY_TEXTURES;
    }

    private static boolean enabled() {
        return ClientFeatureState.current().isEnabled("baby_mob_models_tameables");
    }

    private static Map<class_2960, class_2960> createBodyTextures() {
        Map<class_2960, class_2960> textures = new LinkedHashMap<>();
        for (String stem : List.of(
                "wolf",
                "wolf_ashen",
                "wolf_black",
                "wolf_chestnut",
                "wolf_rusty",
                "wolf_snowy",
                "wolf_spotted",
                "wolf_striped",
                "wolf_woods"
        )) {
            addState(textures, stem);
            addState(textures, stem + "_tame");
            addState(textures, stem + "_angry");
        }
        // Map.copyOf yields an unmodifiable map and does not keep the LinkedHashMap's insertion
        // order.
        return Map.copyOf(textures);
    }

    private static void addState(Map<class_2960, class_2960> textures, String adultStem) {
        textures.put(
                class_2960.method_60656("textures/entity/wolf/" + adultStem + ".png"),
                Constants.id("textures/entity/wolf/" + adultStem + "_baby.png")
        );
    }
}
