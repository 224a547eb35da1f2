/*
 * Adds feeding for effectively-baby dolphins: a cancellable HEAD injection into mobInteract checks
 * the held stack against an item tag, plays a sound, then either ages the dolphin up through
 * AquaticBabyHooks or calls method_6486(true), consumes one item and returns field_5812. Any check
 * that fails returns early without touching the callback, so vanilla interaction proceeds
 * unchanged.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1433;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3417;
import net.minecraft.class_3489;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1433.class)
abstract class AquaticBabyDolphinInteractionMixin {
    @Inject(
            method = "mobInteract(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void brecherBackport$feedBabyDolphin(class_1657 player, class_1268 hand,
                                                 CallbackInfoReturnable<class_1269> callback) {
        class_1433 dolphin = (class_1433) (Object) this;
        // Only dolphins whose class carries the aquatic-baby data and that the hooks treat as
        // babies are handled here.
        if (!(dolphin instanceof AquaticBabyCarrier carrier) || !AquaticBabyHooks.effectiveBaby(dolphin, carrier)) {
            return;
        }

        class_1799 stack = player.method_5998(hand);
        if (stack.method_7960() || !stack.method_31573(class_3489.field_15527)) {
            return;
        }

        // The sound and the age change are applied only where field_9236 is false.
        if (!dolphin.method_37908().field_9236) {
            dolphin.method_5783(class_3417.field_14590, 1.0F, 1.0F);
        }

        if (AquaticBabyHooks.canAgeUp(dolphin, carrier)) {
            if (!dolphin.method_37908().field_9236) {
                // Baby ages are negative, so negating gives the remaining amount; an age of -24000
                // passes 24000 to speedUpSecondsWhenFeeding.
                int seconds = AquaticBabyHooks.speedUpSecondsWhenFeeding(-carrier.brecherBackport$getAquaticAge());
                AquaticBabyHooks.ageUp(dolphin, carrier, seconds, true);
            }
        } else {
            dolphin.method_6486(true);
        }

        stack.method_57008(1, player);
        // Setting the return value on a cancellable injection cancels the rest of mobInteract.
        callback.setReturnValue(class_1269.field_5812);
    }
}
