/*
 * While the bundle feature is enabled, takes over a tooltip component's height, width and drawing,
 * and hands the stored field_49537 contents to BundleTooltipRenderer. Each hook checks the feature
 * flag on its own and cancels the target only when the flag is on; when it is off, the component's
 * own code runs. All three hooks follow the same flag only as long as it does not change between
 * calls.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5682;
import net.minecraft.class_9276;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.bundle.BundleTooltipRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5682.class)
public abstract class BundleTooltipMixin {
    @Shadow @Final private class_9276 field_49537;

    @Inject(method = "getHeight", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$height(CallbackInfoReturnable<Integer> callback) {
        if (ClientFeatureState.current().isEnabled("bundle")) {
            // Height depends on the contents and on the font from class_310.method_1551(), so it
            // changes with the number of items shown.
            callback.setReturnValue(BundleTooltipRenderer.height(field_49537, class_310.method_1551().field_1772));
        }
    }

    @Inject(method = "getWidth", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$width(class_327 font, CallbackInfoReturnable<Integer> callback) {
        if (ClientFeatureState.current().isEnabled("bundle")) {
            // The font argument is ignored and width() takes no contents, so every bundle tooltip
            // has the same width.
            callback.setReturnValue(BundleTooltipRenderer.width());
        }
    }

    @Inject(method = "renderImage", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$render(
            class_327 font,
            int x,
            int y,
            class_332 graphics,
            CallbackInfo callback
    ) {
        if (ClientFeatureState.current().isEnabled("bundle")) {
            BundleTooltipRenderer.render(field_49537, font, x, y, graphics);
            callback.cancel();
        }
    }
}
