/*
 * After class_1493.getBreedOffspring returns, replaces the offspring's collar color with one
 * chosen by ParentCollarBlendBehavior.selectedColor from this parent's, the mate's and the child's
 * method_6713() values. It requires a non-null child, a class_1493 mate, a true method_6181() on
 * this parent and the "parent_collar_blend" feature. The setter is reached through
 * WolfCollarAccessor.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.systems;

import net.minecraft.class_1296;
import net.minecraft.class_1493;
import net.minecraft.class_3218;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.tweaks.systems.ParentCollarBlendBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1493.class)
abstract class WolfCollarBlendMixin {
    @Inject(method = "getBreedOffspring", at = @At("RETURN"))
    private void brecherBackport$mixParentCollars(class_3218 level, class_1296 mate, CallbackInfoReturnable<class_1493> cir) {
        class_1493 self = (class_1493) (Object) this;
        // Read at RETURN, so this is the original method's result, which may be null.
        class_1493 child = cir.getReturnValue();
        if (child != null && mate instanceof class_1493 other && self.method_6181()
                && CommonInit.features().isEnabled("parent_collar_blend")) {
            ((WolfCollarAccessor) child).brecherBackport$setCollarColor(ParentCollarBlendBehavior.selectedColor(
                    true, level, self.method_6713(), other.method_6713(), child.method_6713()));
        }
    }
}
