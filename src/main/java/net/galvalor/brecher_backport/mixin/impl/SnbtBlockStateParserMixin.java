/*
 * Swaps the TagParser construction inside readNbt for SnbtCompatBoundary.commandParser over the
 * same StringReader, so the NBT in a block-state argument is read by whatever parser that boundary
 * supplies.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2259;
import net.minecraft.class_2522;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the NBT part of the block-state argument through the command-mode
 * parser from {@link SnbtCompatBoundary}.
 */
@Mixin(class_2259.class)
abstract class SnbtBlockStateParserMixin implements AppliedMixinMarkers.SnbtBlockStateParser {
    /**
     * A NEW redirect replaces the constructor call itself. The handler receives the constructor's
     * StringReader and must return the parser type. require = 1 fails the mixin if no such
     * construction is found.
     */
    @Redirect(method = "readNbt()V", at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private class_2522 brecherBackport$commandParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
