/*
 * Gives interact on class_1297 a fallback. Only when the original result is class_1269.field_5811
 * does it call SaddleEquipmentHooks.tryShear with the entity, player and hand, and a non-null
 * answer replaces the result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipmentHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
abstract class SaddleEntityInteractionMixin {
    @Inject(method = "interact", at = @At("RETURN"), cancellable = true)
    private void brecherBackport$shearSaddle(
            class_1657 player,
            class_1268 hand,
            CallbackInfoReturnable<class_1269> cir
    ) {
        // Any other original result is kept as it is, so existing interactions take precedence
        // over the shear attempt.
        if (cir.getReturnValue() != class_1269.field_5811) {
            return;
        }
        class_1269 result = SaddleEquipmentHooks.tryShear(
                (class_1297) (Object) this,
                player,
                hand
        );
        // A null from tryShear leaves the original field_5811 result in place.
        if (result != null) {
            cir.setReturnValue(result);
        }
    }
}
