/*
 * Adjusts the bee's go-to-known-flower goal for BeeHiveReturnBehavior. When the behavior is
 * enabled, the goal's start check skips flower validation. Clearing the saved flower inside tick
 * then goes through the bee's brecherBackport$dropFlower accessor. The goal's travel window and
 * retry interval always come from BeeHiveReturnBehavior instead of the fixed 600 and 2400 ticks.
 * When the behavior is disabled, the two redirects fall back to isLegacyFlowerValid and
 * method_21797.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnAccess;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnBehavior;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_4466.class_4473.class)
abstract class BeeGoToKnownFlowerGoalMixin {
    /**
     * With the behavior enabled this check always passes, so the saved flower does not have to be
     * valid for the goal to start; otherwise isLegacyFlowerValid decides.
     */
    @Redirect(method = "canBeeUse()Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Bee;isFlowerValid(Lnet/minecraft/core/BlockPos;)Z"),
            require = 1)
    private boolean brecherBackport$deferFlowerValidation(class_4466 bee, class_2338 positionOfFlower) {
        return BeeHiveReturnBehavior.enabled() || BeeHiveReturnBehavior.isLegacyFlowerValid(bee, positionOfFlower);
    }

    /**
     * The 600 compared in tick now reads travelTicks() on every call, enabled or not; require = 1
     * makes loading fail if the constant is not found.
     */
    @ModifyConstant(method = "tick()V", constant = @Constant(intValue = 600), require = 1)
    private int brecherBackport$flowerTravelWindow(int original) {
        return BeeHiveReturnBehavior.travelTicks();
    }

    @ModifyConstant(method = "wantsToGoToKnownFlower()Z", constant = @Constant(intValue = 2400), require = 1)
    private int brecherBackport$knownFlowerRetry(int original) {
        return BeeHiveReturnBehavior.knownFlowerRetryTicks();
    }

    /**
     * require = 2 demands at least two writes to the saved flower position in tick; each one
     * arrives here with the value tick meant to store.
     */
    @Redirect(method = "tick()V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/animal/Bee;savedFlowerPos:Lnet/minecraft/core/BlockPos;", opcode = Opcodes.PUTFIELD),
            require = 2)
    private void brecherBackport$dropFlowerWithCooldown(class_4466 bee, class_2338 original) {
        // When enabled the written value is ignored: dropFlower both clears the flower and sets a
        // flower cooldown, which a plain field write would not do.
        if (BeeHiveReturnBehavior.enabled()) {
            ((BeeHiveReturnAccess) bee).brecherBackport$dropFlower();
        } else {
            // Disabled: the value tick meant to store is handed to method_21797 instead of being
            // written to the field directly.
            bee.method_21797(original);
        }
    }
}
