package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2178;
import net.minecraft.class_2561;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Lets the text component argument read SNBT components, falling back to vanilla's JSON. */
@Mixin(class_2178.class)
abstract class SnbtComponentArgumentMixin implements AppliedMixinMarkers.SnbtComponentArgument {
    /** The registries the argument was built with, kept from its constructor for decoding. */
    @Unique
    private class_7225.class_7874 brecherBackport$registries;

    @Inject(method = "<init>", at = @At("RETURN"), require = 1)
    private void brecherBackport$keepRegistries(class_7225.class_7874 registries, CallbackInfo callback) {
        brecherBackport$registries = registries;
    }

    /** A null result (not SNBT, or the feature off) leaves the reader where it was for vanilla. */
    @Inject(method = "parse(Lcom/mojang/brigadier/StringReader;)Lnet/minecraft/network/chat/Component;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$parseSnbtComponent(StringReader reader, CallbackInfoReturnable<class_2561> callback) {
        if (!SnbtCompatBoundary.enabled()) return;
        class_2561 parsed = SnbtCompatBoundary.tryParseComponent(reader, brecherBackport$registries);
        if (parsed != null) callback.setReturnValue(parsed);
    }
}
