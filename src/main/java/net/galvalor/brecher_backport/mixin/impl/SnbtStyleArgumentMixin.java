/*
 * Gives style parsing an SNBT-first path. At the head of parse, it calls
 * SnbtCompatBoundary.tryParseStyle with the reader and the shadowed field, and returns the result
 * directly when it is non-null. When the result is null, or the feature is disabled, the original
 * parse runs as usual.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2583;
import net.minecraft.class_7225;
import net.minecraft.class_9019;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tries to parse the style as SNBT first; when that yields nothing, vanilla
 * parsing continues unchanged.
 */
@Mixin(class_9019.class)
abstract class SnbtStyleArgumentMixin implements AppliedMixinMarkers.SnbtStyleArgument {
    /**
     * Shadowed so that tryParseStyle receives the same value the original parse method holds.
     */
    @Shadow @Final private class_7225.class_7874 field_48932;

    @Inject(method = "parse(Lcom/mojang/brigadier/StringReader;)Lnet/minecraft/network/chat/Style;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$parseSnbtStyle(StringReader reader,
            CallbackInfoReturnable<class_2583> callback) {
        // Checked first, so that when the feature is disabled the reader is not touched by this
        // hook at all.
        if (!SnbtCompatBoundary.enabled()) return;
        class_2583 parsed = SnbtCompatBoundary.tryParseStyle(reader, field_48932);
        // setReturnValue also cancels the original method, so vanilla parsing runs only when the
        // result is null.
        if (parsed != null) callback.setReturnValue(parsed);
    }
}
