package net.galvalor.brecher_backport.feature.copper_age;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.platform.Services;

/**
 * Copper armour material and the ids it depends on.
 */
public final class CopperArmorMaterial {
    /** Multiplier passed to the armour type's durability profile. */
    public static final int DURABILITY_MULTIPLIER = 11;

    public static final class_2960 ASSET_NAME = Constants.id("copper");
    public static final class_2960 EQUIP_COPPER_ID = Constants.id("item.armor.equip_copper");
    public static final class_6862<class_1792> REPAIRS_COPPER_ARMOR = class_6862.method_40092(class_7924.field_41197,
            Constants.id("repairs_copper_armor"));

    private CopperArmorMaterial() {
    }

    /** The copper armour material, using the registered equip sound. */
    public static class_1741 create() {
        // The equip sound has to be registered under EQUIP_COPPER_ID before this runs. Otherwise
        // the platform cannot supply the holder.
        return create(Services.platform().registryHolder(class_7924.field_41225, EQUIP_COPPER_ID));
    }

    /** Builds the material with the given equip sound holder. */
    static class_1741 create(class_6880<class_3414> equipSound) {
        // The repair ingredient is built from REPAIRS_COPPER_ARMOR inside a supplier, so the tag
        // is read only when the ingredient is requested.
        return new class_1741(
                Map.of(class_1738.class_8051.field_41937, 1, class_1738.class_8051.field_41936, 3,
                        class_1738.class_8051.field_41935, 4, class_1738.class_8051.field_41934, 2,
                        class_1738.class_8051.field_48838, 4),
                8,
                equipSound,
                () -> class_1856.method_8106(REPAIRS_COPPER_ARMOR),
                List.of(new class_1741.class_9196(ASSET_NAME)),
                0.0F,
                0.0F);
    }

    /** Item properties for a copper armour piece of the given type. */
    public static class_1792.class_1793 pieceProperties(class_1738.class_8051 type) {
        // Durability is the type's own profile scaled by DURABILITY_MULTIPLIER (11). Each piece
        // therefore differs according to its type.
        return new class_1792.class_1793().method_7895(type.method_56690(DURABILITY_MULTIPLIER));
    }
}
