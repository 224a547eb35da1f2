package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** A golden dandelion toggles a baby animal's age lock, and a locked baby refuses food that would age it. */
@Mixin(class_1429.class)
abstract class GoldenDandelionAnimalFeedingMixin implements AppliedMixinMarkers.GoldenDandelionAnimalFeeding {
    /** A non-null result means the dandelion was used; null lets vanilla interaction go on. */
    @Inject(method = "mobInteract(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$useGoldenDandelion(class_1657 player, class_1268 hand,
            CallbackInfoReturnable<class_1269> callback) {
        class_1269 result = GoldenDandelionHooks.tryInteract((class_1429) (Object) this, player, hand);
        if (result != null) callback.setReturnValue(result);
    }

    /** The baby-feeding branch: a locked baby is treated as grown, so the food is not used. */
    @Redirect(method = "mobInteract(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/animal/Animal;isBaby()Z"), require = 1)
    private boolean brecherBackport$canAgeUp(class_1429 animal) {
        return GoldenDandelionHooks.canAgeUp(animal);
    }
}
