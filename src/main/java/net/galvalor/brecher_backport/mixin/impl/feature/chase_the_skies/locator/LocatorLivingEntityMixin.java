/*
 * Gives each class_1309 its own LocatorEntityState and forwards save, load, tick and removal to
 * LocatorEntityHooks. Load and save run at return, after the entity's own data has been read from
 * or written into the same tag. Ticking runs after the entity's own tick, and removal runs at the
 * head of remove, before the original body.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.locator;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorEntityHooks;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorEntityState;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorIconCarrier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
abstract class LocatorLivingEntityMixin implements LocatorIconCarrier {
    /**
     * Per-entity state exposed through LocatorIconCarrier, created eagerly by the field
     * initializer.
     */
    @Unique
    private LocatorEntityState brecherBackport$locatorState = new LocatorEntityState();

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void brecherBackport$loadLocatorIcon(class_2487 tag, CallbackInfo ci) {
        LocatorEntityHooks.load((class_1309) (Object) this, tag);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void brecherBackport$saveLocatorIcon(class_2487 tag, CallbackInfo ci) {
        LocatorEntityHooks.save((class_1309) (Object) this, tag);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void brecherBackport$tickLocatorWaypoint(CallbackInfo ci) {
        LocatorEntityHooks.tick((class_1309) (Object) this);
    }

    @Inject(method = "remove", at = @At("HEAD"))
    private void brecherBackport$removeLocatorWaypoint(class_1297.class_5529 reason, CallbackInfo ci) {
        LocatorEntityHooks.removed((class_1309) (Object) this, reason);
    }

    @Override
    public LocatorEntityState brecherBackport$locatorState() {
        // Recreates the state if the field is null, so this accessor never returns null.
        if (brecherBackport$locatorState == null) brecherBackport$locatorState = new LocatorEntityState();
        return brecherBackport$locatorState;
    }
}
