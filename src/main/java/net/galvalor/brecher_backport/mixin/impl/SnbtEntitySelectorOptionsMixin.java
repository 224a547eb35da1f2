/*
 * Redirects the TagParser constructed inside a private lambda of the entity selector options
 * bootstrap to SnbtCompatBoundary.commandParser. Because the lambda is synthetic, the redirect
 * lists its signature under two names. The handler is static to match the lambda it patches.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2306;
import net.minecraft.class_2522;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Dynamic;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the NBT selector option lambda registered during
 * {@code EntitySelectorOptions.bootStrap()} through the command-mode parser
 * from {@link SnbtCompatBoundary}.
 */
@Mixin(class_2306.class)
abstract class SnbtEntitySelectorOptionsMixin
        implements AppliedMixinMarkers.SnbtEntitySelectorOptions {
    /**
     * Whichever listed signature exists at runtime is the one matched; require = 1 counts matches
     * across both, so one hit in total satisfies it.
     */
    @Dynamic("Mojmap recompiles this private lambda; Fabric names the same method method_9966")
    @Redirect(method = { "lambda$bootStrap$50(Lnet/minecraft/commands/arguments/selector/EntitySelectorParser;)V",
            "method_9966(Lnet/minecraft/commands/arguments/selector/EntitySelectorParser;)V" },
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private static class_2522 brecherBackport$commandParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
