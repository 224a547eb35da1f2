/*
 * Post-processes the shuffled jigsaw list of a pool element. The list the original method returns
 * is passed to SnowyShepherdsHouseJigsaws.correct, together with the element's template id or
 * null. Whatever correct returns becomes the method's result.
 */
package net.galvalor.brecher_backport.mixin.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3499;
import net.minecraft.class_3781;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.snowy_shepherds_house.SnowyShepherdsHouseJigsaws;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Corrects the shuffled jigsaw block list of the pool element, using the
 * element's template id when it refers to one by id.
 */
@Mixin(class_3781.class)
abstract class SnowyShepherdsHouseJigsawMixin implements AppliedMixinMarkers.SnowyShepherdsHouseJigsaw {
    /**
     * Holds either an id on the left or a template on the right; only the left value is read here.
     */
    @Shadow @Final protected Either<class_2960, class_3499> field_24015;

    @ModifyReturnValue(method = "getShuffledJigsawBlocks", at = @At("RETURN"), require = 1)
    private List<class_3499.class_3501> brecherBackport$correctShepherdEntrance(
            List<class_3499.class_3501> original) {
        // An element holding a template instead of an id has no left value, so correct receives
        // null and must cope with that.
        return SnowyShepherdsHouseJigsaws.correct(field_24015.left().orElse(null), original);
    }
}
