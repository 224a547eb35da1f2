/*
 * Redirects every TagParser construction in NbtPathArgument's node parsing to
 * SnbtCompatBoundary.commandParser, with one handler per target method. Both handlers are static,
 * matching the static methods they patch, and both return the same kind of parser.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2203;
import net.minecraft.class_2522;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the NBT filters of {@code NbtPathArgument} through the command-mode
 * parser from {@link SnbtCompatBoundary}. {@code parseNode} creates two parsers,
 * {@code readObjectNode} one.
 */
@Mixin(class_2203.class)
abstract class SnbtNbtPathArgumentMixin implements AppliedMixinMarkers.SnbtNbtPathArgument {
    /**
     * require = 2 demands that both construction sites in parseNode are matched. If either one is
     * gone, the mixin fails to apply instead of leaving one filter on the original parser.
     */
    @Redirect(method = "parseNode(Lcom/mojang/brigadier/StringReader;Z)Lnet/minecraft/commands/arguments/NbtPathArgument$Node;",
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 2)
    private static class_2522 brecherBackport$nodeParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }

    /**
     * A separate handler is needed because a redirect names its target methods; this one covers
     * readObjectNode's single construction and behaves exactly like the parseNode handler.
     */
    @Redirect(method = "readObjectNode(Lcom/mojang/brigadier/StringReader;Ljava/lang/String;)Lnet/minecraft/commands/arguments/NbtPathArgument$Node;",
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private static class_2522 brecherBackport$objectParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
