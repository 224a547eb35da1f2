package net.galvalor.brecher_backport.mixin.client.feature.tweaks.client_combat.cloud_beacon;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_638;
import net.minecraft.class_761;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.cloud_beacon.CloudBeaconRendering;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * While "cloud_sync" is on, the clouds move by the world's game time instead of the renderer's own
 * tick count, so every client sees the same cloud phase.
 */
@Mixin(class_761.class)
abstract class CloudSyncLevelRendererMixin {
    @Shadow private class_638 field_4085;

    @ModifyExpressionValue(
            method = "renderClouds(Lcom/mojang/blaze3d/vertex/PoseStack;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;FDDD)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/renderer/LevelRenderer;ticks:I"),
            require = 1
    )
    private int brecherBackport$cloudClockTick(int rendererTick) {
        boolean enabled = ClientFeatureState.current().isEnabled("cloud_sync");
        return CloudBeaconRendering.cloudClockTick(enabled, this.field_4085.method_8510(), rendererTick);
    }
}
