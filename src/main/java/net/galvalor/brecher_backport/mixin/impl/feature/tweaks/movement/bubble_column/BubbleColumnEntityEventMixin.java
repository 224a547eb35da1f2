/*
 * Receives the launch events the boat mixin sends. For a boat with the feature on and an id that
 * isBoatLaunchEvent accepts, it runs applyBoatLaunch in the direction boatEventDragsDown derives
 * from the id. It then cancels so vanilla handling of that id is skipped.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column;

import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column.BubbleColumnBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
abstract class BubbleColumnEntityEventMixin {
	@Inject(method = "handleEntityEvent(B)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void brecherBackport$handleBoatBubbleLaunch(byte id, CallbackInfo callback) {
		if ((Object) this instanceof class_1690 boat
				&& BubbleColumnBehavior.featureEnabled(boat)
				&& BubbleColumnBehavior.isBoatLaunchEvent(id)) {
			BubbleColumnBehavior.applyBoatLaunch(boat, BubbleColumnBehavior.boatEventDragsDown(id));
			callback.cancel();
		}
	}
}
