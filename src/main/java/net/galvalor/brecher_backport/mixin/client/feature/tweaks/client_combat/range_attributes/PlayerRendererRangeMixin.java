/*
 * Replaces the 100.0 literal in the player renderer's renderNameTag with a per-player distance
 * from RangeAttributeBehavior, squared to match how that literal is used.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.client_combat.range_attributes;

import net.minecraft.class_1007;
import net.minecraft.class_742;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_1007.class)
abstract class PlayerRendererRangeMixin {
    @ModifyConstant(
            method = "renderNameTag",
            constant = @Constant(doubleValue = 100.0D)
    )
    private double brecherBackport$belowNameDistanceSquared(double original, class_742 player) {
        // The literal is compared as a squared distance, so the result is squared: a distance of
        // 10 gives 100, the vanilla value.
        double distance = RangeAttributeBehavior.belowNameDistance(player);
        return distance * distance;
    }
}
