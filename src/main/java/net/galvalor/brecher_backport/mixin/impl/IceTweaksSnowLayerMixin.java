package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_2248;
import net.minecraft.class_2488;
import net.minecraft.class_2680;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks.IceTweaksBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Snow layers ask the ice tweaks which blocks cannot hold them (packed ice can, once enabled). */
@Mixin(class_2488.class)
abstract class IceTweaksSnowLayerMixin implements AppliedMixinMarkers.IceTweaksSnowLayer {
    /** The first tag test in canSurvive is the cannot-survive-on one; the hook picks the tag. */
    @Redirect(method = "canSurvive(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Z",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;is(Lnet/minecraft/tags/TagKey;)Z",
                    ordinal = 0), require = 1)
    private boolean brecherBackport$cannotSupportSnow(class_2680 below, class_6862<class_2248> vanillaTag) {
        return IceTweaksBehavior.cannotSupportSnow(FeatureStateAccess.effective(), below);
    }
}
