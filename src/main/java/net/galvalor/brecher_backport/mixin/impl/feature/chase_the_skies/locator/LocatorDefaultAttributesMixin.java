/*
 * Post-processes the attribute supplier returned by getSupplier so locator attributes are ensured
 * on it, telling LocatorDefaultAttributes whether the requested type is class_1299.field_6097.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.locator;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorDefaultAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_5135.class)
abstract class LocatorDefaultAttributesMixin {
    @ModifyReturnValue(method = "getSupplier", at = @At("RETURN"))
    private static class_5132 brecherBackport$ensureLocatorAttributes(class_5132 supplier, class_1299<? extends class_1309> type) {
        // A null supplier is returned untouched; otherwise ensureSupplier acts on it and the same
        // instance is returned.
        if (supplier != null) LocatorDefaultAttributes.ensureSupplier(supplier, type == class_1299.field_6097);
        return supplier;
    }
}
