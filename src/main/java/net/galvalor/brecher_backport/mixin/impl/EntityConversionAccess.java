/*
 * Exposes the boardingCooldown field of class_1297 for writing and its setSharedFlag method for
 * calling, both reached by casting an entity to this interface.
 */
package net.galvalor.brecher_backport.mixin.impl;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1297.class)
public interface EntityConversionAccess {

	@Accessor("boardingCooldown")
	void brecherBackport$setBoardingCooldown(int cooldown);

	@Invoker("setSharedFlag")
	void brecherBackport$setSharedFlag(int bit, boolean value);
}
