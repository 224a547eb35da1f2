package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2396;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.feature.tweaks.snbt_compat.SnbtCompatBoundary;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Reads a particle's option compound through the SNBT boundary (the plain read while disabled). */
@Mixin(targets = "net.minecraft.commands.arguments.ParticleArgument")
abstract class SnbtParticleArgumentMixin implements AppliedMixinMarkers.SnbtParticleArgument {
    @Redirect(method = "readParticle(Lcom/mojang/brigadier/StringReader;Lnet/minecraft/core/particles/ParticleType;Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/core/particles/ParticleOptions;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/nbt/TagParser;readStruct()Lnet/minecraft/nbt/CompoundTag;"),
            require = 1)
    private static class_2487 brecherBackport$readOptions(class_2522 parser, StringReader reader, class_2396<?> type,
            class_7225.class_7874 registries) throws CommandSyntaxException {
        // The parser was built on this same reader, so reading from the reader continues where it would.
        return SnbtCompatBoundary.parseCompound(reader, SnbtCompatBoundary.enabled());
    }
}
