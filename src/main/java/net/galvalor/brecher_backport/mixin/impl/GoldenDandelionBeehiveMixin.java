/*
 * Redirects the setAge calls inside setBeeReleaseData of the mixed-in beehive-occupant class, so a
 * bee that GoldenDandelionHooks.shouldFreeze reports as frozen keeps its age on release.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_4466;
import net.minecraft.class_4482;
import net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion.GoldenDandelionHooks;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Keeps age-locked bees from changing age when released from a beehive. */
@Mixin(class_4482.class_9309.class)
abstract class GoldenDandelionBeehiveMixin
    implements AppliedMixinMarkers.GoldenDandelionBeehive {
    /**
     * require = 2 makes the mixin fail unless at least two setAge calls in the method are
     * redirected; each one goes through the same freeze check.
     */
    @Redirect(method = "setBeeReleaseData(ILnet/minecraft/world/entity/animal/Bee;)V", at = @At(
        value = "INVOKE",
        target = "Lnet/minecraft/world/entity/animal/Bee;setAge(I)V"),
        require = 2)
    private static void brecherBackport$honorAgeLock(class_4466 bee, int age) {
        if (!GoldenDandelionHooks.shouldFreeze(bee)) { bee.method_5614(age); }
    }
}
