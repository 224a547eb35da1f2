/*
 * Defines the entity-type tag key used as the saddle component's allowed entities. The registrar
 * fills it from the origin mounts and mirrors it in the upgrade gate.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.saddle;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/** Entity types that may equip a saddle. */
public final class SaddleEquipmentTags {
    public static final class_6862<class_1299<?>> CAN_EQUIP_SADDLE =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("can_equip_saddle"));

    private SaddleEquipmentTags() {
    }
}
