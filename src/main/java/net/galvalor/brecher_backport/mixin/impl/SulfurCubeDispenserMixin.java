package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2315;
import net.minecraft.class_2357;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeDispenseBehavior;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.dispenser_spawn_eggs.SpawnEggDispenserHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 Edits the behavior the dispenser picked for a stack: a registered behavior may be wrapped for
 sulfur cubes, unregistered items handled by sulfur cubes get the sulfur fallback, and the
 spawn egg hook gets the last say.
 */
@Mixin(class_2315.class)
public abstract class SulfurCubeDispenserMixin implements AppliedMixinMarkers.SulfurCubeDispenser {
    /**
     * Runs at RETURN so the behavior vanilla chose is available to wrap. require = 1 fails startup
     * if this cannot be applied.
     */
    @Inject(method = "getDispenseMethod", at = @At("RETURN"), cancellable = true, require = 1)
    private void brecherBackport$sulfurCubeBehavior(
            class_1937 level,
            class_1799 stack,
            CallbackInfoReturnable<class_2357> cir
    ) {
        class_2357 original = cir.getReturnValue();
        class_2357 wrapped = SulfurCubeDispenseBehavior.wrapRegistered(stack, original);
        boolean sulfurSelected = false;
        // Reference comparison: getting the same instance back means wrapRegistered did not wrap
        // it.
        if (wrapped != original) {
            cir.setReturnValue(wrapped);
            sulfurSelected = true;
        } else if (SulfurCubeDispenseBehavior.handles(stack)
                && !class_2315.field_10919.containsKey(stack.method_7909())) {
            // Reached only for items with no entry in field_10919. Registered behaviors are never
            // replaced here, only wrapped above.
            cir.setReturnValue(SulfurCubeDispenseBehavior.INSTANCE);
            sulfurSelected = true;
        }

        // Runs for every stack, even when neither sulfur branch matched. The flag tells the spawn
        // egg hook whether the current value is a sulfur choice.
        cir.setReturnValue(SpawnEggDispenserHooks.selectAfterSulfur(
                stack,
                cir.getReturnValue(),
                sulfurSelected
        ));
    }
}
