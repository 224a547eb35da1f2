/*
 * Ice variant that cracks under entities and breaks instead of melting. On the server, with the
 * feature enabled, the step handler asks mayCrack whether the entity counts. It skips while a tick
 * is still pending at the position, then advances the age. When the block breaks, each
 * neighbouring brittle ice block also advances one step. A scheduled tick spaces out later steps.
 * Random ticks, scheduled ticks and melting do nothing, so the only way out is breaking.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2386;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_4970;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;

import org.jetbrains.annotations.Nullable;

public class BrittleIceBlock extends class_2386 {
	public static final MapCodec<BrittleIceBlock> CODEC = method_54094(BrittleIceBlock::new);
	/**
	 * The number of cracks taken so far; increaseCracking treats 3 as the last stage, so the
	 * fourth hit breaks the block.
	 */
	public static final class_2758 AGE = class_2741.field_12497;

	/**
	 * Delay in ticks during which a queued tick blocks further cracking at that position.
	 */
	public static final int TICK_DELAY = 24;

	public BrittleIceBlock(class_4970.class_2251 properties) {
		super(properties);
		method_9590(field_10647.method_11664().method_11657(AGE, 0));
	}

	@Override
	public MapCodec<BrittleIceBlock> method_53969() {
		return CODEC;
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(AGE);
	}

	@Override
	public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
		// A still-queued tick for this block at pos acts as a cooldown, so standing on the ice
		// cracks it once per delay and not every tick.
		if (!CommonInit.features().isEnabled("brittle_ice")
			|| !(level instanceof class_3218 server)
			|| !shouldEntityIncreaseCracking(entity, pos, server)
			|| server.method_14196().method_8674(pos, this)) {
			return;
		}
		if (increaseCracking(state, server, pos)) {
			// A break spreads one step to adjacent brittle ice. A neighbour that only cracks gets
			// its own cooldown tick, and a neighbour that breaks does not spread any further.
			for (class_2350 direction : class_2350.values()) {
				class_2338 neighborPos = pos.method_10093(direction);
				class_2680 neighborState = server.method_8320(neighborPos);
				if (neighborState.method_27852(this) && !increaseCracking(neighborState, server, neighborPos)) {
					server.method_39279(neighborPos, this, TICK_DELAY);
				}
			}
		}
		// Arms the cooldown for this position on every accepted step, including the one that broke
		// it.
		server.method_39279(pos, this, TICK_DELAY);
	}

	protected boolean shouldEntityIncreaseCracking(class_1297 entity, class_2338 pos, class_3218 level) {
		return mayCrack(
			entity instanceof class_1309,
			entity.method_5864().method_20210(BrittleIceRegistrar.DOES_NOT_BREAK),
			entity instanceof class_1657,
			entity instanceof class_1657 player && level.method_8503().method_3785(level, pos, player),
			level.method_8450().method_8355(class_1928.field_19388)
		);
	}

	/**
	 * Only living, untagged entities count. Players are limited only by spawn protection and
	 * ignore mobGriefing, while other mobs need mobGriefing. For example, a zombie with
	 * mobGriefing off gives true && true && (false ? … : false), which is false.
	 */
	static boolean mayCrack(
		boolean living,
		boolean excluded,
		boolean player,
		boolean spawnProtected,
		boolean mobGriefing
	) {
		return living && !excluded && (player ? !spawnProtected : mobGriefing);
	}

	/** @return true when the ice broke on this hit */
	private boolean increaseCracking(class_2680 state, class_3218 level, class_2338 pos) {
		// At age 3 the block is destroyed without drops and the method returns true. Any lower age
		// rises by one with flag 2 and plays the crack sound (index 5). The first crack also fires
		// level event 2014 with an id taken from the state.
		int age = state.method_11654(AGE);
		if (age == 3) {
			level.method_22352(pos, false);
			return true;
		}
		level.method_8652(pos, state.method_11657(AGE, age + 1), 2);
		level.method_8396(null, pos, BrittleIceContent.SOUNDS.get(5), class_3419.field_15245, 1.0F, 1.0F);
		if (age == 0) {
			level.method_20290(2014, pos, method_9507(state));
		}
		level.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43287(state));
		return false;
	}

	@Override
	public void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// The cracking block must remain stable; likewise conversion to water never happens.
	}

	@Override
	public void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		// Scheduled ticks are only used internally to space cracking steps.
	}

	@Override
	protected void method_10275(class_2680 state, class_1937 level, class_2338 pos) {
		// Never melts into water.
	}

	@Override
	public void method_9556(class_1937 level, class_1657 player,
		class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity, class_1799 tool) {
		// The stat and the exhaustion always apply, but drops happen only while the feature is
		// enabled.
		player.method_7259(class_3468.field_15427.method_14956(this));
		player.method_7322(0.005F);
		if (CommonInit.features().isEnabled("brittle_ice")) {
			method_9511(state, level, pos, blockEntity, player, tool);
		}
	}
}
