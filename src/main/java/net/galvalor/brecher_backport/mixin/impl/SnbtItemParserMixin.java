/*
 * Targets the nested ItemParser$State by name and redirects the TagParser it constructs in
 * readComponent to SnbtCompatBoundary.commandParser. Component values in item arguments are
 * therefore read by that parser.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2522;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes item component parsing through the command-mode parser from
 * {@link SnbtCompatBoundary}.
 */
@Mixin(targets = "net.minecraft.commands.arguments.item.ItemParser$State")
abstract class SnbtItemParserMixin implements AppliedMixinMarkers.SnbtItemParser {
    /**
     * Each component read builds its parser at this site, so every component of one item goes
     * through the redirected parser.
     */
    @Redirect(method = "readComponent(Lnet/minecraft/core/component/DataComponentType;)V",
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private class_2522 brecherBackport$commandParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
