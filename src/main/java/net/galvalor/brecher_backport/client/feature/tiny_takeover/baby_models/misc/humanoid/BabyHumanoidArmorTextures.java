/*
 * Maps vanilla-style two-layer armor texture paths to single baby humanoid equipment textures,
 * building the map once when the class loads. select consults the map only for baby armor, and it
 * falls back to the requested texture when the map has no entry.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

public final class BabyHumanoidArmorTextures {
    private static final Map<class_2960, class_2960> TEXTURES = createTextures();

    private BabyHumanoidArmorTextures() {
    }

    public static class_2960 select(class_2960 targetTexture, boolean babyArmor) {
        // Unmapped textures, such as any material not registered below, pass through unchanged
        // instead of becoming null.
        return babyArmor ? TEXTURES.getOrDefault(targetTexture, targetTexture) : targetTexture;
    }

    static Map<class_2960, class_2960> textures() {
        return TEXTURES;
    }

    /**
     * Yields 18 entries: both layers for each of six vanilla materials, turtle and copper, plus
     * two leather overlay layers. Map.copyOf makes the result unmodifiable, so its iteration order
     * need not match insertion order.
     */
    private static Map<class_2960, class_2960> createTextures() {
        Map<class_2960, class_2960> textures = new LinkedHashMap<>();
        for (String material : List.of("chainmail", "diamond", "gold", "iron", "leather", "netherite")) {
            addMaterial(textures, "minecraft", material, material);
        }
        addMaterial(textures, "minecraft", "turtle", "turtle_scute");
        addMaterial(textures, "brecher_backport", "copper", "copper");
        addLayer(textures, "minecraft", "leather", 1, "_overlay", "leather_overlay");
        addLayer(textures, "minecraft", "leather", 2, "_overlay", "leather_overlay");
        return Map.copyOf(textures);
    }

    private static void addMaterial(Map<class_2960, class_2960> textures, String namespace,
                                    String targetStem, String babyStem) {
        addLayer(textures, namespace, targetStem, 1, "", babyStem);
        addLayer(textures, namespace, targetStem, 2, "", babyStem);
    }

    /**
     * For example, the arguments minecraft, leather, 2 and _overlay build
     * minecraft:textures/models/armor/leather_layer_2_overlay.png and map it to
     * humanoid_baby/leather_overlay.png. Both layers of a material share one baby texture.
     */
    private static void addLayer(Map<class_2960, class_2960> textures, String namespace,
                                 String targetStem, int layer, String suffix, String babyStem) {
        class_2960 source = class_2960.method_60655(namespace,
                "textures/models/armor/" + targetStem + "_layer_" + layer + suffix + ".png");
        textures.put(
                source,
                Constants.id("textures/entity/equipment/humanoid_baby/" + babyStem + ".png")
        );
    }
}
