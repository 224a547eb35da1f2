/*
 * Builds one game test per ice tweak. Each body compares the live game with whether its feature is
 * enabled in CommonInit.features(), so every test is written to pass with its feature on or off.
 * descriptors wraps each body through test with the shared gate policy and the name from testName,
 * which IceTweaksRegistrar reuses for its gate contracts. Bodies place blocks and spawn entities
 * relative to the test origin, remove what they spawn, and end by marking success.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_tweaks;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1680;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2360;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4076;
import net.minecraft.class_4516;
import net.minecraft.class_5707;
import net.minecraft.class_5712;
import net.minecraft.class_5714;
import net.minecraft.class_5716;
import net.minecraft.class_5820;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.brittle_ice.BrittleIceContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry.FrozenMasonrySounds;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Game test bodies for the five ice tweak features. */
public final class IceTweaksGameTestLogic {
	private IceTweaksGameTestLogic() {}

	/**
	 * IceTweaksRegistrar builds its behaviorTest names with this method, so the contracts and
	 * these descriptors stay matched.
	 */
	public static String testName(String id) {
		return id + "_contract";
	}

	public static List<GameTestDescriptor> descriptors() {
		return List.of(
				test(IceTweaksRegistrar.KNOCKBACK, IceTweaksGameTestLogic::knockback),
				test(IceTweaksRegistrar.SNOW, IceTweaksGameTestLogic::snow),
				test(IceTweaksRegistrar.CULLING, IceTweaksGameTestLogic::culling),
				test(IceTweaksRegistrar.SOUNDS, IceTweaksGameTestLogic::sounds),
				test(IceTweaksRegistrar.VIBRATIONS, IceTweaksGameTestLogic::vibrations));
	}

	private static GameTestDescriptor test(String feature, Consumer<class_4516> body) {
		return new GameTestDescriptor(feature, testName(feature), GatePolicy.ACTIVE_MECHANICS,
				100, true, true, body);
	}

	private static boolean enabled(String id) {
		return CommonInit.features().isEnabled(id);
	}

	/**
	 * Runs four hits: tagged or untagged ammo, against a player with the creative flag off or on.
	 * A hit should register and push the player only for tagged ammo on a non-creative player with
	 * KNOCKBACK on, and health must never change.
	 */
	private static void knockback(class_4516 helper) {
		class_3218 level = helper.method_35943();
		for (boolean taggedWeapon : List.of(true, false)) {
			for (boolean creative : List.of(false, true)) {
				class_1657 player = helper.method_36021(class_1934.field_9215);
				player.method_33574(class_243.method_24953(helper.method_36052(new class_2338(3, 3, 3))));
				player.method_24830(true);
				player.method_31549().field_7480 = creative;
				class_1680 ball = class_1299.field_6068.method_5883(level);
				ball.method_5814(player.method_23317() - 2.0D, player.method_23318(), player.method_23321());
				ball.method_18800(1.0D, 0.0D, 0.0D);
				// Swapping the snowball's item gives the untagged case, because allowsZeroDamage
				// falls back to the snowball's item when the source has no weapon stack.
				if (!taggedWeapon) ball.method_16940(new class_1799(class_1802.field_8803));
				float before = player.method_6032();
				boolean damaged = player.method_5643(level.method_48963().method_48811(ball, null), 0.0F);
				boolean expected = taggedWeapon && !creative && enabled(IceTweaksRegistrar.KNOCKBACK);
				// Velocity must be nonzero exactly when damage was expected, which ties the
				// knockback to the accepted hit.
				helper.method_46226(damaged == expected
						&& player.method_18798().method_37268() > 0.0D == expected,
						"Zero-damage native knockback/tag/protection gate changed");
				helper.method_46226(player.method_6032() == before, "Snowball changed player health");
				// A second identical hit straight away must be refused, so the zero-damage path
				// still respects the hurt cooldown.
				if (expected) helper.method_46226(!player.method_5643(level.method_48963().method_48811(ball, null), 0.0F),
						"Snowball bypassed hurt cooldown");
				// Both entities are removed each round, so the next combination starts with a
				// fresh player and snowball.
				ball.method_31472();
				player.method_31472();
			}
		}
		// A defender raises the held item, a shield per the messages, and faces a snowball that
		// starts 2 blocks away on +z and moves toward it. The defender must count as blocking,
		// take no hit, gain no velocity and lose no durability.
		class_1657 defender = helper.method_36021(class_1934.field_9215);
		defender.method_33574(class_243.method_24953(helper.method_36052(new class_2338(3, 3, 3))));
		class_1268 hand = class_1268.field_5810;
		defender.method_6122(hand, new class_1799(class_1802.field_8255));
		defender.method_6019(hand);
		// Six ticks let the raised shield reach its blocking state before the hit.
		for (int i = 0; i < 6; i++) defender.method_5773();
		defender.method_5847(0.0F);
		defender.method_18799(class_243.field_1353);
		class_1680 incoming = class_1299.field_6068.method_5883(level);
		incoming.method_5814(defender.method_23317(), defender.method_23318(), defender.method_23321() + 2.0D);
		incoming.method_18800(0.0D, 0.0D, -1.0D);
		class_1282 projectile = level.method_48963().method_48811(incoming, null);
		helper.method_46226(defender.method_6061(projectile),
				"Shield did not face the incoming snowball");
		helper.method_46226(!defender.method_5643(projectile, 0.0F) && defender.method_18798().method_37268() == 0.0D,
				"Blocked snowball applied knockback");
		helper.method_46226(defender.method_5998(hand).method_7919() == 0,
				"Blocked snowball damaged shield");
		incoming.method_31472();
		defender.method_31472();
		helper.method_36036();
	}

	/**
	 * Places each of six blocks under a fixed spot and asks the snow block whether it can stay
	 * there. Two of the six must always refuse, one must hold snow only with SNOW on, and the
	 * other three must always hold it.
	 */
	private static void snow(class_4516 helper) {
		class_2338 relative = new class_2338(3, 3, 3);
		class_2338 pos = helper.method_36052(relative);
		for (class_2248 below : List.of(class_2246.field_10225, class_2246.field_10295, class_2246.field_10499,
				class_2246.field_10384, class_2246.field_10340, class_2246.field_21211)) {
			helper.method_35943().method_8652(pos.method_10074(), below.method_9564(), 2);
			boolean expected = below != class_2246.field_10295 && below != class_2246.field_10499
					&& (below != class_2246.field_10225 || enabled(IceTweaksRegistrar.SNOW));
			helper.method_46226(class_2246.field_10477.method_9564().method_26184(helper.method_35943(), pos) == expected,
					"Snow support changed: " + below);
		}
		helper.method_36036();
	}

	/**
	 * For each ice-like state and each neighbour, the shared face must be skipped in every
	 * direction exactly when both are the same block, or when CULLING is on and the neighbour is
	 * one of the occluding blocks. Brittle ice counts on either side only while brittle_ice is
	 * enabled.
	 */
	private static void culling(class_4516 helper) {
		class_2248 brittle = BrittleIceContent.BLOCK.get();
		boolean brittleOwned = enabled("brittle_ice");
		for (class_2248 state : List.of(class_2246.field_10295, class_2246.field_10110, brittle)) {
			for (class_2248 neighbour : List.of(class_2246.field_10295, class_2246.field_10110, brittle,
					class_2246.field_10225, class_2246.field_10384, class_2246.field_10340)) {
				boolean expected = state.equals(neighbour)
						|| enabled(IceTweaksRegistrar.CULLING)
						&& (state != brittle || brittleOwned)
						&& (neighbour == class_2246.field_10295 || neighbour == class_2246.field_10110
						|| neighbour == brittle && brittleOwned);
				for (class_2350 direction : class_2350.values()) {
					helper.method_46226(state.method_9564().method_26187(neighbour.method_9564(), direction)
							== expected, "Ice shared face changed: " + state + " / " + neighbour);
				}
			}
		}
		// These hand-built feature sets test the brittle ownership gate in occludesIceFace
		// directly, whatever the server's current configuration is.
		FeatureState onlyIce = FeatureState.of(Set.of(IceTweaksRegistrar.CULLING));
		FeatureState withBrittle = FeatureState.of(Set.of(IceTweaksRegistrar.CULLING, "brittle_ice"));
		helper.method_46226(!IceTweaksBehavior.occludesIceFace(onlyIce,
				class_2246.field_10295.method_9564(), brittle.method_9564())
				&& !IceTweaksBehavior.occludesIceFace(onlyIce,
				brittle.method_9564(), class_2246.field_10295.method_9564()),
				"Disabled brittle owner contributed shared faces");
		helper.method_46226(IceTweaksBehavior.occludesIceFace(withBrittle,
				class_2246.field_10295.method_9564(), brittle.method_9564())
				&& IceTweaksBehavior.occludesIceFace(withBrittle,
				brittle.method_9564(), class_2246.field_10295.method_9564()),
				"Enabled brittle owner missing shared faces");
		// Writes every state of the frosted block to NBT and reads it back through the block
		// registry, requiring an equal state each time.
		for (class_2680 state : class_2246.field_10110.method_9595().method_11662()) {
			helper.method_46226(class_2512.method_10681(class_7923.field_41175.method_46771(),
					class_2512.method_10686(state)).equals(state),
					"Vanilla frosted AGE palette failed to round-trip");
		}
		helper.method_36036();
	}

	private static void sounds(class_4516 helper) {
		// blocks and types pair by index, so both lists must keep the same order and length.
		List<class_2248> blocks = List.of(class_2246.field_10295, class_2246.field_10225, class_2246.field_10384,
				class_2246.field_10110);
		List<class_2498> types = List.of(
				IceTweaksSounds.ICE, FrozenMasonrySounds.PACKED_ICE,
				IceTweaksSounds.BLUE_ICE, IceTweaksSounds.FROSTED_ICE);
		for (int i = 0; i < blocks.size(); i++) {
			// With SOUNDS off, each block must report the stock sound type; with SOUNDS on, it
			// must report its paired type.
			helper.method_46226(blocks.get(i).method_9564().method_26231()
					== (enabled(IceTweaksRegistrar.SOUNDS)
					? types.get(i) : class_2498.field_11537),
					"Vanilla ice sound gate changed: " + blocks.get(i));
		}
		// The first block must be in AMBIENT_ICE and the second must not, matching the single
		// block entry that declareData adds.
		helper.method_46226(class_2246.field_10295.method_9564().method_26164(IceTweaksRegistrar.AMBIENT_ICE)
				&& !class_2246.field_10225.method_9564().method_26164(IceTweaksRegistrar.AMBIENT_ICE),
				"S8 ambient ice tag failed to resolve");
		helper.method_46226(IceTweaksBehavior.ambientSoundSource() == class_3419.field_15256,
				"Ice resonance must use the Ambient mixer");
		// Brittle ice must keep its own sound type, so the ice sound swap must not reach it.
		helper.method_46226(BrittleIceContent.BLOCK.get().method_9564().method_26231()
				== BrittleIceContent.SOUND_TYPE, "Ice sounds replaced the separately owned brittle sound family");
		// Each event must resolve through its holder and through the sound registry even when
		// SOUNDS is off, because registration is not gated.
		for (IceTweaksSounds.Event event : IceTweaksSounds.EVENTS) {
			helper.method_46226(event.holder().get() == event.sound()
					&& class_7923.field_41172.method_10223(event.sound().method_14833()) == event.sound(),
					"Ice sound missing unconditional registration");
		}
		helper.method_36036();
	}

	/**
	 * Places frosted ice with a light source above it and waits until the light at the ice exceeds
	 * 11. It then forces four random ticks through ages 0 to 3 while a temporary listener counts
	 * stage and melt events at that spot. Three stage events are expected when
	 * frosted_ice_vibrations is on, and one melt event when that feature or sculk_detects_melting
	 * is on.
	 */
	private static void vibrations(class_4516 helper) {
		class_3218 level = helper.method_35943();
		class_2338 pos = helper.method_36052(new class_2338(3, 3, 3));
		level.method_8652(pos.method_10084(), class_2246.field_10171.method_9564(), 2);
		level.method_8652(pos, class_2246.field_10110.method_9564(), 2);
		helper.method_36041().method_36079(() -> helper.method_46226(
				level.method_8314(class_1944.field_9282, pos) > 11,
				"Waiting for frosted probe light")).method_36085(() -> {
			AtomicInteger changes = new AtomicInteger();
			AtomicInteger destroys = new AtomicInteger();
			class_5714 listener = new class_5714() {
				public class_5707 getListenerSource() {
					return new class_5707(pos);
				}

				@Override public int method_32948() {
					return 4;
				}

				@Override public boolean method_32947(class_3218 source, class_6880<class_5712> event,
						class_5712.class_7397 context, class_243 eventPos) {
					// Only events at the probe position whose context state is the frosted block
					// are counted, so events from other blocks cannot inflate the totals.
					if (class_2338.method_49638(eventPos).equals(pos)
							&& context.comp_714() != null
							&& context.comp_714().method_27852(class_2246.field_10110)) {
						if (event.equals(class_5712.field_28733)) changes.incrementAndGet();
						if (event.equals(class_5712.field_28165)) destroys.incrementAndGet();
					}
					return true;
				}

				@Override public class_5716 method_32946() {
					return this.getListenerSource();
				}
			};
			// The listener goes into the registry of the chunk section holding pos, and the
			// finally block removes it even when an assertion fails.
			var registry = level.method_8500(pos).method_32914(
					class_4076.method_18675(pos.method_10264()));
			registry.method_32944(listener);
			try {
				for (int age = 0; age < 4; age++) {
					class_2680 current = class_2246.field_10110.method_9564()
							.method_11657(class_2360.field_11097, age);
					level.method_8652(pos, current, 2);
					// This random returns 0 for every bounded roll, so each random tick takes the
					// same path instead of depending on chance.
					current.method_26192(level, pos, new class_5820(0L) {
						@Override public int method_43048(int bound) { return 0; }
					});
					// Age 3 must become the water the melt leaves behind; each earlier age must
					// advance by exactly one.
					helper.method_46226(age == 3
							? level.method_8320(pos).method_27852(class_2246.field_10382)
							: level.method_8320(pos).method_11654(class_2360.field_11097) == age + 1,
							"Frosted stage progression changed");
				}
				helper.method_46226(changes.get() == (enabled("frosted_ice_vibrations") ? 3 : 0),
						"Wrong number of stage vibrations");
				helper.method_46226(destroys.get() == ((enabled("frosted_ice_vibrations")
						|| enabled("sculk_detects_melting")) ? 1 : 0),
						"Final melt vibration missing or duplicated");
			} finally {
				registry.method_32945(listener);
			}
		}).method_36075();
	}
}
