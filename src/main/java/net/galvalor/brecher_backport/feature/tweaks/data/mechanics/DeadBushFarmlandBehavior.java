/*
 * Decides whether a block state counts as support, answering true only when the
 * DEAD_BUSH_ON_FARMLAND flag is on and the state is field_10362; the public overload reads the
 * flag from CommonInit.features, while the package-private one takes it as an argument.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.mechanics;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.CommonInit;

public final class DeadBushFarmlandBehavior {
    private DeadBushFarmlandBehavior() {
    }

    public static boolean mayPlaceOnFarmland(class_2680 support) {
        return mayPlaceOnFarmland(support,
                CommonInit.features().isEnabled(TweaksDataMechanicsRegistrar.DEAD_BUSH_ON_FARMLAND));
    }

    static boolean mayPlaceOnFarmland(class_2680 support, boolean enabled) {
        // With the flag off the answer is false for every state, so this method never admits any
        // support; with it on, only a field_10362 state passes.
        return enabled && support.method_27852(class_2246.field_10362);
    }
}
