/*
 * Replaces appendDefaultStackConfig of the mixed-in entity-type class outright: the HEAD injection
 * always sets a return value, so the original body never runs. It builds the consumer chain
 * itself. base runs first, followed by the variant appliers. That consumer is then passed through
 * class_1299.method_48012 with the stack, and the result through method_48011 with level, stack
 * and player.
 */
package net.galvalor.brecher_backport.mixin.impl;

import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes.SalmonVariantComponents;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantComponents;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf.WolfSoundVariantComponents;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants.AdultSoundVariantComponents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the stack's variant components first, then the stack's name and the remaining default
 * stack configuration.
 */
@Mixin(class_1299.class)
abstract class FarmAnimalVariantEntityTypeMixin {
    @Inject(method = "appendDefaultStackConfig(Ljava/util/function/Consumer;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/player/Player;)Ljava/util/function/Consumer;",
        at = @At("HEAD"), cancellable = true)
    private static <T extends class_1297> void brecherBackport$applyFarmVariantComponent(
        Consumer<T> base, class_3218 level,
        class_1799 stack, class_1657 player,
        CallbackInfoReturnable<Consumer<T>> callback) {
        // andThen runs base on the entity first, then hands the same entity and stack to the farm,
        // wolf-sound, adult-sound and salmon appliers in that order.
        Consumer<T> withVariant = base.andThen(entity -> {
            FarmAnimalVariantComponents.applyFromStack(entity, stack);
            WolfSoundVariantComponents.applyFromStack(entity, stack);
            AdultSoundVariantComponents.applyFromStack(entity, stack);
            SalmonVariantComponents.applyFromStack(entity, stack);
        });
        Consumer<T> withName = class_1299.method_48012(withVariant, stack);
        // The consumer returned by method_48011 becomes the method's result, so callers get this
        // chain in place of the vanilla one.
        callback.setReturnValue(
            class_1299.method_48011(withName, level, stack, player));
    }
}
