/*
 * Replaces the TagParser that parse creates with SnbtCompatBoundary.commandParser over the same
 * reader, so compound tag arguments are read by that parser while the rest of parse is unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2179;
import net.minecraft.class_2522;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the compound tag argument through the command-mode parser from
 * {@link SnbtCompatBoundary}.
 */
@Mixin(class_2179.class)
abstract class SnbtCompoundTagArgumentMixin
        implements AppliedMixinMarkers.SnbtCompoundTagArgument {
    /**
     * Only the construction inside parse is redirected; if it is missing, require = 1 stops the
     * mixin from applying instead of silently keeping the original parser.
     */
    @Redirect(method = "parse(Lcom/mojang/brigadier/StringReader;)Lnet/minecraft/nbt/CompoundTag;",
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private class_2522 brecherBackport$commandParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
