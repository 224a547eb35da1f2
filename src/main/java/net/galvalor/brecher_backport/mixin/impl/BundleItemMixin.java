/*
 * Routes several behaviours of class_5537 to BundleFeatureLogic while BundleFeatureLogic.enabled()
 * is true. Each HEAD injection checks the flag first. When the flag is set, it supplies a return
 * value or cancels, so the target's own body is skipped; when it is not set, the target runs
 * unchanged. The use injection starts item use for the hand, and the method_7852 override then
 * forwards each use tick to BundleFeatureLogic.onUseTick. Unlike the injections, the two overrides
 * are always in place: method_7881 returns 200 whatever the flag, and method_7852 never calls the
 * superclass.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5536;
import net.minecraft.class_5537;
import net.minecraft.class_5630;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleFeatureLogic;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5537.class)
public abstract class BundleItemMixin extends class_1792 {
    /**
     * Needed only because the mixin extends class_1792; it passes the properties straight to the
     * superclass constructor.
     */
    protected BundleItemMixin(class_1792.class_1793 properties) {
        super(properties);
    }

    @Inject(method = "overrideStackedOnOther", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$stackedOnOther(
        class_1799 bundle,
        class_1735 slot,
        class_5536 action,
        class_1657 player,
        CallbackInfoReturnable<Boolean> callback
    ) {
        // Setting a return value on a cancellable HEAD callback ends the original method
        // immediately, so the logic's boolean fully replaces the target's result for this call.
        if (BundleFeatureLogic.enabled()) {
            callback.setReturnValue(BundleFeatureLogic.overrideStackedOnOther(bundle, slot, action, player));
        }
    }

    @Inject(method = "overrideOtherStackedOnMe", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$otherStackedOnMe(
        class_1799 bundle,
        class_1799 carried,
        class_1735 slot,
        class_5536 action,
        class_1657 player,
        class_5630 access,
        CallbackInfoReturnable<Boolean> callback
    ) {
        // Same replace-or-fall-through pattern for the other stack being put onto the bundle; the
        // carried stack and the slot access object are passed to the logic unchanged.
        if (BundleFeatureLogic.enabled()) {
            callback.setReturnValue(
                BundleFeatureLogic.overrideOtherStackedOnMe(bundle, carried, slot, action, player, access)
            );
        }
    }

    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$use(
        class_1937 level,
        class_1657 player,
        class_1268 hand,
        CallbackInfoReturnable<class_1271<class_1799>> callback
    ) {
        // With the feature off, returning without a value lets the target's own use behaviour run.
        if (!BundleFeatureLogic.enabled()) {
            return;
        }
        // The stack is read from the hand before method_6019 is called, and that same reference
        // goes into the result on both sides.
        class_1799 stack = player.method_5998(hand);
        // Both sides call method_6019(hand), but return different results: the method_8608 side
        // returns method_22428, and the other side returns method_22427.
        player.method_6019(hand);
        if (level.method_8608()) {
            callback.setReturnValue(class_1271.method_22428(stack));
        } else {
            callback.setReturnValue(class_1271.method_22427(stack));
        }
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseTicks) {
        if (BundleFeatureLogic.enabled()) {
            BundleFeatureLogic.onUseTick(level, livingEntity, stack, remainingUseTicks);
        }
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 livingEntity) {
        // Fixed at 200 whatever the stack, entity or feature flag, so this override changes the
        // duration even when the bundle feature is disabled.
        return 200;
    }

    @Inject(method = "getBarColor", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$barColor(class_1799 stack, CallbackInfoReturnable<Integer> callback) {
        // The bar colour comes from BundleFeatureLogic while enabled, and the original computation
        // is skipped.
        if (BundleFeatureLogic.enabled()) {
            callback.setReturnValue(BundleFeatureLogic.barColor(stack));
        }
    }

    @Inject(method = "getBarWidth", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$barWidth(class_1799 stack, CallbackInfoReturnable<Integer> callback) {
        if (BundleFeatureLogic.enabled()) {
            // The bar width is replaced in the same way as the colour; both read only the stack.
            callback.setReturnValue(BundleFeatureLogic.barWidth(stack));
        }
    }

    @Inject(method = "appendHoverText", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$hideLegacyFullness(
        class_1799 stack,
        class_1792.class_9635 context,
        List<class_2561> tooltip,
        class_1836 flag,
        CallbackInfo callback
    ) {
        if (BundleFeatureLogic.enabled()) {
            // Cancelling at HEAD means the target adds no tooltip lines of its own while the
            // feature is on; lines added elsewhere are not affected.
            callback.cancel();
        }
    }
}
