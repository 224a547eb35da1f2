/*
 * Redirects the TagParser built in the tag parse rule's parse(ParseState) to
 * SnbtCompatBoundary.commandParser. NBT read by that rule for item predicates therefore goes
 * through the command-mode parser.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2522;
import net.minecraft.class_9416;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the tag parse rule used by item predicates through the command-mode
 * parser from {@link SnbtCompatBoundary}.
 */
@Mixin(class_9416.class)
abstract class SnbtTagParseRuleMixin implements AppliedMixinMarkers.SnbtTagParseRule {
    /**
     * The handler receives the StringReader that the rule would have passed to the constructor;
     * the Optional-returning logic around it keeps using the returned parser unchanged.
     */
    @Redirect(method = "parse(Lnet/minecraft/util/parsing/packrat/ParseState;)Ljava/util/Optional;",
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private class_2522 brecherBackport$itemPredicateParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
