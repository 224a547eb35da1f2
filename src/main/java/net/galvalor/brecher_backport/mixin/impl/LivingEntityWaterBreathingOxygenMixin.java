/*
 * Changes air handling in baseTick of class_1309. The underwater-breathing check also accepts
 * MovementGardenBehavior.countsAsWaterBreathing. When the world's field_9236 is false, the tick's
 * result is adjusted afterwards as MovementGardenBehavior.airUpdate chooses: either the air from
 * the start of the tick is restored, or the air is passed once more through method_6064.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.tweaks.movement.garden.MovementGardenBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
abstract class LivingEntityWaterBreathingOxygenMixin {
    /**
     * Holds the air value read at HEAD of the current baseTick. It only has meaning between that
     * tick's HEAD and TAIL injections.
     */
    @Unique
    private int brecherBackport$airBeforeTick;

    @Shadow
    protected abstract int method_6064(int amount);

    @Redirect(
            method = "baseTick",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;canBreatheUnderwater()Z"),
            require = 0
    )
    private boolean brecherBackport$includeBreathInDrowningProtection(class_1309 entity) {
        // The original check is evaluated first, so the extra condition can only add cases. With
        // require = 0 the mixin still loads if the call is not found.
        return entity.method_6094() || MovementGardenBehavior.countsAsWaterBreathing(entity);
    }

    @Inject(method = "baseTick", at = @At("HEAD"))
    private void brecherBackport$captureAirBeforeTick(CallbackInfo callback) {
        brecherBackport$airBeforeTick = ((class_1309) (Object) this).method_5669();
    }

    @Inject(method = "baseTick", at = @At("TAIL"))
    private void brecherBackport$refillUnderwaterAir(CallbackInfo callback) {
        class_1309 self = (class_1309) (Object) this;
        // When field_9236 is true the tick ends here and air is left as baseTick set it.
        if (self.method_37908().field_9236) {
            return;
        }
        switch (MovementGardenBehavior.airUpdate(self)) {
            // HOLD undoes every air change made during this tick by writing back the captured
            // value.
            case HOLD -> self.method_5855(brecherBackport$airBeforeTick);
            // REFILL stores what method_6064 returns for the current air. Any other result leaves
            // air as the tick left it.
            case REFILL -> self.method_5855(method_6064(self.method_5669()));
            default -> {
            }
        }
    }
}
