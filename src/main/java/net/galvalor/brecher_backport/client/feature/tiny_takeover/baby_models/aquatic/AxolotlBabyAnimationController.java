/*
 * Drives a baby axolotl's full-body animations. The constructor creates one animation state per
 * enum value. tick derives four flags from the axolotl and asks AxolotlBabyAnimationState.select
 * for one state, and select starts that state while stopping the rest. stop halts all of them.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.aquatic;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_5762;
import net.minecraft.class_7094;

/**
 * Keeps one animation state per {@link AxolotlBabyAnimationState}. Only the
 * selected state is started; every other state is stopped.
 */
public final class AxolotlBabyAnimationController {
	private final Map<AxolotlBabyAnimationState, class_7094> states =
		new EnumMap<>(AxolotlBabyAnimationState.class);

	public AxolotlBabyAnimationController() {
		for (AxolotlBabyAnimationState state : AxolotlBabyAnimationState.values()) {
			states.put(state, new class_7094());
		}
	}

	public void tick(class_5762 axolotl) {
		boolean playingDead = axolotl.method_33226();
		boolean inWater = axolotl.method_5799();
		boolean onGround = axolotl.method_24828();
		// Any one of the three checks counts as moving, and that alone moves the choice from an
		// idle state to SWIM, WALK_ON_GROUND or WALK_UNDERWATER.
		boolean moving = axolotl.field_42108.method_48571()
			|| axolotl.method_36455() != axolotl.field_6004
			|| axolotl.method_36454() != axolotl.field_5982;
		select(AxolotlBabyAnimationState.select(playingDead, inWater, onGround, moving), axolotl.field_6012);
	}

	public void stop() {
		states.values().forEach(class_7094::method_41325);
	}

	void select(AxolotlBabyAnimationState selected, int tickCount) {
		states.forEach((state, animation) -> {
			if (state == selected) {
				animation.method_41324(tickCount);
			} else {
				animation.method_41325();
			}
		});
	}

	class_7094 state(AxolotlBabyAnimationState state) {
		return states.get(state);
	}

	/**
	 * Counts the states that report started, for callers in this package that inspect the
	 * controller alongside state().
	 */
	int startedCount() {
		return (int) states.values().stream().filter(class_7094::method_41327).count();
	}
}
