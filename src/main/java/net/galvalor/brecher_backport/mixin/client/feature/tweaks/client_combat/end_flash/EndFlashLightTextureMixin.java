/*
 * Brightens the client lightmap while an end flash is active, behind the "end_flash" flag and only
 * in levels with the class_5294.class_5401.field_25641 effects type. It reads the flash state that
 * the client level mixin attaches, turns it into an intensity for the current partial tick, scales
 * that with two client settings, and writes the result into the lightmap image. The hook sits just
 * before the texture upload, so the edited pixels go out in the same update.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.client_combat.end_flash;

import net.minecraft.class_1011;
import net.minecraft.class_310;
import net.minecraft.class_5294;
import net.minecraft.class_638;
import net.minecraft.class_765;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash.EndFlashRendering;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash.EndFlashState;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash.EndFlashStateAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_765.class)
abstract class EndFlashLightTextureMixin {
    @Shadow
    @Final
    private class_310 field_4137;

    /**
     * Lightmap pixel image that EndFlashRendering edits before it is uploaded.
     */
    @Shadow
    @Final
    private class_1011 field_4133;

    /**
     * Injecting after the upload instead would leave the flash a full lightmap update behind.
     */
    @Inject(
            method = "updateLightTexture(F)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/texture/DynamicTexture;upload()V",
                    shift = At.Shift.BEFORE
            ),
            require = 1
    )
    private void brecherBackport$applyEndFlashLightmap(float partialTick, CallbackInfo callback) {
        boolean enabled = ClientFeatureState.current().isEnabled("end_flash");
        if (!enabled) return;

        class_638 level = field_4137.field_1687;
        // Level is null when no world is loaded, so the null check must come before the effects
        // lookup.
        if (level == null || level.method_28103().method_29992() != class_5294.class_5401.field_25641) return;
        // This cast works only because EndFlashClientLevelMixin makes class_638 implement
        // EndFlashStateAccess.
        EndFlashState state = ((EndFlashStateAccess) level).brecherBackport$endFlashState();
        float intensity = state.intensity(partialTick);
        // Intensity passes through effectiveLightIntensity with two client values before it
        // reaches the pixels.
        EndFlashRendering.applyLightmap(
                field_4133,
                EndFlashRendering.effectiveLightIntensity(
                        intensity,
                        field_4137.field_1705.method_1740().method_1800(),
                        field_4137.field_1690.method_41784().method_41753()
                )
        );
    }
}
