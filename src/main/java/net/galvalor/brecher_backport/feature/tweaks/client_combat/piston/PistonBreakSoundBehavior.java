/*
 * Decides which destruction effect a piston-destroyed block gets, then performs it on the given
 * level. apply picks the flag source by level.method_8608(): client feature state when true, the
 * common feature registry otherwise. It passes that flag, the same side flag and a block-state tag
 * check to select, then dispatches on the returned EffectPath.
 */
package net.galvalor.brecher_backport.feature.tweaks.client_combat.piston;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class PistonBreakSoundBehavior {
	/**
	 * Event id passed to method_20290 for the client-side path, with the block state's method_9507
	 * value as the event data.
	 */
	public static final int DESTROY_BLOCK_EVENT = 2001;

	private PistonBreakSoundBehavior() {
	}

	public enum EffectPath {
		NONE,
		TARGET_DESTROY_EFFECT,
		CLIENT_LEVEL_EVENT
	}

	/**
	 * The fire flag wins over everything and gives NONE. A disabled feature gives
	 * TARGET_DESTROY_EFFECT on either side. An enabled feature gives CLIENT_LEVEL_EVENT only on
	 * the client, so select(true, false, false) is NONE.
	 */
	public static EffectPath select(boolean featureEnabled, boolean clientSide, boolean fire) {
		if (fire) {
			return EffectPath.NONE;
		}

		if (!featureEnabled) {
			return EffectPath.TARGET_DESTROY_EFFECT;
		}

		return clientSide ? EffectPath.CLIENT_LEVEL_EVENT : EffectPath.NONE;
	}

	public static void apply(class_1937 level, class_2338 pos, class_2680 state) {
		// method_8608() is evaluated twice: here to choose which feature state to read, and again
		// below as select's clientSide argument.
		boolean featureEnabled = level.method_8608()
				? ClientFeatureState.current().isEnabled(PistonBreakSoundsRegistrar.FEATURE)
				: CommonInit.features().isEnabled(PistonBreakSoundsRegistrar.FEATURE);
		// The tag test on the state becomes select's fire argument, so any state in that tag
		// produces no effect at all.
		EffectPath path = select(featureEnabled, level.method_8608(), state.method_26164(class_3481.field_21952));
		switch (path) {
			case TARGET_DESTROY_EFFECT -> level.method_31595(pos, state);
			case CLIENT_LEVEL_EVENT -> level.method_20290(
					DESTROY_BLOCK_EVENT,
					pos,
					class_2248.method_9507(state));
			case NONE -> {
			}
		}
	}
}
