/*
 * Adds two animation states to class_1463, drives them once per aiStep for entities that
 * BabyMobModelsQuadrupedsTextures.enabledBaby accepts, and exposes them through
 * BabyRabbitAnimationAccess. Each tick, BabyRabbitAnimationRules.select picks IDLE_HEAD_TILT, HOP
 * or NONE from the idle countdown, two entity flags and the shadowed field_6851, and the switch
 * starts or stops the states. A handleEntityEvent hook overwrites field_6849 and field_6851 on
 * event 1, which feeds into later select calls. Entities that are not enabled have both states
 * stopped and the countdown reset.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.quadrupeds;

import net.minecraft.class_1463;
import net.minecraft.class_7094;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyMobModelsQuadrupedsTextures;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyRabbitAnimationAccess;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyRabbitAnimationRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1463.class)
abstract class BabyRabbitAnimationStateMixin implements BabyRabbitAnimationAccess {
	@Shadow private int field_6851;
	@Shadow private int field_6849;
	@Unique private final class_7094 brecherBackport$babyRabbitHop = new class_7094();
	@Unique private final class_7094 brecherBackport$babyRabbitIdleHeadTilt = new class_7094();
	/**
	 * -1 marks an unarmed countdown, and aiStep arms it on the first enabled tick.
	 */
	@Unique private int brecherBackport$babyRabbitIdleTimeout = -1;

	@Inject(method = "aiStep", at = @At("HEAD"))
	private void brecherBackport$updateBabyAnimationStates(CallbackInfo callback) {
		var rabbit = (class_1463) (Object) this;
		// The hook proceeds only when method_8608() on the level is true; otherwise none of this
		// state is touched.
		if (!rabbit.method_37908().method_8608()) return;

		if (!BabyMobModelsQuadrupedsTextures.enabledBaby(rabbit.method_6109())) {
			brecherBackport$stopBabyRabbitAnimations();
			return;
		}

		if (brecherBackport$babyRabbitIdleTimeout < 0) {
			// method_43048(40) yields 0 to 39, so the countdown starts between 180 and 219 ticks.
			brecherBackport$babyRabbitIdleTimeout = rabbit.method_59922().method_43048(40) + 180;
		}

		// The tilt is stopped whenever method_60953() is true, before select runs, so it cannot
		// carry on under that condition even when select returns NONE.
		if (rabbit.method_60953()) {
			brecherBackport$babyRabbitIdleHeadTilt.method_41325();
		}

		var decision = BabyRabbitAnimationRules.select(
			brecherBackport$babyRabbitIdleTimeout,
			rabbit.method_60953(),
			rabbit.method_5987(),
			field_6851
		);

		switch (decision) {
			case IDLE_HEAD_TILT -> {
				// The countdown is re-armed to a fresh 180 to 219, and the tilt is keyed to the
				// entity's tick counter field_6012.
				brecherBackport$babyRabbitIdleTimeout = rabbit.method_59922().method_43048(40) + 180;
				brecherBackport$babyRabbitIdleHeadTilt.method_41322(rabbit.field_6012);
			}
			case HOP -> {
				// Starting the hop also stops the tilt, so this branch never leaves both running.
				brecherBackport$babyRabbitHop.method_41324(rabbit.field_6012);
				brecherBackport$babyRabbitIdleHeadTilt.method_41325();
			}
			case NONE -> {
				// NONE counts the timer down by one and stops the hop; for example, a timeout of
				// 200 reaches 0 after 200 such ticks, and select then decides whether a tilt
				// starts.
				brecherBackport$babyRabbitIdleTimeout--;
				brecherBackport$babyRabbitHop.method_41325();
			}
		}
	}

	@Inject(method = "handleEntityEvent", at = @At("RETURN"))
	private void brecherBackport$useTerminalBabyJumpDuration(byte eventId, CallbackInfo callback) {
		var rabbit = (class_1463) (Object) this;
		// The hook runs at RETURN, so on event 1 for an enabled baby these writes overwrite
		// whatever the original handler set: field_6849 becomes 15 and field_6851 becomes 0.
		if (eventId == 1 && BabyMobModelsQuadrupedsTextures.enabledBaby(rabbit.method_6109())) {
			field_6849 = 15;
			field_6851 = 0;
		}
	}

	/**
	 * Resetting the timeout to -1 makes the next enabled tick draw a new countdown.
	 */
	@Unique private void brecherBackport$stopBabyRabbitAnimations() {
		brecherBackport$babyRabbitHop.method_41325();
		brecherBackport$babyRabbitIdleHeadTilt.method_41325();
		brecherBackport$babyRabbitIdleTimeout = -1;
	}

	/**
	 * Returns the field itself, so callers share the one state object this mixin updates.
	 */
	@Override public class_7094 brecherBackport$babyRabbitHop() {
		return brecherBackport$babyRabbitHop;
	}

	@Override public class_7094 brecherBackport$babyRabbitIdleHeadTilt() {
		return brecherBackport$babyRabbitIdleHeadTilt;
	}
}
