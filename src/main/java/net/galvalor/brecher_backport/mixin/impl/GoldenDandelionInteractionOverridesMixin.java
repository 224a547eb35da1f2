package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1492;
import net.minecraft.class_1498;
import net.minecraft.class_1657;
import net.minecraft.class_7689;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The golden dandelion for babies whose interaction never reaches Animal's: Mob's own (tadpoles and
 * aquatic babies fall through to it), and the camel, horse and chested horse, which answer a held
 * item without calling up. A refused use returns null and changes nothing, so running again
 * further up the chain is harmless.
 */
@Mixin({class_1308.class, class_7689.class, class_1498.class, class_1492.class})
abstract class GoldenDandelionInteractionOverridesMixin implements AppliedMixinMarkers.GoldenDandelionInteractionOverrides {
    @Inject(method = "mobInteract(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
            at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$useGoldenDandelion(class_1657 player, class_1268 hand,
            CallbackInfoReturnable<class_1269> callback) {
        class_1269 result = GoldenDandelionHooks.tryInteract((class_1308) (Object) this, player, hand);
        if (result != null) callback.setReturnValue(result);
    }
}
