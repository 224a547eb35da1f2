/*
 * Changes class_4980 while mount_boost_duration is enabled. Boost state (field_23215, field_23216
 * and the synced value under field_23219) is saved to and loaded from an item_based_steering
 * compound, saved values out of range are cleared on load, zero-length synced boosts are stopped,
 * and the boost bound becomes 561. While the feature is off, a steering tag read on load is kept
 * and written back on save, so a save and load cycle preserves it.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2945;
import net.minecraft.class_4980;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4980.class)
abstract class MountBoostDurationMixin implements AppliedMixinMarkers.MountBoostDuration {
    @Shadow private boolean field_23215;
    @Shadow private int field_23216;
    @Shadow @Final private class_2945 field_23218;
    @Shadow @Final private class_2940<Integer> field_23219;
    /**
     * This is set only by loads made while the feature is off. It holds a copy of the tag, or null
     * if the root had no acceptable entry.
     */
    @Unique private class_2487 brecherBackport$savedSteering;

    // Writes the timed-boost state when enabled; otherwise restores any steering tag kept from loading.
    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void brecherBackport$saveBoost(class_2487 root, CallbackInfo callback) {
        // A fresh compound is built from the live fields on every save, so a kept tag is not used
        // while the feature is on.
        if (DeepFreezeMechanicsRegistrar.enabled("mount_boost_duration")) {
            class_2487 steering = new class_2487();
            steering.method_10556("boosting", field_23215);
            steering.method_10569("boost_time", field_23216);
            steering.method_10569("boost_time_total", field_23218.method_12789(field_23219));
            root.method_10566("item_based_steering", steering);
        } else if (brecherBackport$savedSteering != null) {
            // The tag kept from the last feature-off load is written back under the same key.
            root.method_10566("item_based_steering", brecherBackport$savedSteering.method_10553());
        }
    }

    // Disabled state keeps the steering payload verbatim; enabled state validates the timed boost
    // and updates both the activity fields and the synced entity data.
    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void brecherBackport$loadBoost(class_2487 root, CallbackInfo callback) {
        class_2487 steering = root.method_10562("item_based_steering");
        if (DeepFreezeMechanicsRegistrar.enabled("mount_boost_duration")) {
            int total = steering.method_10550("boost_time_total");
            int elapsed = steering.method_10550("boost_time");
            // The boost survives only if the saved flag is true, total is positive and elapsed
            // lies in 0..total. For example, boost_time 30 with a total of 20 fails, and the
            // entity loads as not boosting with elapsed 0 and total 0.
            field_23215 = steering.method_10577("boosting") && total > 0 && elapsed >= 0 && elapsed <= total;
            field_23216 = field_23215 ? elapsed : 0;
            // The synced value is written together with the fields, so field_23218 agrees with the
            // restored state.
            field_23218.method_12778(field_23219, field_23215 ? total : 0);
        } else {
            // A copy is kept only when method_10573 accepts the key with type 10. Any other load
            // resets the field to null, so a tag from an earlier load is not written later.
            brecherBackport$savedSteering = root.method_10573("item_based_steering", 10) ? steering.method_10553() : null;
        }
    }

    @Inject(method = "onSynced", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$syncInactiveBoost(CallbackInfo callback) {
        // A synced total of zero or less means there is no timed boost. The local fields are reset
        // and the original onSynced body is skipped.
        if (DeepFreezeMechanicsRegistrar.enabled("mount_boost_duration") && field_23218.method_12789(field_23219) <= 0) {
            field_23215 = false;
            field_23216 = 0;
            callback.cancel();
        }
    }

    @Inject(method = "tickBoost", at = @At("RETURN"))
    private void brecherBackport$clearExpiredBoost(CallbackInfo callback) {
        // Once field_23215 is false after a tick, the elapsed count and any non-zero synced total
        // are reset. The next onSynced then sees zero and takes the cancel path above.
        if (!field_23215 && DeepFreezeMechanicsRegistrar.enabled("mount_boost_duration")
                && field_23218.method_12789(field_23219) != 0) {
            field_23216 = 0;
            field_23218.method_12778(field_23219, 0);
        }
    }

    // Replaces the random boost-duration bound while the feature is enabled.
    @ModifyArg(method = "boost", at = @At(value = "INVOKE", target = "Lnet/minecraft/util/RandomSource;nextInt(I)I"), index = 0)
    private int brecherBackport$boostBound(int bound) {
        // This replaces the bound of each nextInt(int) call in boost. RandomSource.nextInt
        // excludes the bound, so 561 gives draws from 0 to 560.
        return DeepFreezeMechanicsRegistrar.enabled("mount_boost_duration") ? 561 : bound;
    }
}
