/*
 * Defines the entity model layer locations for the baby quadruped models. Each uses Constants.id
 * of the given name with layer name "main". SHEEP_WOOL is the exception: it reuses the
 * "sheep_baby" id under the name "wool", so it stays a location separate from SHEEP.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_5601;
import net.galvalor.brecher_backport.Constants;

public final class BabyMobModelsQuadrupedsModelLayers {
    public static final class_5601 ARMADILLO = layer("armadillo_baby");
    public static final class_5601 CAMEL = layer("camel_baby");
    public static final class_5601 COW = layer("cow_baby");
    public static final class_5601 FOX = layer("fox_baby");
    public static final class_5601 GOAT = layer("goat_baby");
    public static final class_5601 PANDA = layer("panda_baby");
    public static final class_5601 PIG = layer("pig_baby");
    public static final class_5601 POLAR_BEAR = layer("polar_bear_baby");
    public static final class_5601 RABBIT = layer("rabbit_baby");
    public static final class_5601 SHEEP = layer("sheep_baby");
    public static final class_5601 SHEEP_WOOL = new class_5601(
            Constants.id("sheep_baby"), "wool");
    public static final class_5601 HOGLIN = layer("hoglin_baby");

    private BabyMobModelsQuadrupedsModelLayers() {
    }

    /**
     * For example, "cow_baby" becomes Constants.id("cow_baby") paired with "main".
     */
    private static class_5601 layer(String id) {
        return new class_5601(Constants.id(id), "main");
    }
}
