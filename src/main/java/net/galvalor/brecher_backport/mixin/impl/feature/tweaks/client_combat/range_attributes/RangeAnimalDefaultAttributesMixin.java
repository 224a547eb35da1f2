/*
 * Whenever an animal is constructed, makes sure the default attribute supplier for its entity type
 * carries the range attributes, treating it as an animal.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.client_combat.range_attributes;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1937;
import net.minecraft.class_5135;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeDefaultAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = {class_1429.class})
abstract class RangeAnimalDefaultAttributesMixin extends class_1308 {

    // This constructor exists only to satisfy the superclass declared on the mixin class.
    protected RangeAnimalDefaultAttributesMixin(class_1299<? extends class_1308> type, class_1937 level) {
        super(type, level);
    }

    @Inject(method = {"<init>"}, at = {@At("RETURN")})
    private void brecherBackport$ensureAnimalTemptRange(class_1299<? extends class_1429> type,
            class_1937 level,
            CallbackInfo ci) {
        // This runs for every constructed animal, so the same supplier for a type is passed in
        // many times.
        RangeDefaultAttributes.ensureSupplier(class_5135.method_26873(type), true);
    }
}
