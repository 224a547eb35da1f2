/*
 * Alters a bee's go-to-hive goal in three ways. The goal can refuse to start when the bee reports
 * its hive as too far away. The fixed 600-tick travel window in tick is replaced by
 * BeeHiveReturnBehavior.travelTicks(). The accuracy passed when pathing directly to the hive is
 * also changed. Distance and accuracy come from BeeHiveReturnBehavior and from the bee viewed as
 * BeeHiveReturnAccess.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2338;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnAccess;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnBehavior;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4466.class_4472.class)
abstract class BeeGoToHiveGoalMixin {

    @Shadow(aliases = "field_20371")
    @Final
    private class_4466 bee;

    @Inject(method = "canBeeUse()Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$rejectOutOfEnvelope(CallbackInfoReturnable<Boolean> cir) {
        class_2338 hive = bee.method_23884();
        // enabled() is checked first, so a disabled feature skips the null check and the cast. The
        // cast throws ClassCastException if the bee does not implement BeeHiveReturnAccess.
        if (BeeHiveReturnBehavior.enabled() && hive != null && ((BeeHiveReturnAccess) bee).brecherBackport$isTooFarAway(hive)) {
            cir.setReturnValue(false);
        }
    }

    @ModifyConstant(method = "tick()V", constant = @Constant(intValue = 600), require = 1)
    private int brecherBackport$hiveTravelWindow(int original) {
        return BeeHiveReturnBehavior.travelTicks();
    }

    /**
     * Index 3 is the int accuracy argument of moveTo(x, y, z, accuracy, speed), and a null hive
     * keeps the original value.
     */
    @ModifyArg(method = "pathfindDirectlyTowards(Lnet/minecraft/core/BlockPos;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/navigation/PathNavigation;moveTo(DDDID)Z"), index = 3, require = 1)
    private int brecherBackport$directPathAccuracy(int original) {
        class_2338 hive = bee.method_23884();
        return hive == null ? original : BeeHiveReturnBehavior.directPathAccuracy(bee, hive);
    }

}
