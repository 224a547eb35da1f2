package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border.ProjectileWorldBorderBehavior;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.projectiles_bounce_world_border.WorldBorderArrowState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Lets an arrow's own movement clip against the world border, and keeps the border hit that
 * ProjectileWorldBorderMixin deflects it from so the arrow ends its tick at the border instead of
 * moving on by its reversed velocity.
 */
@Mixin(class_1665.class)
abstract class ProjectileWorldBorderArrowMixin implements WorldBorderArrowState {
    @Unique
    @Nullable
    private class_243 brecherBackport$worldBorderHit;

    @Override
    public void brecherBackport$recordWorldBorderHit(class_243 location) {
        brecherBackport$worldBorderHit = location;
    }

    @Override
    @Nullable
    public class_243 brecherBackport$consumeWorldBorderHit() {
        class_243 hit = brecherBackport$worldBorderHit;
        brecherBackport$worldBorderHit = null;
        return hit;
    }

    /** The block clip of the tick's movement also stops at the border while the feature is on. */
    @Redirect(method = "tick()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/level/Level;clip(Lnet/minecraft/world/level/ClipContext;)Lnet/minecraft/world/phys/BlockHitResult;"))
    private class_3965 brecherBackport$clipIncludingBorder(class_1937 level, class_3959 context) {
        return ProjectileWorldBorderBehavior.clipIncludingBorder(level, context);
    }

    /** A hit recorded during this tick's deflection puts the arrow at the border; once. */
    @WrapOperation(method = "tick()V", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/projectile/AbstractArrow;setPos(DDD)V"))
    private void brecherBackport$snapToWorldBorderHit(class_1665 arrow, double x, double y, double z,
            Operation<Void> original) {
        class_243 hit = brecherBackport$consumeWorldBorderHit();
        if (hit == null) {
            original.call(arrow, x, y, z);
        } else {
            original.call(arrow, hit.field_1352, hit.field_1351, hit.field_1350);
        }
    }
}
