/*
 * Checks the powder-snow undead conversions and the leather-blocked skeleton-to-stray conversion
 * against whether their features are on, as three game tests listed by descriptors(). Each test
 * spawns probe subclasses that record the entity returned by method_29243. The zombie probes also
 * set field_27857 from their own snow field in place of the normal method_6007. Tests advance
 * probes with counted method_5773 calls and check countdown boundaries, saved tags, sent events
 * and state carried to the converted entity. withState swaps the feature state held in CommonInit
 * for a nested block and restores it, so later checks see the original state again.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions;

import io.netty.channel.ChannelHandlerContext;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1551;
import net.minecraft.class_1576;
import net.minecraft.class_1613;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2673;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_7648;
import net.minecraft.class_8792;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.FeatureResolver;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite.FrostbiteContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class PowderSnowConversionsGameTestLogic {
	/**
	 * Test names, passed as the second descriptor argument; the first argument is the feature id,
	 * so CONTACT and ZOMBIES are both filed under powder_snow_undead_conversions.
	 */
	public static final String CONTACT = "powder_snow_real_contact";

	public static final String ZOMBIES = "powder_snow_zombie_conversion_matrix";

	public static final String SKELETONS = "leather_stray_conversion_matrix";

	private PowderSnowConversionsGameTestLogic() {
	}

	/**
	 * The three descriptors share the gate policy, the value 100 and both true flags; only the id,
	 * name and body differ.
	 */
	public static List<GameTestDescriptor> descriptors() {
		return List.of(new GameTestDescriptor("powder_snow_undead_conversions", ZOMBIES, GatePolicy.ACTIVE_MECHANICS, 100, true, true, PowderSnowConversionsGameTestLogic::zombies), new GameTestDescriptor("leather_blocks_stray_conversion", SKELETONS, GatePolicy.ACTIVE_MECHANICS, 100, true, true, PowderSnowConversionsGameTestLogic::skeletons), new GameTestDescriptor("powder_snow_undead_conversions", CONTACT, GatePolicy.ACTIVE_MECHANICS, 100, true, true, PowderSnowConversionsGameTestLogic::contact));
	}

	/**
	 * Reads the enabled flag once and passes it down, so each helper asserts the enabled or the
	 * disabled outcome of the same scenario.
	 */
	private static void zombies(class_4516 harness) {
		boolean enabled = PowderSnowConversions.enabled();
		for (int kind = 0; kind < 3; kind++) {
			conversion(harness, kind, enabled);
			leashedConversion(harness, kind, enabled);
		}
		lifecycleAndPersistence(harness, enabled);
		conversionEvents(harness, enabled);
		water(harness);
		// These three types must ignore an armed tag: the shake flag must stay off, and the saved
		// brecher_backport compound must not gain a powder_snow_conversions entry.
		for (class_1299<? extends class_1642> type : List.of(class_1299.field_6054, class_1299.field_6050, FrostbiteContent.entityType())) {
			class_1642 excluded = type.method_5883(harness.method_35943());
			try {
				class_2487 tag = new class_2487();
				tag.method_10569("FreezingTime", 140);
				tag.method_10569("FrostbiteConversionTime", 0);
				excluded.method_5749(tag);
				harness.method_46226(!((PowderSnowConversions.Access) excluded).brecherBackport$isPowderSnowConverting(), "Excluded type " + type);
				class_2487 saved = new class_2487();
				excluded.method_5652(saved);
				harness.method_46226(!saved.method_10562("brecher_backport").method_10545("powder_snow_conversions"), "No owned clock on excluded type");
			} finally {
				excluded.method_31472();
			}
		}
		if (enabled) {
			for (boolean immune : new boolean[]{false, true}) {
				// Runs with undead_freeze_immunity both off and on: conversion must still happen,
				// and method_32316 on a fresh zombie must be the inverse of the immunity flag.
				withState(Map.of("undead_freeze_immunity", immune), () -> {
					for (int kind = 0; kind < 3; kind++) {
						conversion(harness, kind, true);
					}
					class_1642 zombie = probe(harness, 0);
					try {
						harness.method_46226(zombie.method_32316() == !immune, "Immunity must be independent of conversion");
					} finally {
						zombie.method_31472();
					}
					// Forced contact, freezing 140 and the field_6012 value are preset so that,
					// per the assertion, one method_6007 call costs exactly one health point with
					// immunity off and none with it on.
					class_1642 damage = class_1299.field_6051.method_5883(harness.method_35943());
					try {
						damage.method_33574(harness.method_36052(new class_2338(3, 3, 3)).method_46558());
						damage.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
						damage.method_5977(true);
						damage.method_5875(true);
						damage.field_27857 = true;
						damage.method_32317(140);
						damage.field_6012 = 40;
						float before = damage.method_6032();
						damage.method_6007();
						harness.method_46226(damage.method_6032() == before - (immune ? 0 : 1), "Immunity-off converting types retain normal freezing damage");
					} finally {
						damage.method_31472();
					}
				});
			}
			// With frostbite off, the resolver must also turn off the dependent conversion
			// feature, and the disabled-path checks are rerun under that state.
			withState(Map.of("frostbite", false), () -> {
				harness.method_46226(!CommonInit.features().isEnabled("powder_snow_undead_conversions"), "Resolver must disable the dependent feature");
				for (int kind = 0; kind < 3; kind++) {
					conversion(harness, kind, false);
				}
				lifecycleAndPersistence(harness, false);
				water(harness);
			});
		}
		harness.method_36036();
	}

	/**
	 * Exercises one full snow conversion for the given probe kind, after first loading the source
	 * with state that a conversion could carry over or drop.
	 */
	private static void conversion(class_4516 harness, int kind, boolean enabled) {
		class_1642 source = probe(harness, kind);
		class_1642 vehicle = probe(harness, 0);
		class_1642 passenger = probe(harness, 0);
		try {
			source.method_7217(true);
			source.method_5665(class_2561.method_43470("Snow traveller"));
			source.method_5880(true);
			source.method_5971();
			source.method_5952(true);
			// Drop chances 0.73 and 0.27 are set on occupied slots so the converted entity's saved
			// tag can be compared exactly.
			source.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));
			source.method_5946(class_1304.field_6173, 0.73F);
			source.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8523));
			source.method_5946(class_1304.field_6174, 0.27F);
			// A 1200-tick effect with amplifier 1 and distinct flags; it ticks down while waiting,
			// so the later check can tell a copied duration from a fresh one.
			source.method_6092(new class_1293(class_1294.field_5909, 1200, 1, true, false, true));
			source.method_6033(7.0F);
			source.method_5803(true);
			source.method_5780("snow-traveller");
			// Source ends up both carrying a passenger and riding a vehicle, so both links can be
			// checked after conversion.
			passenger.method_5873(source, true);
			source.method_5873(vehicle, true);
			// Timeline with probes forced into snow: method_5773 calls 1 to 139 build exposure,
			// call 140 starts the shake, calls 141 to 440 count 300 down to zero, and call 441
			// drives it to -1, which converts.
			for (int i = 0; i < 139; i++) {
				source.method_5773();
			}
			harness.method_46226(!shaking(source), "No shake before exposure 140: " + kind);
			source.method_5773();
			harness.method_46226(shaking(source) == enabled, "Shake starts at exposure 140: " + kind);
			for (int i = 0; i < 300; i++) {
				source.method_5773();
			}
			harness.method_46226(!source.method_31481(), "Countdown zero must not convert: " + kind);
			// Remaining slowness just before the converting call; the copied effect may equal it
			// or be one lower, depending on whether the effect ticked again.
			int slownessBefore = source.method_6112(class_1294.field_5909).method_5584();
			source.method_5773();
			harness.method_46226(source.method_31481() == enabled, "Conversion only at countdown -1: " + kind);
			class_1642 converted = ((Probe) source).converted();
			harness.method_46226(converted != null == enabled, "Real Mob.convertTo boundary");
			if (converted != null) {
				try {
					// Kind 0 must become the frostbite type; husk and drowned kinds must both
					// become field_6051.
					harness.method_46226(converted.method_5864() == (kind == 0 ? FrostbiteContent.entityType() : class_1299.field_6051), "Exact target");
					harness.method_46226(converted.method_6109() && class_2561.method_43470("Snow traveller").equals(converted.method_5797()) && converted.method_5807() && converted.method_5947() && converted.method_5936(), "Common state transfer");
					harness.method_46226(converted.method_6047().method_31574(class_1802.field_8371) && converted.method_5701(), "Equipment and silence");
					class_2487 equipment = new class_2487();
					converted.method_5652(equipment);
					// Index 0 of HandDropChances holds the field_6173 chance, and the assertion
					// reads the field_6174 chance from ArmorDropChances index 2.
					harness.method_46226(equipment.method_10554("HandDropChances", 5).method_10604(0) == 0.73F && equipment.method_10554("ArmorDropChances", 5).method_10604(2) == 0.27F, "Exact occupied-slot drop chances");
					// Health 7 must not be copied; the target keeps its own value, equal to its
					// field_23716 attribute.
					harness.method_46226(converted.method_6032() != 7.0F && converted.method_6032() == (float) converted.method_45326(class_5134.field_23716), "Health remains target-owned, not copied from the wounded source");
					// Effect, passenger, vehicle and tag transfer are asserted only when
					// mob_conversion_preservation is on; the remaining checks run either way.
					if (CommonInit.features().isEnabled("mob_conversion_preservation")) {
						class_1293 effect = converted.method_6112(class_1294.field_5909);
						// slownessBefore below 1200 proves the effect had been ticking, so an
						// equal or one-lower duration shows a copy of the current value.
						harness.method_46226(effect != null && effect.method_5584() <= slownessBefore && effect.method_5584() >= slownessBefore - 1 && slownessBefore < 1200 && effect.method_5578() == 1 && effect.method_5591() && !effect.method_5581() && effect.method_5592(), "Active effects copied with their current duration and presentation");
						harness.method_46226(passenger.method_5854() == converted && converted.method_5854() == vehicle && converted.method_5752().contains("snow-traveller"), "Terminal passenger/vehicle/tag preservation");
					}
				} finally {
					converted.method_31472();
				}
			}
		} finally {
			// All three are discarded even when conversion already removed the source.
			source.method_31472();
			vehicle.method_31472();
			passenger.method_31472();
		}
	}

	/**
	 * A leashed source armed through its tag must still convert on one method_5773 call, and the
	 * result must be alive.
	 */
	private static void leashedConversion(class_4516 harness, int kind, boolean enabled) {
		class_1642 source = probe(harness, kind);
		class_1642 holder = probe(harness, 0);
		try {
			source.method_60964(holder, false);
			class_2487 armed = new class_2487();
			armed.method_10569("FreezingTime", 140);
			armed.method_10569("FrostbiteConversionTime", 0);
			source.method_5749(armed);
			source.method_5773();
			class_1642 converted = ((Probe) source).converted();
			harness.method_46226(converted != null == enabled, "Leashed conversion boundary");
			if (converted != null) {
				try {
					harness.method_46226(converted.method_5805(), "A stale leash must not break the conversion");
				} finally {
					converted.method_31472();
				}
			}
		} finally {
			source.method_31472();
			holder.method_31472();
		}
	}

	/**
	 * Covers save and load, the NoAI pause, cancelling on leaving snow or wearing leather, and
	 * dormancy while the feature is off.
	 */
	private static void lifecycleAndPersistence(class_4516 harness, boolean enabled) {
		class_1642 source = probe(harness, 0);
		class_1642 restored = probe(harness, 0);
		try {
			// 150 calls: the clock starts at call 140 with 300, then ten more calls leave 290,
			// which is what the saved tag must hold; disabled it stays -1.
			for (int i = 0; i < 150; i++) {
				source.method_5773();
			}
			class_2487 saved = new class_2487();
			source.method_5652(saved);
			class_2487 clock = saved.method_10562("brecher_backport").method_10562("powder_snow_conversions");
			harness.method_46226(clock.method_10550("FrostbiteConversionTime") == (enabled ? 290 : -1), "Saved mid-conversion countdown");
			// Loading the mid-countdown tag must not restore the shake until a tick rechecks the
			// conditions.
			restored.method_5749(saved);
			harness.method_46226(!shaking(restored), "Load waits for affliction recheck");
			restored.method_5773();
			harness.method_46226(shaking(restored) == enabled, "First eligible tick restores synchronized shake");
			// With method_5977(true) the owned compound must be unchanged after 20 calls, so the
			// countdown is frozen rather than reset.
			restored.method_5977(true);
			class_2487 paused = new class_2487();
			restored.method_5652(paused);
			for (int i = 0; i < 20; i++) {
				restored.method_5773();
			}
			class_2487 afterPause = new class_2487();
			restored.method_5652(afterPause);
			harness.method_46226(paused.method_10562("brecher_backport").equals(afterPause.method_10562("brecher_backport")), "NoAI pauses clock");
			restored.method_5977(false);
			((Probe) restored).snow(false);
			restored.method_5773();
			harness.method_46226(!shaking(restored), "Leaving snow cancels");
			((Probe) restored).snow(true);
			// From -1 the counter needs 141 exposure calls rather than 140, so the shake must
			// still be off here.
			for (int i = 0; i < 140; i++) {
				restored.method_5773();
			}
			harness.method_46226(!shaking(restored), "Re-entry from -1 needs 141 exposure ticks");
			restored.method_5773();
			harness.method_46226(shaking(restored) == enabled, "Re-entry exposure boundary");
			// A field_8370 item in field_6166 must cancel an active conversion on the next call.
			restored.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8370));
			restored.method_5773();
			harness.method_46226(!shaking(restored), "Equipping leather cancels conversion");
			// Arms countdown 80 through the load path after the leather is cleared, to test
			// dormancy while the feature is off.
			class_2487 alias = new class_2487();
			alias.method_10569("FreezingTime", 140);
			alias.method_10569("FrostbiteConversionTime", 80);
			restored.method_5673(class_1304.field_6166, class_1799.field_8037);
			restored.method_5749(alias);
			if (enabled) {
				// With the feature off for 100 calls, the entity must not shake, not be removed
				// and still save 80; that tag is then loaded into source.
				withState(Map.of("powder_snow_undead_conversions", false), () -> {
					for (int i = 0; i < 100; i++) {
						restored.method_5773();
					}
					class_2487 dormant = new class_2487();
					restored.method_5652(dormant);
					harness.method_46226(!shaking(restored) && !restored.method_31481() && dormant.method_10562("brecher_backport").method_10562("powder_snow_conversions").method_10550("FrostbiteConversionTime") == 80, "Disabled saved zombie stays reachable and preserves countdown");
					source.method_5749(dormant);
				});
				// Back under the restored feature state, one call on source must resume the shake
				// from the dormant 80.
				source.method_5773();
				harness.method_46226(shaking(source), "Re-enabled persisted clock resumes after recheck");
			} else {
				// Disabled from the start, the same 100 calls must leave the loaded countdown at
				// 80.
				for (int i = 0; i < 100; i++) {
					restored.method_5773();
				}
				class_2487 dormant = new class_2487();
				restored.method_5652(dormant);
				harness.method_46226(!shaking(restored) && !restored.method_31481() && dormant.method_10562("brecher_backport").method_10562("powder_snow_conversions").method_10550("FrostbiteConversionTime") == 80, "Disabled/dependency-disabled saved fixture must not advance");
			}
		} finally {
			source.method_31472();
			restored.method_31472();
		}
	}

	/**
	 * For each kind, both with and without silence, counts the level event packets sent to the
	 * test player when an armed probe converts.
	 */
	private static void conversionEvents(class_4516 harness, boolean enabled) {
		class_3222 player = harness.method_51891();
		class_3244 original = player.field_13987;
		ConversionEvents connection = new ConversionEvents();
		// Binds a listener on the capturing connection to the player so sent level events can be inspected.
		new class_3244(harness.method_35943().method_8503(), connection, player, class_8792.method_53824(player.method_7334(), false));
		try {
			for (int kind = 0; kind < 3; kind++) {
				for (boolean silent : new boolean[]{false, true}) {
					class_1642 zombie = probe(harness, kind);
					try {
						// The player is moved to the zombie, since the event must reach this
						// player's capturing connection.
						player.method_33574(zombie.method_19538());
						zombie.method_5803(silent);
						class_2487 tag = new class_2487();
						tag.method_10569("FreezingTime", 140);
						tag.method_10569("FrostbiteConversionTime", 0);
						zombie.method_5749(tag);
						connection.events.clear();
						zombie.method_5773();
						// The expected event id depends only on kind.
						int expectedEvent = kind == 0 ? 1056 : kind == 1 ? 1041 : 1058;
						// Exactly one event when enabled and not silent; a silent or disabled
						// conversion must send none.
						harness.method_46226(connection.events.size() == ((enabled && !silent) ? 1 : 0), "Conversion event count/silence gate");
						if (!connection.events.isEmpty()) {
							var packet = connection.events.getFirst();
							// Besides the id, the event data must be 0, the position must be the
							// source's block position, and method_11533 must be false.
							harness.method_46226(packet.method_11532() == expectedEvent && packet.method_11534() == 0 && packet.method_11531().equals(zombie.method_24515()) && !packet.method_11533(), "Exact upstream conversion event payload");
						}
					} finally {
						zombie.method_31472();
						// The converted entity, if any, is discarded too, so later probes don't
						// meet it.
						if (((Probe) zombie).converted() != null) {
							((Probe) zombie).converted().method_31472();
						}
					}
				}
			}
		} finally {
			// Puts the player's original connection back before method_14611 and the discard.
			player.field_13987 = original;
			harness.method_35943().method_8503().method_3760().method_14611(player);
			player.method_31472();
		}
	}

	/**
	 * Drives the separate drowned-in-water countdown with snow off, to show that the snow path
	 * leaves it unchanged.
	 */
	private static void water(class_4516 harness) {
		ProbeZombie zombie = new ProbeZombie(harness.method_35943());
		zombie.snow = false;
		zombie.method_33574(harness.method_36052(new class_2338(3, 3, 3)).method_46558());
		try {
			class_2487 tag = new class_2487();
			// DrownedConversionTime 1 loads as countdown 1: the first call reaches zero without
			// converting and the second converts.
			tag.method_10569("DrownedConversionTime", 1);
			zombie.method_5749(tag);
			harness.method_46226(zombie.method_7206(), "Native water flag survives load");
			zombie.method_5773();
			harness.method_46226(!zombie.method_31481() && !shaking(zombie), "Water countdown zero and separate snow flag");
			zombie.method_5773();
			// The target must be field_6123, the same type ProbeDrowned is built with.
			harness.method_46226(zombie.converted != null && zombie.converted.method_5864() == class_1299.field_6123, "Unchanged target water conversion");
		} finally {
			zombie.method_31472();
			if (zombie.converted != null) {
				zombie.converted.method_31472();
			}
		}
	}

	/**
	 * Unlike the other zombie checks, contact comes from a real field_27879 block placed at pos;
	 * ContactZombie keeps the normal method_6007, so field_27857 must be set by collision.
	 */
	private static void contact(class_4516 harness) {
		class_2338 pos = harness.method_36052(new class_2338(2, 2, 2));
		class_2680 old = harness.method_35943().method_8320(pos);
		ContactZombie zombie = new ContactZombie(harness.method_35943());
		zombie.method_5875(true);
		zombie.method_5684(true);
		zombie.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8743));
		// Placed 0.1 above the block's base so the body overlaps the placed block.
		zombie.method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.1, pos.method_10260() + 0.5);
		try {
			harness.method_35943().method_8652(pos, class_2246.field_27879.method_9564(), 2);
			// field_27857 is asserted after every one of the 140 calls, so any tick without
			// contact fails.
			for (int i = 0; i < 140; i++) {
				zombie.method_5773();
				harness.method_46226(zombie.field_27857, "Real block collision must mark powder-snow contact");
			}
			harness.method_46226(shaking(zombie) == PowderSnowConversions.enabled(), "Real continuous contact starts the clock");
			// 301 more calls reach the same call 441 as the conversion helper: 300 to reach zero,
			// one more to convert.
			for (int i = 0; i < 301; i++) {
				zombie.method_5773();
			}
			harness.method_46226(zombie.method_31481() == PowderSnowConversions.enabled(), "Real contact reaches the conversion boundary");
			if (zombie.converted != null) {
				harness.method_46226(zombie.converted.method_5864() == FrostbiteContent.entityType(), "Real-contact target");
			}
		} finally {
			zombie.method_31472();
			if (zombie.converted != null) {
				zombie.converted.method_31472();
			}
			// The old block state is restored even on failure, using flag 2 as when placing.
			harness.method_35943().method_8652(pos, old, 2);
		}
		harness.method_36036();
	}

	/**
	 * For each of five slots, a matching item in that slot must stop the skeleton conversion when
	 * leather_blocks_stray_conversion is on; with it off, the skeleton is removed within 441
	 * calls.
	 */
	private static void skeletons(class_4516 harness) {
		boolean leatherOn = CommonInit.features().isEnabled("leather_blocks_stray_conversion");
		for (class_1304 slot : List.of(class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166, class_1304.field_48824)) {
			ProbeSkeleton skeleton = new ProbeSkeleton(harness.method_35943());
			skeleton.method_33574(harness.method_36052(new class_2338(3, 3, 3)).method_46558());
			try {
				// field_8370 for field_6166, field_8570 for field_6172, field_8577 for field_6174,
				// and field_8267 for the other two slots.
				skeleton.method_5673(slot, new class_1799(slot == class_1304.field_6166 ? class_1802.field_8370 : slot == class_1304.field_6172 ? class_1802.field_8570 : slot == class_1304.field_6174 ? class_1802.field_8577 : class_1802.field_8267));
				for (int i = 0; i < 441; i++) {
					// Contact is set before every call because ProbeSkeleton's empty method_6007
					// never sets it.
					skeleton.field_27857 = true;
					skeleton.method_5773();
					// Stops at removal, so no further calls run on a converted skeleton.
					if (skeleton.method_31481()) {
						break;
					}
				}
				harness.method_46226(skeleton.method_31481() == !leatherOn, "Leather blocks conversion in slot " + slot);
				if (leatherOn) {
					skeleton.method_5673(slot, class_1799.field_8037);
					// After the blocked run the counter is -1, so 140 calls are one short and the
					// 141st starts the shake.
					for (int i = 0; i < 140; i++) {
						skeleton.field_27857 = true;
						skeleton.method_5773();
					}
					harness.method_46226(!skeleton.method_33590(), "Cancelled Skeleton exposure starts at -1");
					skeleton.field_27857 = true;
					skeleton.method_5773();
					harness.method_46226(skeleton.method_33590(), "Unarmored Skeleton starts at 141 after leather");
					// Then the same 300-call countdown to zero and a single converting call as for
					// zombies.
					for (int i = 0; i < 300; i++) {
						skeleton.field_27857 = true;
						skeleton.method_5773();
					}
					harness.method_46226(!skeleton.method_31481(), "Skeleton countdown zero");
					skeleton.field_27857 = true;
					skeleton.method_5773();
					harness.method_46226(skeleton.converted != null && skeleton.converted.method_5864() == class_1299.field_6098, "Unarmored converts to Stray");
				}
			} finally {
				skeleton.method_31472();
				if (skeleton.converted != null) {
					skeleton.converted.method_31472();
				}
			}
		}
		// A fresh skeleton starts from zero, so 140 calls are enough, unlike the 141 needed after
		// a cancel.
		ProbeSkeleton changing = new ProbeSkeleton(harness.method_35943());
		changing.method_33574(harness.method_36052(new class_2338(3, 3, 3)).method_46558());
		try {
			for (int i = 0; i < 140; i++) {
				changing.field_27857 = true;
				changing.method_5773();
			}
			harness.method_46226(changing.method_33590(), "Unarmored fresh Skeleton starts at 140");
			// Leather added mid-conversion must cancel on the next call only when the leather
			// feature is on.
			changing.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8577));
			changing.field_27857 = true;
			changing.method_5773();
			harness.method_46226(changing.method_33590() == !leatherOn, "Equipping leather cancels an active conversion only while enabled");
		} finally {
			changing.method_31472();
		}
		harness.method_36036();
	}

	/**
	 * Kind 1 gives a husk probe, kind 2 a drowned probe, and any other value a zombie probe; each
	 * is placed at the centre of relative block (3, 3, 3) with method_5875(true).
	 */
	private static class_1642 probe(class_4516 harness, int kind) {
		class_1642 entity = switch (kind) {
			case 1 -> new ProbeHusk(harness.method_35943());
			case 2 -> new ProbeDrowned(harness.method_35943());
			default -> new ProbeZombie(harness.method_35943());
		};
		entity.method_33574(harness.method_36052(new class_2338(3, 3, 3)).method_46558());
		entity.method_5875(true);
		return entity;
	}

	/**
	 * Casts to PowderSnowConversions.Access, so an entity that doesn't implement it throws
	 * ClassCastException.
	 */
	private static boolean shaking(class_1642 zombie) {
		return ((PowderSnowConversions.Access) zombie).brecherBackport$isPowderSnowConverting();
	}

	// Temporarily swaps the resolved feature state via reflection, restoring the previous one afterwards.
	private static void withState(Map<String, Boolean> overrides, Runnable body) {
		FeatureState previous = CommonInit.features();
		try {
			// featureState is static, hence the null receiver on set.
			Field state = CommonInit.class.getDeclaredField("featureState");
			state.setAccessible(true);
			Map<String, Boolean> requested = new LinkedHashMap<>();
			// Starts from every feature's current value so that only the overrides change, then
			// resolves them so dependents follow, as the frostbite check relies on.
			BackportFeatures.all().forEach(f -> requested.put(f.id(), previous.isEnabled(f.id())));
			requested.putAll(overrides);
			state.set(null, FeatureResolver.resolve(BackportFeatures.asMap(), requested, Map.of()));
			try {
				body.run();
			} finally {
				// Restored in finally, so a failing assertion in body can't leave the overridden
				// state behind.
				state.set(null, previous);
			}
		} catch (ReflectiveOperationException failure) {
			// Reflection failures surface as IllegalStateException instead of a checked exception.
			throw new IllegalStateException(failure);
		}
	}

	/**
	 * Implemented by the three kind probes, letting shared helpers read the captured conversion
	 * result and toggle forced snow contact; ContactZombie and ProbeSkeleton don't implement it.
	 */
	private interface Probe {
		class_1642 converted();

		void snow(boolean value);
	}

	private static final class ProbeZombie extends class_1642 implements Probe {
		/**
		 * Extra tracked value with default 37; method_6007 throws if it reads anything else,
		 * exposing a tracked id shared with another entry.
		 */
		private static final class_2940<Integer> OWN = class_2945.method_12791(ProbeZombie.class, class_2943.field_13327);

		private boolean snow = true;

		private class_1642 converted;

		ProbeZombie(class_1937 level) {
			super(class_1299.field_6051, level);
		}

		@Override
		protected void method_5693(class_2945.class_9222 builder) {
			super.method_5693(builder);
			builder.method_56912(OWN, 37);
		}

		@Override
		public void method_6007() {
			// Replaces method_6007 entirely, so each call only sets contact from snow and checks
			// OWN.
			this.field_27857 = this.snow;
			if (this.field_6011.method_12789(OWN) != 37) {
				throw new IllegalStateException("Subclass accessor collision");
			}
		}

		@Override
		public <T extends class_1308> T method_29243(class_1299<T> type, boolean equipment) {
			// Keeps the entity returned by method_29243 so tests can inspect and discard it; it
			// stays null until a conversion happens.
			T result = super.method_29243(type, equipment);
			this.converted = (class_1642) result;
			return result;
		}

		@Override
		public class_1642 converted() {
			return this.converted;
		}

		@Override
		public void snow(boolean value) {
			this.snow = value;
		}
	}

	/**
	 * Husk counterpart of ProbeZombie, without the tracked-value check.
	 */
	private static final class ProbeHusk extends class_1576 implements Probe {
		private boolean snow = true;

		private class_1642 converted;

		ProbeHusk(class_1937 level) {
			super(class_1299.field_6071, level);
		}

		@Override
		public void method_6007() {
			this.field_27857 = this.snow;
		}

		@Override
		public <T extends class_1308> T method_29243(class_1299<T> type, boolean equipment) {
			T result = super.method_29243(type, equipment);
			this.converted = (class_1642) result;
			return result;
		}

		@Override
		public class_1642 converted() {
			return this.converted;
		}

		@Override
		public void snow(boolean value) {
			this.snow = value;
		}
	}

	/**
	 * Drowned counterpart of ProbeZombie, built with field_6123.
	 */
	private static final class ProbeDrowned extends class_1551 implements Probe {
		private boolean snow = true;

		private class_1642 converted;

		ProbeDrowned(class_1937 level) {
			super(class_1299.field_6123, level);
		}

		@Override
		public void method_6007() {
			this.field_27857 = this.snow;
		}

		@Override
		public <T extends class_1308> T method_29243(class_1299<T> type, boolean equipment) {
			T result = super.method_29243(type, equipment);
			this.converted = (class_1642) result;
			return result;
		}

		@Override
		public class_1642 converted() {
			return this.converted;
		}

		@Override
		public void snow(boolean value) {
			this.snow = value;
		}
	}

	/**
	 * Keeps the inherited method_6007, so contact comes from the world, while the emptied
	 * method_5959 override does nothing.
	 */
	private static final class ContactZombie extends class_1642 {
		private class_1642 converted;

		ContactZombie(class_1937 level) {
			super(class_1299.field_6051, level);
		}

		@Override
		protected void method_5959() {
		}

		@Override
		public <T extends class_1308> T method_29243(class_1299<T> type, boolean equipment) {
			T result = super.method_29243(type, equipment);
			this.converted = (class_1642) result;
			return result;
		}
	}

	/**
	 * Its empty method_6007 leaves contact to the test loop, and converted is typed class_1308
	 * because the result isn't assumed to be class_1642.
	 */
	private static final class ProbeSkeleton extends class_1613 {
		private class_1308 converted;

		ProbeSkeleton(class_1937 level) {
			super(class_1299.field_6137, level);
		}

		@Override
		public void method_6007() {
		}

		@Override
		public <T extends class_1308> T method_29243(class_1299<T> type, boolean equipment) {
			T result = super.method_29243(type, equipment);
			this.converted = result;
			return result;
		}
	}

	// Connection stub that records level event packets instead of sending them.
	private static final class ConversionEvents extends class_2535 {
		/**
		 * Captured events in send order, cleared by the test before each converting call.
		 */
		private final List<class_2673> events = new ArrayList<>();

		ConversionEvents() {
			super(class_2598.field_11941);
		}

		@Override
		public void method_52906(class_2596<?> packet, class_7648 listener, boolean flush) {
			if (packet instanceof class_2673 event) {
				this.events.add(event);
			}
		}

		@Override
		protected void channelRead0(ChannelHandlerContext context, class_2596<?> message) throws Exception {
			super.method_10770(context, message);
		}
	}
}
