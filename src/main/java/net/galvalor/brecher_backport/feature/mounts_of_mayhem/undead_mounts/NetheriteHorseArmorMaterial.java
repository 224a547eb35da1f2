/*
 * Builds the armor material used by the netherite horse armor item; create() returns a new
 * instance on each call.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1935;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.Constants;

final class NetheriteHorseArmorMaterial {
    private NetheriteHorseArmorMaterial() {}

    static class_1741 create() {
        // Arguments follow the material record's order: defence per armor type (19 for the last
        // key), enchantability 15, equip sound, repair ingredient, one texture layer under the
        // mod's netherite_horse id, toughness 3.0 and knockback resistance 0.1. The repair
        // ingredient is a supplier and is built only when asked for.
        return new class_1741(Map.of(
                class_1738.class_8051.field_41937, 3,
                class_1738.class_8051.field_41936, 6,
                class_1738.class_8051.field_41935, 8,
                class_1738.class_8051.field_41934, 3,
                class_1738.class_8051.field_48838, 19),
                15,
                class_3417.field_21866,
                () -> class_1856.method_8091(new class_1935[]{class_1802.field_22020}),
                List.of(new class_1741.class_9196(Constants.id("netherite_horse"))),
                3.0F,
                0.1F);
    }
}
