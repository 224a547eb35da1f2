/*
 * Swaps the block clip inside ProjectileUtil's getHitResult for
 * ProjectileWorldBorderBehavior.clipIncludingBorder, so any projectile hit test that goes through
 * this helper gets a border-aware result in place of the plain Level.clip result.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1675;
import net.minecraft.class_1937;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border.ProjectileWorldBorderBehavior;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** The projectile's block clip also hits the world border, which ProjectileWorldBorderMixin then deflects from. */
@Mixin(class_1675.class)
abstract class ProjectileUtilWorldBorderMixin implements AppliedMixinMarkers.ProjectileUtilWorldBorder {
    /**
     * require = 1 makes mixin application fail if this exact getHitResult overload or its clip
     * call is not found, so projectiles cannot silently lose border hits.
     */
    @Redirect(method = "getHitResult(Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/entity/Entity;Ljava/util/function/Predicate;Lnet/minecraft/world/phys/Vec3;Lnet/minecraft/world/level/Level;FLnet/minecraft/world/level/ClipContext$Block;)Lnet/minecraft/world/phys/HitResult;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;clip(Lnet/minecraft/world/level/ClipContext;)Lnet/minecraft/world/phys/BlockHitResult;"),
            require = 1)
    private static class_3965 brecherBackport$clipIncludingBorder(class_1937 level, class_3959 context) {
        // The level and clip context pass through unchanged; the BlockHitResult returned here is
        // what getHitResult goes on with.
        return ProjectileWorldBorderBehavior.clipIncludingBorder(level, context);
    }
}
