/*
 * Replaces the 0.66 restitution constant in the bed's bounceUp with a value from
 * BedBounceParityBehavior. That value depends on whether the bed's method_9564 state carries tag
 * field_16443, on the bouncing entity, and on the original constant.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;
import net.minecraft.class_2244;
import net.minecraft.class_3481;
import net.galvalor.brecher_backport.feature.tweaks.movement.bed_bounce.BedBounceParityBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(class_2244.class)
abstract class BedBounceParityMixin {

    /**
     * allow = 1 makes loading fail if the constant matches more than once in bounceUp.
     */
    @ModifyConstant(method = "bounceUp(Lnet/minecraft/world/entity/Entity;)V", constant = @Constant(doubleValue = 0.6600000262260437), require = 1, allow = 1)
    private double brecherBackport$bedRestitution(double original, class_1297 entity) {
        class_2244 bed = (class_2244) (Object) this;
        return BedBounceParityBehavior.restitution(bed.method_9564().method_26164(class_3481.field_16443), entity, original);
    }

}
