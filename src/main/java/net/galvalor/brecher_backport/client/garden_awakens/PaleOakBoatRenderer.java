package net.galvalor.brecher_backport.client.garden_awakens;

import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.galvalor.brecher_backport.Constants;

/**
 * Renders the pale oak boat and chest boat with the pale oak model and texture; the posing is
 * shared with the other woods in {@link WoodBoatRenderer}.
 */
public final class PaleOakBoatRenderer extends WoodBoatRenderer {
    public static final class_5601 BOAT_LAYER = new class_5601(Constants.id("boat/pale_oak"), "main");
    public static final class_5601 CHEST_BOAT_LAYER = new class_5601(Constants.id("chest_boat/pale_oak"), "main");

    public PaleOakBoatRenderer(class_5617.class_5618 context, boolean chest) {
        super(context, chest, BOAT_LAYER, CHEST_BOAT_LAYER, "pale_oak");
    }
}
