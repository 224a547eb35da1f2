/*
 * Lets the beacon renderer draw taller beams whose width depends on camera distance, and stretches
 * how far away beacons stay visible, all behind the "tall_beacon_beams" client flag. Each hook
 * reads the flag on its own at call time, so toggling it changes rendering on the next frame
 * without a reload. The height hook swaps the 1024 literal in render, the beam hook re-issues the
 * renderBeaconBeam call with radii from CloudBeaconRendering, and the view-distance hook rewrites
 * getViewDistance's result. Every injector uses require = 1, so a target that cannot be matched
 * stops the mixin from applying instead of silently skipping.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.client_combat.cloud_beacon;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_243;
import net.minecraft.class_2580;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_822;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.cloud_beacon.CloudBeaconRendering;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_822.class)
abstract class TallBeaconBeamRendererMixin {
    /**
     * Shared descriptor for the two hooks inside render; getViewDistance is named separately
     * below.
     */
    private static final String RENDER_METHOD = "render(Lnet/minecraft/world/level/block/entity/BeaconBlockEntity;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;II)V";

    @ModifyConstant(
            method = RENDER_METHOD,
            constant = @Constant(intValue = 1024),
            require = 1
    )
    private int brecherBackport$tallFinalBeamSection(int original) {
        boolean enabled = ClientFeatureState.current().isEnabled("tall_beacon_beams");
        return CloudBeaconRendering.beamSectionHeight(enabled, true, original);
    }

    @WrapOperation(
            method = RENDER_METHOD,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/blockentity/BeaconRenderer;renderBeaconBeam(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;FJIII)V"
            ),
            require = 1
    )
    private void brecherBackport$scaleDistantBeam(
            class_4587 poseStack,
            class_4597 buffers,
            float partialTick,
            long gameTime,
            int startHeight,
            int height,
            int color,
            Operation<Void> original,
            class_2580 beacon
    ) {
        boolean enabled = ClientFeatureState.current().isEnabled("tall_beacon_beams");
        if (!enabled) {
            // Flag off: forward the untouched arguments so the vanilla beam is drawn exactly once.
            original.call(poseStack, buffers, partialTick, gameTime, startHeight, height, color);
            return;
        }

        class_310 minecraft = class_310.method_1551();
        class_243 camera = minecraft.field_1773.method_19418().method_19326();
        class_243 beaconCenter = class_243.method_24953(beacon.method_11016());
        class_746 player = minecraft.field_1724;
        // The scale is derived from the camera and beacon coordinates; the null check keeps the
        // last flag false when no local player exists instead of throwing.
        float scale = CloudBeaconRendering.beamScale(
                true,
                camera.field_1352,
                camera.field_1351,
                camera.field_1350,
                beaconCenter.field_1352,
                beaconCenter.field_1351,
                beaconCenter.field_1350,
                player != null && player.method_31550()
        );
        // Calls the static beam method directly with radii from the scale, and never calls
        // original on this path, so only the resized beam is drawn.
        class_822.method_3545(
                poseStack,
                buffers,
                class_822.field_4338,
                partialTick,
                1.0F,
                gameTime,
                startHeight,
                height,
                color,
                CloudBeaconRendering.solidBeamRadius(scale),
                CloudBeaconRendering.glowBeamRadius(scale)
        );
    }

    @Inject(
            method = "getViewDistance()I",
            at = @At("RETURN"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$effectiveBeaconViewDistance(CallbackInfoReturnable<Integer> callback) {
        boolean enabled = ClientFeatureState.current().isEnabled("tall_beacon_beams");
        if (!enabled) return;
        // Runs at RETURN, so viewDistance receives the vanilla result plus the value read from the
        // client options; with the flag off the vanilla value is kept.
        callback.setReturnValue(
                CloudBeaconRendering.viewDistance(
                        true,
                        class_310.method_1551().field_1690.method_38521(),
                        callback.getReturnValue()
                )
        );
    }
}
