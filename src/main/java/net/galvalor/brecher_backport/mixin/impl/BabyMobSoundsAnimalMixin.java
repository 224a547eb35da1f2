package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.baby_sounds.BabyMobSoundsHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** A baby pig that eats from a player's hand plays the baby eating sound. */
@Mixin(class_1429.class)
abstract class BabyMobSoundsAnimalMixin implements AppliedMixinMarkers.BabyMobSoundsAnimal {
    /** At TAIL the item has been used, so the sound follows a successful feeding only. */
    @Inject(method = "usePlayerItem(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("TAIL"), require = 1)
    private void brecherBackport$babyEatingSound(class_1657 player, class_1268 hand, class_1799 stack, CallbackInfo callback) {
        BabyMobSoundsHooks.afterSuccessfulUsePlayerItem((class_1429) (Object) this);
    }
}
