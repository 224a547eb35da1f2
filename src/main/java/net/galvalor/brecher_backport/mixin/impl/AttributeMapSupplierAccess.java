/*
 * Exposes the private supplier field of class_5131 as a getter that Mixin fills in, reached by
 * casting an instance to this interface.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_5131;
import net.minecraft.class_5132;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5131.class)
public interface AttributeMapSupplierAccess extends AppliedMixinMarkers.AttributeMapSupplier {
    @Accessor("supplier")
    class_5132 brecherBackport$getAttributeSupplier();
}
