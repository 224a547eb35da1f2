/*
 * Maps vanilla humanoid armor texture ids to the baby armor textures used on baby zombie
 * villagers. The table is built once, when the class loads. select swaps an id only when babyArmor
 * is true and the id is in the table; otherwise it returns the target unchanged.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.zombie;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;

public final class BabyZombieVillagerArmorTextures {
    private static final Map<class_2960, class_2960> TEXTURES = createTextures();

    private BabyZombieVillagerArmorTextures() {
    }

    /**
     * An id that is not in the table falls through unchanged even when babyArmor is true.
     */
    public static class_2960 select(class_2960 targetTexture, boolean babyArmor) {
        return babyArmor ? TEXTURES.getOrDefault(targetTexture, targetTexture) : targetTexture;
    }

    static Map<class_2960, class_2960> textures() {
        return TEXTURES;
    }

    private static Map<class_2960, class_2960> createTextures() {
        var textures = new LinkedHashMap<class_2960, class_2960>();
        // Both layers of each material map to one baby texture. For example, minecraft
        // "textures/models/armor/iron_layer_1.png" and "iron_layer_2.png" both map to the mod's
        // "textures/entity/equipment/humanoid_baby/iron.png".
        for (var material : List.of("chainmail", "diamond", "gold", "iron", "leather", "netherite")) {
            addMaterial(textures, "minecraft", material, material);
        }
        // Here the source stem "turtle" and the baby stem "turtle_scute" differ.
        addMaterial(textures, "minecraft", "turtle", "turtle_scute");
        // The copper source ids are in the "brecher_backport" namespace, not "minecraft".
        addMaterial(textures, "brecher_backport", "copper", "copper");
        // The leather overlay ids for layers 1 and 2 add the "_overlay" suffix and both map to
        // "leather_overlay". That makes 18 entries in total.
        addLayer(textures, "minecraft", "leather", 1, "_overlay", "leather_overlay");
        addLayer(textures, "minecraft", "leather", 2, "_overlay", "leather_overlay");
        // Map.copyOf makes the table immutable and does not keep the LinkedHashMap's insertion
        // order.
        return Map.copyOf(textures);
    }

    private static void addMaterial(
            Map<class_2960, class_2960> textures,
            String sourceNamespace,
            String targetStem,
            String babyStem) {
        addLayer(textures, sourceNamespace, targetStem, 1, "", babyStem);
        addLayer(textures, sourceNamespace, targetStem, 2, "", babyStem);
    }

    private static void addLayer(
            Map<class_2960, class_2960> textures,
            String sourceNamespace,
            String targetStem,
            int layer,
            String suffix,
            String babyStem) {
        var source = class_2960.method_60655(
                sourceNamespace,
                "textures/models/armor/" + targetStem + "_layer_" + layer + suffix + ".png");
        textures.put(source, Constants.id("textures/entity/equipment/humanoid_baby/" + babyStem + ".png"));
    }
}
