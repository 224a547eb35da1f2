/*
 * Cuts off class_1668 projectiles on the server once method_31478() exceeds method_31600() plus
 * 29, when "hurting_projectile_height_cutoff" is enabled. At the head of tick, a projectile past
 * that line is first resolved if it, its owner and its block position still qualify. A class_1674
 * or class_1687 gets a block hit built here and sent through ProjectileHitInvoker, and a
 * class_9236 explodes at its own position through WindChargeHeightMixin. The projectile is then
 * discarded with method_31472 and the rest of tick is cancelled.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import net.minecraft.class_1297;
import net.minecraft.class_1668;
import net.minecraft.class_1674;
import net.minecraft.class_1687;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_3965;
import net.minecraft.class_9236;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.mixin.accessor.ProjectileHitInvoker;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1668.class)
abstract class HurtingProjectileHeightMixin {
    @Inject(
            method = "tick",
            at = @At("HEAD"),
            cancellable = true,
            require = 1
    )
    private void brecherBackport$checkHeight(CallbackInfo callback) {
        class_1668 projectile = (class_1668) (Object) this;
        class_1937 level = projectile.method_37908();
        // Projectiles flying far above the build limit are resolved and discarded on the server
        if (level.field_9236
                || !CommonInit.features().isEnabled("hurting_projectile_height_cutoff")
                || projectile.method_31478() <= level.method_31600() + 29) {
            return;
        }

        // A null owner does not block resolution; only an owner whose method_31481() is true does.
        class_1297 owner = projectile.method_24921();
        if (!projectile.method_31481()
                && (owner == null || !owner.method_31481())
                && level.method_22340(projectile.method_24515())) {
            // Other class_1668 subclasses get no hit or explosion but are still discarded below.
            if (projectile instanceof class_1674 || projectile instanceof class_1687) {
                ((ProjectileHitInvoker) projectile).brecherBackport$invokeOnHit(class_3965.method_17778(
                        projectile.method_19538(),
                        class_2350.field_11036,
                        projectile.method_24515()));
            } else if (projectile instanceof class_9236 windCharge) {
                ((WindChargeHeightMixin) windCharge).brecherBackport$explodeAtHeight(windCharge.method_19538());
            }
        }

        // The hit or explosion may already have made method_31481() true, so method_31472 is only
        // called otherwise.
        if (!projectile.method_31481()) {
            projectile.method_31472();
        }
        // Cancels on every path past the height check, even when nothing was resolved, so vanilla
        // tick never runs for these projectiles.
        callback.cancel();
    }
}
