/*
 * Gates wolf food: a positive tag result is kept unless the item is one of this feature's added
 * foods and the feature is off.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.wolves_eat_fish;

import net.minecraft.class_1799;
import net.galvalor.brecher_backport.CommonInit;

public final class WolvesEatFishBehavior {
    private WolvesEatFishBehavior() {}

    public static boolean filterFoodResult(class_1799 stack, boolean vanillaTagResult) {
        return filterFoodResult(
                CommonInit.features().isEnabled(WolvesEatFishRegistrar.FEATURE),
                vanillaTagResult,
                WolvesEatFishRegistrar.ADDED_FOODS.contains(stack.method_7909())
        );
    }

    static boolean filterFoodResult(boolean enabled, boolean vanillaTagResult, boolean addedFood) {
        // Tag true, feature off, added item gives false, and with the feature on it gives true; a
        // false tag result stays false in every case.
        return vanillaTagResult && (enabled || !addedFood);
    }
}
