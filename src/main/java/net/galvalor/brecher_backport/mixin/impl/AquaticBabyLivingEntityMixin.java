package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1309;
import net.minecraft.class_2940;
import net.minecraft.class_4048;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Squid and dolphins are no AgeableMob, so their baby state, scale and size come from
 * LivingEntity; an aquatic carrier answers from its aquatic age instead.
 */
@Mixin(class_1309.class)
abstract class AquaticBabyLivingEntityMixin {
    @ModifyReturnValue(method = "isBaby()Z", at = @At("RETURN"))
    private boolean brecherBackport$aquaticIsBaby(boolean vanilla) {
        return vanilla || this instanceof AquaticBabyCarrier carrier
                && AquaticBabyHooks.effectiveBaby((class_1309) (Object) this, carrier);
    }

    @ModifyReturnValue(method = "getAgeScale()F", at = @At("RETURN"))
    private float brecherBackport$aquaticAgeScale(float vanilla) {
        return this instanceof AquaticBabyCarrier carrier
                ? AquaticBabyHooks.ageScale((class_1309) (Object) this, carrier) : vanilla;
    }

    /** The baby sizes are whole dimensions (eye height and attachments too), not a scaled adult. */
    @ModifyReturnValue(method = "getDefaultDimensions(Lnet/minecraft/world/entity/Pose;)Lnet/minecraft/world/entity/EntityDimensions;",
            at = @At("RETURN"))
    private class_4048 brecherBackport$aquaticBabyDimensions(class_4048 vanilla) {
        class_1309 self = (class_1309) (Object) this;
        return this instanceof AquaticBabyCarrier carrier && AquaticBabyHooks.effectiveBaby(self, carrier)
                ? AquaticBabyHooks.babyDimensions(self) : vanilla;
    }

    /** The synced baby flag changes the size on both sides. */
    @Inject(method = "onSyncedDataUpdated(Lnet/minecraft/network/syncher/EntityDataAccessor;)V", at = @At("TAIL"))
    private void brecherBackport$refreshAquaticBabySize(class_2940<?> key, CallbackInfo callback) {
        if (this instanceof AquaticBabyCarrier carrier && carrier.brecherBackport$isAquaticBabyAccessor(key)) {
            ((class_1309) (Object) this).method_18382();
        }
    }
}
