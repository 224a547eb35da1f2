package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.misc;

import java.util.function.Predicate;

import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.feature.chase_the_skies.misc.content.DennisPaintingBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Painting.create (the placement ChaseMiscContentGameTestLogic checks) drops the variants that do
 * not fit first; Dennis is dropped with them while the feature is off, so the largest-size choice
 * after it never sees Dennis.
 */
@Mixin(class_1534.class)
abstract class DennisPaintingPlacementMixin {
    @ModifyArg(method = "create(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/Direction;)Ljava/util/Optional;",
            at = @At(value = "INVOKE", target = "Ljava/util/List;removeIf(Ljava/util/function/Predicate;)Z", ordinal = 0))
    private static Predicate<class_6880<class_1535>> brecherBackport$dropDennis(Predicate<class_6880<class_1535>> doesNotFit) {
        return variant -> !DennisPaintingBehavior.allowsRandomPlacement(variant) || doesNotFit.test(variant);
    }
}
