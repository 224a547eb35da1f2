/*
 * Replaces cloud geometry with a horizon cloud mesh while HorizonClouds.enabled() is true. The
 * buildClouds hook passes the tesselator, cloud offsets, colour, field_4080 and the chunk range
 * from the client's options to HorizonCloudMesh.build. The renderClouds hook binds
 * HorizonClouds.TEXTURE once render state setup has run. allChanged resets the mesh pattern
 * through HorizonCloudMesh.invalidatePattern.
 */
package net.galvalor.brecher_backport.mixin.client.feature.chase_the_skies.misc.clouds;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_289;
import net.minecraft.class_310;
import net.minecraft.class_4063;
import net.minecraft.class_761;
import net.minecraft.class_9801;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonCloudMesh;
import net.galvalor.brecher_backport.client.feature.chase_the_skies.misc.clouds.HorizonClouds;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_761.class)
abstract class HorizonCloudLevelRendererMixin {
    @Shadow
    @Nullable
    private class_4063 field_4080;

    /**
     * Returning without a value lets the original buildClouds run. Setting the return value
     * cancels it, so the original mesh is not built at all. require = 1 makes Mixin fail if this
     * injection finds no target.
     */
    @Inject(method = "buildClouds(Lcom/mojang/blaze3d/vertex/Tesselator;DDDLnet/minecraft/world/phys/Vec3;)Lcom/mojang/blaze3d/vertex/MeshData;", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$buildHorizonClouds(class_289 tesselator, double cloudX, double relativeCloudY,
            double cloudZ, class_243 color, CallbackInfoReturnable<class_9801> callback) {
        if (!HorizonClouds.enabled()) {
            return;
        }

        callback.setReturnValue(HorizonCloudMesh.build(tesselator, cloudX, relativeCloudY, cloudZ, color,
                this.field_4080, HorizonClouds.selectedRangeChunks(class_310.method_1551().field_1690)));
    }

    /**
     * Calls method_23516 on the render type first, then rebinds texture unit 0 when enabled, so
     * the pattern texture replaces whatever that unit held.
     */
    @Redirect(method = "renderClouds(Lcom/mojang/blaze3d/vertex/PoseStack;Lorg/joml/Matrix4f;Lorg/joml/Matrix4f;FDDD)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/RenderType;setupRenderState()V"), require = 1)
    private void brecherBackport$bindHorizonPattern(class_1921 renderType) {
        renderType.method_23516();
        if (HorizonClouds.enabled()) {
            RenderSystem.setShaderTexture(0, HorizonClouds.TEXTURE);
        }
    }

    @Inject(method = "allChanged()V", at = @At("HEAD"), require = 1)
    private void brecherBackport$invalidateCloudPattern(CallbackInfo callback) {
        HorizonCloudMesh.invalidatePattern();
    }
}
