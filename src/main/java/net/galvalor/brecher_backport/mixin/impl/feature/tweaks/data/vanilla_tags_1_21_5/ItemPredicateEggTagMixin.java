/*
 * With the backported tags feature off, this makes item predicates built on the eggs tag accept
 * only the plain egg. It injects at the head of the predicate's test and, for those predicates,
 * returns false for every other stack before the vanilla test runs.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.data.vanilla_tags_1_21_5;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2073;
import net.minecraft.class_6885;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5.VanillaTags1215Behavior;
import net.galvalor.brecher_backport.feature.tweaks.data.vanilla_tags_1_21_5.VanillaTags1215Tags;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2073.class)
abstract class ItemPredicateEggTagMixin {
    @Inject(method = "test(Lnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true, require = 1)
    private void brecherBackport$cakeUnlockEggFallback(class_1799 stack, CallbackInfoReturnable<Boolean> callback) {
        class_2073 self = (class_2073) (Object) this;
        // Predicates with no item set, and every predicate while the feature is on, keep the
        // vanilla result.
        if (self.comp_1784().isEmpty() || VanillaTags1215Behavior.enabled()) {
            return;
        }
        class_6885<class_1792> items = self.comp_1784().get();
        // Only a set that reports a tag key equal to EGGS counts; if the filter finds no key, the
        // set is left alone.
        boolean eggsTag = items.method_45925()
                .filter(VanillaTags1215Tags.EGGS::equals)
                .isPresent();
        // With the feature off, a predicate on the eggs tag only matches the plain egg
        if (eggsTag && !stack.method_31574(class_1802.field_8803)) {
            // Forcing false skips the vanilla test; a plain egg still goes through that test
            // unchanged.
            callback.setReturnValue(false);
        }
    }
}
