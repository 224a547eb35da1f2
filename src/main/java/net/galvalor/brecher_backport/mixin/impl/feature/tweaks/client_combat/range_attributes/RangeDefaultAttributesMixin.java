/*
 * Patches the result of every default attribute supplier lookup so it carries the range
 * attributes. The animal flag is decided per entity type.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.client_combat.range_attributes;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeDefaultAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = {class_5135.class})
abstract class RangeDefaultAttributesMixin {

    @ModifyReturnValue(method = "getSupplier", at = @At("RETURN"))
    private static class_5132 brecherBackport$ensureRangeAttributes(class_5132 supplier,
            class_1299<? extends class_1309> type) {
        // The supplier is adjusted through the helper and returned as the same reference.
        RangeDefaultAttributes.ensureSupplier(supplier, RangeDefaultAttributes.isVanillaAnimal(type));
        return supplier;
    }
}
