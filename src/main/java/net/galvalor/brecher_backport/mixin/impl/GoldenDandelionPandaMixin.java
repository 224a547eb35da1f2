/*
 * Hooks panda interaction right before the vanilla isFood check, so golden dandelion handling runs
 * ahead of normal feeding. The first gate asks GoldenDandelionHooks.pandaMayUseGoldenDandelion
 * whether this panda takes part at all. tryInteract may then claim the interaction, and if it does
 * not, food is refused while shouldFreeze holds. Setting a return value from either branch ends
 * mobInteract with that value, and the rest of the vanilla method is skipped.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1440;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Lets pandas take the golden dandelion and blocks feeding while their age is frozen.
 */
@Mixin(class_1440.class)
abstract class GoldenDandelionPandaMixin implements AppliedMixinMarkers.GoldenDandelionPanda {

    /**
     * Shadowed target field, set to true only on the refused-food path and only when method_5968()
     * is non-null.
     */
    @Shadow
    private boolean field_6769;

    @Inject(
        method = "mobInteract(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/InteractionHand;)Lnet/minecraft/world/InteractionResult;",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/animal/Panda;isFood(Lnet/minecraft/world/item/ItemStack;)Z"
        ),
        cancellable = true,
        require = 1
    )
    private void brecherBackport$useGoldenDandelion(net.minecraft.class_1657 player,
                                                    net.minecraft.class_1268 hand,
                                                    CallbackInfoReturnable<class_1269> callback) {
        class_1440 panda = (class_1440) (Object) this;
        class_1799 stack = player.method_5998(hand);
        // The last argument is the constant true. When this gate fails, the injector returns
        // without touching the callback and vanilla interaction continues unchanged.
        if (!GoldenDandelionHooks.pandaMayUseGoldenDandelion(panda.method_6524(), panda.method_6514(), true)) return;

        // A non-null result means the hook handled the interaction itself. It becomes
        // mobInteract's return value, so the food check below is never reached.
        class_1269 locked = GoldenDandelionHooks.tryInteract(panda, player, hand);
        if (locked != null) {
            callback.setReturnValue(locked);
            return;
        }
        // Only stacks accepted by method_6481 are refused, and only while shouldFreeze holds. Any
        // other case falls through to vanilla feeding.
        if (panda.method_6481(stack) && GoldenDandelionHooks.shouldFreeze(panda)) {
            if (panda.method_5968() != null) field_6769 = true;
            callback.setReturnValue(class_1269.field_5811);
        }
    }
}
