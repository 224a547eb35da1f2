/*
 * Replaces the fixed 64-block limit in shouldShowName with a per-entity distance from
 * RangeAttributeBehavior, so each living entity's name-tag range can differ.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.client_combat.range_attributes;

import net.minecraft.class_1309;
import net.minecraft.class_922;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_922.class)
abstract class LivingEntityRendererRangeMixin {
    @ModifyConstant(
            method = "shouldShowName",
            constant = @Constant(floatValue = 64.0F)
    )
    private float brecherBackport$nameTagDistance(float original, class_1309 entity) {
        return (float) RangeAttributeBehavior.nameTagDistance(entity);
    }
}
