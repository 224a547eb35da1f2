/*
 * Redirects the TagParser created in parseInlineOrId to SnbtCompatBoundary.commandParser, so
 * inline NBT read by that method goes through the command-mode parser over the same reader.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;

import net.minecraft.class_2522;
import net.minecraft.class_9433;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Routes the inline NBT of the resource-or-id argument through the command-mode
 * parser from {@link SnbtCompatBoundary}.
 */
@Mixin(class_9433.class)
abstract class SnbtResourceOrIdArgumentMixin implements AppliedMixinMarkers.SnbtResourceOrIdArgument {
    /**
     * The handler is static to match the static target method; require = 1 turns a missing
     * construction site into a failure when the mixin is applied.
     */
    @Redirect(method = "parseInlineOrId(Lcom/mojang/brigadier/StringReader;)Lnet/minecraft/nbt/Tag;",
            at = @At(value = "NEW", target = "net/minecraft/nbt/TagParser"), require = 1)
    private static class_2522 brecherBackport$commandParser(StringReader reader) {
        return SnbtCompatBoundary.commandParser(reader);
    }
}
