/*
 * After loadBlockModel returns, passes the model location and its current overrides to
 * AccessibleDyeModelOverrides.compose. If a different list comes back, it is written into the
 * model through the accessor.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.List;

import net.minecraft.class_1088;
import net.minecraft.class_2960;
import net.minecraft.class_793;
import net.minecraft.class_799;
import net.galvalor.brecher_backport.client.feature.tweaks.accessible_dye_textures.AccessibleDyeModelOverrides;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1088.class)
abstract class AccessibleDyeModelBakeryMixin {
    @Inject(method = "loadBlockModel", at = @At("RETURN"))
    private void brecherBackport$composeAccessibleDye(
        class_2960 location,
        CallbackInfoReturnable<class_793> cir
    ) {
        class_793 model = cir.getReturnValue();
        @SuppressWarnings("deprecation")
        List<class_799> existing = model.method_3434();
        List<class_799> composed = AccessibleDyeModelOverrides.compose(location, existing);
        // A reference comparison: compose returning the same list means nothing changed, and then
        // the field is left untouched.
        if (composed != existing) {
            ((AccessibleDyeBlockModelAccessor) model).brecherBackport$setAccessibleDyeOverrides(composed);
        }
    }
}
