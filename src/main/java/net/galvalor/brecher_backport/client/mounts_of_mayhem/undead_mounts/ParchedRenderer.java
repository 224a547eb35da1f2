/*
 * Draws Parched entities through the class_946 base renderer, which is handed three vanilla model
 * layers. The texture override ignores entity state, so every Parched uses one texture stored
 * under the skeleton texture folder.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_946;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.Parched;

final class ParchedRenderer extends class_946<Parched> {
    private static final class_2960 TEXTURE = Constants.id("textures/entity/skeleton/parched.png");

    ParchedRenderer(class_5617.class_5618 context) {
        super(context, class_5602.field_27599, class_5602.field_27651, class_5602.field_27652);
    }

    @Override
    public class_2960 method_4119(Parched entity) {
        return TEXTURE;
    }
}
