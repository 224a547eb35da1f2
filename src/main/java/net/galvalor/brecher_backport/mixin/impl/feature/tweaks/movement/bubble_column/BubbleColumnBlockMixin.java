/*
 * Takes over the bubble column's entityInside at its head. When
 * BubbleColumnBehavior.featureEnabled holds for the entity, BubbleColumnBehavior.apply moves it
 * using the same block state, level and position, and the vanilla body is skipped. Otherwise
 * vanilla runs untouched.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2258;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column.BubbleColumnBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** While the feature is on for the entity's side, the backported current replaces the column's. */
@Mixin(class_2258.class)
abstract class BubbleColumnBlockMixin {
    @Inject(method = "entityInside(Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/world/level/Level;"
            + "Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/entity/Entity;)V", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$backportedCurrent(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity,
            CallbackInfo callback) {
        if (BubbleColumnBehavior.featureEnabled(entity)) {
            BubbleColumnBehavior.apply(state, level, pos, entity);
            // Cancelling after apply keeps the vanilla current from also acting on the entity in
            // this call, which would stack both pushes.
            callback.cancel();
        }
    }
}
