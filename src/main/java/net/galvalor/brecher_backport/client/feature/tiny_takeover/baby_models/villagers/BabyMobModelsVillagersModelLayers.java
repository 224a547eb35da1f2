/*
 * Holds the four layer keys shared by registration and model lookup. Each key pairs a
 * mod-namespaced id from Constants.id with a part name.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers;

import net.minecraft.class_5601;
import net.galvalor.brecher_backport.Constants;

public final class BabyMobModelsVillagersModelLayers {
    public static final class_5601 VILLAGER = layer("villager_baby", "main");
    public static final class_5601 ZOMBIE_VILLAGER = layer("zombie_villager_baby", "main");
    /**
     * Both armor keys use the id "zombie_villager_baby" with the body key; only the part name
     * keeps the three apart.
     */
    public static final class_5601 ZOMBIE_VILLAGER_INNER_ARMOR = layer("zombie_villager_baby", "inner_armor");
    public static final class_5601 ZOMBIE_VILLAGER_OUTER_ARMOR = layer("zombie_villager_baby", "outer_armor");

    private BabyMobModelsVillagersModelLayers() {
    }

    private static class_5601 layer(String id, String part) {
        return new class_5601(Constants.id(id), part);
    }
}
