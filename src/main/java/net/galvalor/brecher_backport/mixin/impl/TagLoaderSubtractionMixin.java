/*
 * Swaps the per-tag BiConsumer that build(Map) hands to orderByDependencies for the one returned
 * by the tag subtraction rules' afterEach. afterEach receives this loader's field_15605 string,
 * the completed map, the field_15609 lookup and the original consumer.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_3503;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 Wraps the per-tag callback of the dependency-ordered build so tag subtraction rules are
 applied against the tags completed so far.
 */
@Mixin(class_3503.class)
abstract class TagLoaderSubtractionMixin<T> implements AppliedMixinMarkers.TagLoaderSubtraction {
    /**
     * Shadowed final fields of the target loader, passed unchanged to afterEach.
     */
    @Shadow @Final private String field_15605;
    @Shadow @Final private Function<class_2960, Optional<? extends T>> field_15609;

    @ModifyArg(
            method = "build(Ljava/util/Map;)Ljava/util/Map;",
            index = 0,
            require = 1,
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/util/DependencySorter;orderByDependencies(Ljava/util/function/BiConsumer;)V"
            )
    )
    private BiConsumer<class_2960, Object> brecherBackport$subtractBeforeDependents(
            BiConsumer<class_2960, Object> original,
            @Local(ordinal = 1) Map<class_2960, Collection<T>> completed
    ) {
        // ordinal = 1 binds the second Map-typed local in build; if that method's locals changed
        // order, a different map would be bound. The catalog and its rules are fetched anew on
        // every build call.
        return ContentBootstrap.catalog().tagSubtractionRules()
                .afterEach(this.field_15605, completed, this.field_15609, original);
    }
}
