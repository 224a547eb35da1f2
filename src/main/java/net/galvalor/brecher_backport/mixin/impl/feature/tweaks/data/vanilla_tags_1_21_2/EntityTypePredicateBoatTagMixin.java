/*
 * While VanillaTags1212Behavior is disabled, narrows what an entity-type predicate built on the
 * BOAT tag matches. Before matches runs, the predicate's holder set is read through comp_1775. If
 * the value from method_45925 equals VanillaTags1212Tags.BOAT, the answer becomes whether the
 * candidate is class_1299.field_6121, and the target's own check is skipped.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_2;

import net.minecraft.class_1299;
import net.minecraft.class_2050;
import net.minecraft.class_6885;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Behavior;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_2.VanillaTags1212Tags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2050.class)
abstract class EntityTypePredicateBoatTagMixin {
    /**
     * The injection only reads this holder set and never changes it.
     */
    @Shadow
    public abstract class_6885<class_1299<?>> comp_1775();

    @Inject(method = "matches", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$gateBoatTag(class_1299<?> candidate, CallbackInfoReturnable<Boolean> callback) {
        // With the feature off, the boat tag only matches the plain boat entity type
        if (!VanillaTags1212Behavior.enabled() && comp_1775().method_45925().filter(VanillaTags1212Tags.BOAT::equals).isPresent()) {
            // Any other candidate gets false, even one the tag itself would hold.
            callback.setReturnValue(candidate == class_1299.field_6121);
        }
    }
}
