package net.galvalor.brecher_backport.client.wilderness_bound;

import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.garden_awakens.WoodBoatRenderer;

/**
 * Renders the poplar boat and chest boat with the poplar model and texture; the posing is shared
 * with the other woods in {@link WoodBoatRenderer}.
 */
public final class PoplarBoatRenderer extends WoodBoatRenderer {
    public static final class_5601 BOAT_LAYER = new class_5601(Constants.id("boat/poplar"), "main");
    public static final class_5601 CHEST_BOAT_LAYER = new class_5601(Constants.id("chest_boat/poplar"), "main");

    public PoplarBoatRenderer(class_5617.class_5618 context, boolean chest) {
        super(context, chest, BOAT_LAYER, CHEST_BOAT_LAYER, "poplar");
    }
}
