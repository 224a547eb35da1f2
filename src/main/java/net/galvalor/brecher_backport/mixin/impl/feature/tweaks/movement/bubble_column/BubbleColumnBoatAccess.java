/*
 * Mixin invoker that lets other code call the boat's private getBubbleTime and tickBubbleColumn.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column;

import net.minecraft.class_1690;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1690.class)
public interface BubbleColumnBoatAccess {
	@Invoker("getBubbleTime")
	int brecherBackport$getBubbleTime();

	@Invoker("tickBubbleColumn")
	void brecherBackport$tickBubbleColumn();
}
