/*
 * Invoker interface on class_9236 exposing its "explode" method with a class_243 position;
 * HurtingProjectileHeightMixin calls it by casting.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.fourth_drop_2026.pre3;

import net.minecraft.class_243;
import net.minecraft.class_9236;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_9236.class)
public interface WindChargeHeightMixin {
    @Invoker("explode")
    void brecherBackport$explodeAtHeight(class_243 position);
}
