/*
 * While BubbleColumnBehavior reports the feature on for a boat, this replaces the boat's bubble
 * column handling. onAboveBubbleCol is fully taken over: on one side it records the column state
 * and starts a timer, and on both sides it may play the surface sound and particles. In
 * tickBubbleColumn, both vanilla velocity changes are swallowed. In their place the server sends
 * entity event 71 or 72 and calls applyBoatLaunch. BubbleColumnEntityEventMixin handles those ids,
 * so the motion is computed from the same helper on each end.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column;

import net.minecraft.class_1690;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_5712;
import net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column.BubbleColumnBehavior;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1690.class)
abstract class BubbleColumnBoatMixin {
	@Shadow
	private boolean field_7689;

	@Shadow
	private boolean field_7703;

	@Shadow
	private int method_7539() {
		return 0;
	}

	@Shadow
	private void method_7531(int time) {
	}

	@Inject(method = "onAboveBubbleCol(Z)V", at = @At("HEAD"), cancellable = true, require = 1)
	private void brecherBackport$useTerminalSurfaceEffect(boolean dragDown, CallbackInfo callback) {
		class_1690 boat = (class_1690) (Object) this;

		if (!BubbleColumnBehavior.featureEnabled(boat)) {
			return;
		}

		// The state update runs only when field_9236 is false. The timer is set to 60 only when it
		// reads zero, so a running countdown is not restarted.
		if (!boat.method_37908().field_9236) {
			this.field_7689 = true;
			this.field_7703 = dragDown;

			if (this.method_7539() == 0)
				this.method_7531(60);
		}

		boolean underWater = boat.method_5869();

		// Needs the boat not under water and an approval from shouldEmitBoatSurfaceEffect for a
		// roll out of 100. Pitch is 0.8 plus 0.4 times a random float.
		if (!underWater && BubbleColumnBehavior.shouldEmitBoatSurfaceEffect(false, boat.method_59922().method_43048(100))) {
			boat.method_37908().method_8486(boat.method_23317(), boat.method_23318(), boat.method_23321(), class_3417.field_14737,
					boat.method_5634(), 1.f, .8f + .4f * boat.method_59922().method_43057(), false);

			boat.method_37908().method_8406(class_2398.field_11202,
					boat.method_23317() + boat.method_59922().method_43057(), boat.method_23318() + .7d, boat.method_23321() + boat.method_59922().method_43057(),
					0.d, 0.d, 0.d);
			boat.method_32875(class_5712.field_28160, boat.method_5642());
		}

		// Cancelling at the end keeps the vanilla body from also running and doubling the state
		// update or effects.
		callback.cancel();
	}

	@Redirect(
			method = "tickBubbleColumn()V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/vehicle/Boat;setDeltaMovement(Lnet/minecraft/world/phys/Vec3;)V"),
			require = 1,
			allow = 1)
	private void brecherBackport$deferDownwardLaunchToTerminalHandler(class_1690 boat, class_243 movement) {
		if (!BubbleColumnBehavior.featureEnabled(boat))
			boat.method_18799(movement);
	}

	@Inject(
			method = "tickBubbleColumn()V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/vehicle/Boat;ejectPassengers()V",
					shift = At.Shift.AFTER),
			require = 1,
			allow = 1)
	private void brecherBackport$finishDownwardLaunch(CallbackInfo callback) {
		class_1690 boat = (class_1690) (Object) this;
		if (!BubbleColumnBehavior.featureEnabled(boat))
			return;

		// Entity event 71: clients replay the downward launch
		boat.method_37908().method_8421(boat, (byte) 71);
		BubbleColumnBehavior.applyBoatLaunch(boat, true);
	}

	@Redirect(
			method = "tickBubbleColumn()V",
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/vehicle/Boat;setDeltaMovement(DDD)V"),
			require = 1,
			allow = 1)
	private void brecherBackport$useTerminalUpwardLaunch(class_1690 boat, double x, double y, double z) {
		// Feature off passes x, y and z through untouched. Feature on ignores them, and
		// applyBoatLaunch with false picks the upward launch.
		if (!BubbleColumnBehavior.featureEnabled(boat)) {
			boat.method_18800(x, y, z);
			return;
		}

		// Entity event 72: clients replay the upward launch
		boat.method_37908().method_8421(boat, (byte) 72);
		BubbleColumnBehavior.applyBoatLaunch(boat, false);
	}
}
