/*
 * Layers three mob integrations, the creaking, the frostbite and the zombie nautilus, onto the
 * parrot's imitation. They shape which nearby mobs it imitates, what sound it plays for a type,
 * and which types the ambient imitation can pick. Each seam composes them in a fixed order, and
 * ParrotImitationUpdates wraps the predicate chain last. All handlers are static, matching the
 * static parrot methods they modify.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.ArrayList;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1453;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteParrotImitation;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.parrot_imitation.ParrotImitationUpdates;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.parrot.CreakingParrotImitation;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The parrot's one imitation seam, shared by the creaking, the frostbite and the zombie nautilus:
 * each adds its mob to the nearby predicate, its imitation sound and the ambient list.
 */
@Mixin(class_1453.class)
abstract class ParrotCreakingImitationMixin implements AppliedMixinMarkers.ParrotCreakingImitation {
    /** The mobs' additions compose first; the silent-mob filter wraps the result, as its game test does. */
    @ModifyExpressionValue(method = "imitateNearbyMobs(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/entity/Entity;)Z",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/animal/Parrot;NOT_PARROT_PREDICATE:Ljava/util/function/Predicate;"),
            require = 1)
    private static Predicate<class_1308> brecherBackport$nearbyPredicate(Predicate<class_1308> vanilla) {
        // Composition runs inside out: the creaking wraps vanilla's predicate first, then the
        // frostbite, then the nautilus. ParrotImitationUpdates wraps the result, so its filter
        // sees every addition.
        return ParrotImitationUpdates.nearbyPredicate(NautilusIntegrationHooks.parrotNearbyPredicate(
                FrostbiteParrotImitation.nearbyPredicate(CreakingParrotImitation.nearbyPredicate(vanilla))));
    }

    /**
     * At HEAD, a sound from any integration replaces vanilla's lookup; when none matches, the
     * callback is untouched and vanilla picks the sound.
     */
    @Inject(method = "getImitatedSound(Lnet/minecraft/world/entity/EntityType;)Lnet/minecraft/sounds/SoundEvent;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private static void brecherBackport$imitationSound(class_1299<?> type, CallbackInfoReturnable<class_3414> callback) {
        // The chain tries the creaking, then the frostbite, then the nautilus and stops at the
        // first present sound. An earlier integration therefore wins for a type two of them
        // recognise, and later suppliers are not called.
        CreakingParrotImitation.imitationSound(type)
                .or(() -> FrostbiteParrotImitation.imitationSound(type))
                .or(() -> NautilusIntegrationHooks.parrotImitationSound(type))
                .ifPresent(callback::setReturnValue);
    }

    /** The list the rare ambient imitation draws from. */
    @ModifyExpressionValue(method = "getAmbient(Lnet/minecraft/world/level/Level;Lnet/minecraft/util/RandomSource;)Lnet/minecraft/sounds/SoundEvent;",
            at = @At(value = "INVOKE", target = "Lcom/google/common/collect/Lists;newArrayList(Ljava/lang/Iterable;)Ljava/util/ArrayList;",
                    remap = false),
            require = 1)
    private static ArrayList<class_1299<?>> brecherBackport$ambientTypes(ArrayList<class_1299<?>> vanilla) {
        // Same inside-out order as the predicate, without the update filter: the creaking adds to
        // vanilla's list first, then the frostbite, then the nautilus. remap = false is needed
        // because the target is Guava's Lists.newArrayList, not a game method.
        return NautilusIntegrationHooks.parrotAmbientTypes(FrostbiteParrotImitation.ambientTypes(
                CreakingParrotImitation.ambientTypes(vanilla)));
    }
}
