/*
 * Decides whether a baby overlay applies to a rendered entity, and moves vanilla-namespaced
 * texture ids into the mod namespace.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers;

import net.minecraft.class_1309;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_2960;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class BabyVillagerProfessionTextures {
    private BabyVillagerProfessionTextures() {
    }

    /**
     * Reads the feature flag on every call. The entity counts as supported only when it is a
     * class_1646 or a class_1641.
     */
    public static boolean useBabyOverlay(class_1309 entity) {
        return useBabyOverlay(
                ClientFeatureState.current().isEnabled("baby_mob_models_villagers"),
                entity.method_6109(),
                entity instanceof class_1646 || entity instanceof class_1641);
    }

    /**
     * Pure form of the rule, usable without client state; the overlay applies only when all three
     * inputs are true.
     */
    static boolean useBabyOverlay(boolean enabled, boolean baby, boolean supportedFamily) {
        return enabled && baby && supportedFamily;
    }

    /**
     * Example: a candidate in namespace "minecraft" with path
     * "textures/entity/villager/profession/farmer.png" becomes Constants.id of that same path. Ids
     * in any other namespace are returned as they are, so an id that was already remapped passes
     * through unchanged.
     */
    public static class_2960 remapCopiedVanilla(class_2960 candidate) {
        return "minecraft".equals(candidate.method_12836()) ? Constants.id(candidate.method_12832()) : candidate;
    }
}
