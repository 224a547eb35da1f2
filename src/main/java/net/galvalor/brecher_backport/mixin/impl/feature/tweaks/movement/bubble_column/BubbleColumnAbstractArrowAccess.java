/*
 * Mixin accessor that lets other code read and write the arrow's private inGround flag.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column;

import net.minecraft.class_1665;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1665.class)
public interface BubbleColumnAbstractArrowAccess {
	@Accessor("inGround")
	boolean brecherBackport$isInGround();

	@Accessor("inGround")
	void brecherBackport$setInGround(boolean value);
}
