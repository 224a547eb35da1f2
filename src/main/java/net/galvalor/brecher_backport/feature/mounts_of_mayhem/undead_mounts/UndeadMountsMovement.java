/*
 * Decides, through a single predicate, whether a living entity should float in water while ridden.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import net.minecraft.class_1309;
import net.minecraft.class_3486;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class UndeadMountsMovement {
    private UndeadMountsMovement() {}

    public static boolean shouldFloat(class_1309 entity) {
        // Four conditions are checked in order: feature gate, entity type in the
        // CAN_FLOAT_WHILE_RIDDEN tag, having a passenger, and water height above swim height. The
        // first false one stops the rest.
        return FeatureStateAccess.effective().isEnabled("mounts_float_when_ridden")
                && entity.method_5864().method_20210(UndeadMountsRegistrar.CAN_FLOAT_WHILE_RIDDEN)
                && entity.method_5782()
                && entity.method_5861(class_3486.field_15517) > entity.method_29241();
    }
}
