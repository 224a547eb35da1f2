package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2264;
import net.minecraft.class_2267;
import net.minecraft.class_2274;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While local_xz_coordinates is on, a column position also takes {@code ^left ^forward}. The two
 * argument types must agree, so the local pair is read by the vec2 argument (LocalVec2Mixin).
 */
@Mixin(class_2264.class)
abstract class LocalColumnMixin implements AppliedMixinMarkers.LocalColumn {
    @Inject(method = "parse", at = @At("HEAD"), cancellable = true, remap = false)
    private void brecherBackport$localOffsets(StringReader reader, CallbackInfoReturnable<class_2267> cir)
            throws CommandSyntaxException {
        if (DeepFreezeMechanicsRegistrar.enabled(DeepFreezeMechanicsRegistrar.COORDS)
                && reader.canRead() && reader.peek() == '^') {
            cir.setReturnValue(class_2274.method_9723().parse(reader));
        }
    }
}
