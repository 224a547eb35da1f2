/*
 * Attaches a backport elytra animation state object to every living entity and advances it at the
 * end of each entity tick. Other code reads that state through the access interface.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tiny_takeover.baby_models.misc;

import net.minecraft.class_1309;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc.BackportElytraAnimationState;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc.ElytraAnimationStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_1309.class})
abstract class ElytraAnimationStateLivingEntityMixin implements ElytraAnimationStateAccess {

    // The object is created once with the entity and never replaced. Readers always see the same
    // instance that the tick updates.
    @Unique
    private final BackportElytraAnimationState brecherBackport$elytraAnimationState = new BackportElytraAnimationState();

    @Override
    public BackportElytraAnimationState brecherBackport$elytraAnimationState() {
        return this.brecherBackport$elytraAnimationState;
    }

    // The update runs at the tail, after the entity's own tick logic for that tick is finished.
    @Inject(method = {"tick"}, at = {@At("TAIL")}, require = 1)
    private void brecherBackport$tickElytraAnimationState(CallbackInfo callback) {
        this.brecherBackport$elytraAnimationState.tick((class_1309) (Object) this);
    }
}
