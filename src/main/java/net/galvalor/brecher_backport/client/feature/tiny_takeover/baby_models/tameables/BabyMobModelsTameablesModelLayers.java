/*
 * Holds the layer keys for the baby tameable models, each built from a mod-namespaced id and a
 * part name. The collar key reuses the cat id with "collar", so it differs from CAT only by that
 * name.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables;

import net.minecraft.class_5601;
import net.galvalor.brecher_backport.Constants;

public final class BabyMobModelsTameablesModelLayers {
    public static final class_5601 CAT = layer("cat_baby");
    public static final class_5601 CAT_COLLAR = new class_5601(Constants.id("cat_baby"), "collar");
    public static final class_5601 OCELOT = layer("ocelot_baby");
    public static final class_5601 WOLF = layer("wolf_baby");

    private BabyMobModelsTameablesModelLayers() {
    }

    private static class_5601 layer(String id) {
        return new class_5601(Constants.id(id), "main");
    }
}
