/*
 * Changes the bee pollination goal when BeeHiveReturnBehavior is enabled. Flower search is handed
 * to findReachableFlower together with a cache kept per goal instance. The continue check stops
 * validating the flower. Tick ends the attempt once field_21651 reaches 600. With the behavior
 * disabled the search and tick hooks fall through to vanilla, and flower validation goes through
 * isLegacyFlowerValid.
 */
package net.galvalor.brecher_backport.mixin.impl;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_4466;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnAccess;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.bee_hive_return_behavior.BeeHiveReturnBehavior;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.world.entity.animal.Bee$BeePollinateGoal")
abstract class BeePollinateGoalMixin {
    /**
     * Reference to the owning bee; the alias lets the shadow match either field name.
     */
    @Shadow(aliases = "field_20377") @Final
    private class_4466 this$0;
    @Shadow
    private boolean field_21080;
    @Shadow
    private int field_21651;

    /**
     * Created with each goal instance and passed to findReachableFlower on every search, so its
     * contents persist between searches for as long as this goal lives; nothing here clears it.
     */
    @Unique
    private final Long2LongOpenHashMap brecherBackport$unreachableFlowerCache = new Long2LongOpenHashMap();

    @Inject(method = "findNearbyFlower()Ljava/util/Optional;",
            at = @At("HEAD"),
            cancellable = true, require = 1)
    private void brecherBackport$findReachableFlower(CallbackInfoReturnable<Optional<class_2338>> cir) {
        if (BeeHiveReturnBehavior.enabled()) {
            // Setting a return value at HEAD cancels the vanilla search entirely, even when
            // findReachableFlower returns an empty Optional.
            cir.setReturnValue(BeeHiveReturnBehavior.findReachableFlower(this$0, brecherBackport$unreachableFlowerCache));
        }
    }

    @Redirect(method = "canBeeContinueToUse()Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Bee;isFlowerValid(Lnet/minecraft/core/BlockPos;)Z"),
            require = 1)
    private boolean brecherBackport$deferFlowerValidation(class_4466 bee, class_2338 positionOfFlower) {
        return BeeHiveReturnBehavior.enabled() || BeeHiveReturnBehavior.isLegacyFlowerValid(bee, positionOfFlower);
    }

    @Inject(method = "tick()V", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$terminalPollinationTimeout(CallbackInfo ci) {
        // Any failed guard lets vanilla tick run: the behavior must be enabled,
        // this$0.method_21779() must be true and field_21651 at least 600, so 599 continues
        // normally while 600 ends the attempt.
        if (!BeeHiveReturnBehavior.enabled() || !this$0.method_21779() || field_21651 < 600) {
            return;
        }
        BeeHiveReturnAccess access = (BeeHiveReturnAccess) this$0;
        // Order matters: dropFlower sets a cooldown between 20 and 60, which the 200 below
        // replaces, so a timed-out bee ends with a cooldown of 200.
        access.brecherBackport$dropFlower();
        field_21080 = false;
        access.brecherBackport$setFlowerCooldown(200);
        // Cancelling skips the rest of vanilla tick for this call, so no further work is done on
        // the flower just dropped.
        ci.cancel();
    }
}
