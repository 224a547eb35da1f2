/*
 * Changes the result of Zombie's sun-burn check in aiStep. A drowned mounted on a zombie nautilus
 * that protects it is treated as not burning, while every other zombie keeps vanilla's result.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.mounts_of_mayhem.nautilus;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.minecraft.class_1551;
import net.minecraft.class_1642;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusIntegrationHooks;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.ZombieNautilus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** A drowned riding an armoured zombie nautilus does not burn in the sun (Drowned keeps Zombie's aiStep). */
@Mixin(class_1642.class)
abstract class NautilusZombieSunMixin {
    @ModifyExpressionValue(method = "aiStep()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/monster/Zombie;isSunBurnTick()Z"))
    private boolean brecherBackport$nautilusShade(boolean burning) {
        // Short-circuits: when vanilla already says no burn, nothing else is checked. Otherwise
        // the entity must be a drowned, its vehicle must be a ZombieNautilus, and the protection
        // hook must agree, so a plain zombie on a nautilus still burns.
        return burning && !((Object) this instanceof class_1551 drowned && drowned.method_5854() instanceof ZombieNautilus mount
                && NautilusIntegrationHooks.protectsZombieFromSun(drowned, mount));
    }
}
