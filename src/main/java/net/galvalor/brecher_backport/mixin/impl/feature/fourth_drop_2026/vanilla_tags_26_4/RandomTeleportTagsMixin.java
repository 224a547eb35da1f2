/*
 * Wraps the Level.noCollision call inside the target's randomTeleport, so a candidate destination
 * can also be rejected by a block tag. The original collision test always runs first; only when it
 * passes and the feature is enabled does VanillaTags264Teleport look up an avoidance tag for the
 * entity. It then checks that tag with avoids against entity.method_5829().
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.vanilla_tags_26_4;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Behavior;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.vanilla_tags_26_4.VanillaTags264Teleport;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(net.minecraft.class_1309.class)
abstract class RandomTeleportTagsMixin implements AppliedMixinMarkers.RandomTeleportTags {
    @WrapOperation(
            method = "randomTeleport",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;noCollision(Lnet/minecraft/world/entity/Entity;)Z"),
            require = 1)
    private boolean brecherBackport$avoidTaggedDestination(
            net.minecraft.class_1937 level,
            net.minecraft.class_1297 entity,
            Operation<Boolean> original) {
        // A colliding destination stays rejected whatever the feature state, and avoidanceTag is
        // never consulted for it.
        if (!original.call(level, entity)) return false;
        if (!VanillaTags264Behavior.enabled()) return true;

        net.minecraft.class_6862<net.minecraft.class_2248> tag =
                VanillaTags264Teleport.avoidanceTag(entity);
        // A null tag leaves the collision result as the answer (true); otherwise avoids returning
        // true turns the result into false, so the teleport treats the spot as blocked.
        return tag == null || !VanillaTags264Teleport.avoids(level, entity.method_5829(), tag);
    }
}
