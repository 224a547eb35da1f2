/*
 * Registers three game tests for the Frostbite mob and checks it against whatever feature gates
 * are active. Each test reads its gate once and asserts either the enabled or the disabled
 * outcome, so one code path covers both configurations. The combat test builds a closed arena,
 * spawns a Frostbite and a target, and drives the ranged and melee goals tick by tick. It then
 * runs persistence, spawn-rule, surface-spawn, loot, parrot and drowning-conversion checks on that
 * same mob. The other two tests fire the kill criterion with crafted damage sources and read the
 * advancement progress back. Entities created for a check are discarded in finally blocks so that
 * later checks do not see them.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frostbite;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.lang.reflect.Proxy;
import java.util.List;

import net.minecraft.class_11;
import net.minecraft.class_1267;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1430;
import net.minecraft.class_1642;
import net.minecraft.class_173;
import net.minecraft.class_174;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1893;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2522;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3486;
import net.minecraft.class_3730;
import net.minecraft.class_3857;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_5483;
import net.minecraft.class_5635;
import net.minecraft.class_5819;
import net.minecraft.class_5820;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_8779;
import net.minecraft.class_9;
import net.minecraft.class_9064;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.entity.cold_variant_spawn.ColdVariantSpawnRule;
import net.galvalor.brecher_backport.content.entity.ranged_zombie.RangedZombie;
import net.galvalor.brecher_backport.content.entity.ranged_zombie.RangedZombieAttackGoal;
import net.galvalor.brecher_backport.content.entity.ranged_zombie.RangedZombieMeleeGoal;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing.FreezingContent;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBall;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_ball.IceBallContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class FrostbiteGameTestLogic {
	public static final String MATRIX = "frostbite_combat_spawn_and_persistence";
	public static final String AROUND = "frostbite_what_goes_around";
	public static final String HUNT = "frostbite_monster_hunting";
	/**
	 * Save tag loaded by persistence(). It sets the baby, NoAI and loot-pickup flags, a
	 * DrownedConversionTime of 117, and an ice ball with a custom name in the first hand slot, so
	 * the round trip covers native fields and component-bearing equipment.
	 */
	public static final String SAVE_FIXTURE = "{IsBaby:1b,NoAI:1b,CanPickUpLoot:1b,DrownedConversionTime:117,HandItems:[{id:\"brecher_backport:ice_ball\",count:1,components:{\"minecraft:custom_name\":\"\\\"Cold keepsake\\\"\"}},{}]}";

	private FrostbiteGameTestLogic() {}

	/**
	 * Every descriptor uses the ACTIVE_MECHANICS policy. The first string names the feature key,
	 * and around() and hunt() read the same keys back through CommonInit.features().
	 */
	public static List<GameTestDescriptor> descriptors() {
		return List.of(
				new GameTestDescriptor("frostbite", MATRIX, GatePolicy.ACTIVE_MECHANICS, 100, true, true, FrostbiteGameTestLogic::matrix),
				new GameTestDescriptor("advancement_what_goes_around", AROUND, GatePolicy.ACTIVE_MECHANICS, 100, true, true, FrostbiteGameTestLogic::around),
				new GameTestDescriptor("monster_hunter_frostbite", HUNT, GatePolicy.ACTIVE_MECHANICS, 100, true, true, FrostbiteGameTestLogic::hunt));
	}

	/**
	 * Builds an 8 by 8 enclosure with field_10340 layers at y 0 and y 6 and field_10124 filling y
	 * 1 to 5. The mob and target stand inside it while the goals run.
	 */
	private static void matrix(class_4516 helper) {
		for (int x = 0; x < 8; x++) for (int z = 0; z < 8; z++) {
			helper.method_35984(new class_2338(x, 0, z), class_2246.field_10340);
			for (int y = 1; y < 6; y++) helper.method_35984(new class_2338(x, y, z), class_2246.field_10124);
			helper.method_35984(new class_2338(x, 6, z), class_2246.field_10340);
		}
		// Read once up front. Every later branch compares its result with this flag instead of
		// assuming the feature is on.
		boolean enabled = Frostbite.enabled();
		Frostbite mob = FrostbiteContent.entityType().method_5883(helper.method_35943());
		class_1430 target = class_1299.field_6085.method_5883(helper.method_35943());
		// The factory must return an entity even when the feature is disabled. The calls after
		// this line dereference both mob and target.
		helper.method_46226(mob != null && target != null, "Always-registered Frostbite factory");
		mob.method_33574(helper.method_35978(new class_243(1.5, 1, 2.5)));
		// The target starts five blocks along +x, which is the threshold at which the ranged goal
		// may begin.
		target.method_5814(mob.method_23317() + 5, mob.method_23318(), mob.method_23321());
		mob.method_5977(true);
		target.method_5977(true);
		try {
			helper.method_46226(mob.getRangedAttackSound() == FrostbiteContent.sound("entity.frostbite.throw")
							&& class_7923.field_41172.method_10223(Constants.id("entity.frostbite.throw")) == mob.getRangedAttackSound(),
					"Frostbite must use the unconditionally registered S8 throw event");
			// Forces the random float to 0.25. The pitch must then come out as exactly
			// 0.44444445F, which is 4/9 in float precision.
			helper.method_46226(RangedZombie.attackSoundPitch(new class_5820(0) {
						@Override public float method_43057() { return 0.25F; }
					}) == 0.44444445F,
					"S8 ranged pitch numerator");
			// Max health must be 24. The field_23719 attribute must be 0.21 within 1e-7, which
			// allows for float widening.
			helper.method_46226(mob.method_6063() == 24 && Math.abs(mob.method_45326(class_5134.field_23719) - 0.21F) < 1e-7,
					"Terminal stats");
			mob.method_7217(true);
			// The baby dimensions are width 0.49, height 0.98 and eye height 0.775, with the
			// field_47744 attachment at y 0.1875. The baby flag is cleared again right after the
			// check.
			class_4048 baby = mob.method_18377(class_4050.field_18076);
			helper.method_46226(Math.abs(baby.comp_2185() - 0.49F) < 1e-6
							&& Math.abs(baby.comp_2186() - 0.98F) < 1e-6
							&& Math.abs(baby.comp_2187() - 0.775F) < 1e-6
							&& Math.abs(baby.comp_2188().method_55678(class_9064.field_47744, 0, 0).field_1351 - .1875) < 1e-6,
					"Frostbite-local terminal baby collision, eye and vehicle dimensions");
			mob.method_7217(false);
			helper.method_46226(mob.method_7215().method_7960(), "Charged Creepers never acquire a Zombie head from Frostbite");
			// Only checked while disabled. Both spawn reasons must be refused by method_5979, and
			// method_5957 must be refused as well.
			if (!enabled) helper.method_46226(!mob.method_5979(helper.method_35943(), class_3730.field_16469)
					&& !mob.method_5979(helper.method_35943(), class_3730.field_47245) && !mob.method_5957(helper.method_35943()),
					"Both spawners veto disabled births, including custom rules");
			// Every tag the registrar declares must already contain the Frostbite type.
			for (class_6862<class_1299<?>> tag : FrostbiteRegistrar.ENTITY_TAGS) {
				helper.method_46226(mob.method_5864().method_20210(tag), "Resolved static membership " + tag);
			}
			helper.method_46226(mob.method_7216() == enabled, "Daylight tag consumer gate");
			helper.method_46226(class_5635.method_32355(mob), "Powder snow tag consumer");
			helper.method_46226(!mob.method_32316(), "Legacy immunity also works with all features off");
			helper.method_46226(!mob.method_6092(new class_1293(FreezingContent.effect(), 60)), "Frostbite rejects Freezing");
			mob.method_5980(target);
			// A main-hand ice ball is what lets the ranged goal start. The offhand case further
			// down shows that the offhand slot never counts.
			mob.method_5673(class_1304.field_6173, new class_1799(IceBallContent.ITEM.get()));
			// The interval bounds are suppliers, so they read the level's current difficulty each
			// time the goal asks. The last argument is 16.
			RangedZombieAttackGoal ranged = new RangedZombieAttackGoal(mob, 1,
					() -> Frostbite.intervalMin(helper.method_35943().method_8407()),
					() -> Frostbite.intervalMax(helper.method_35943().method_8407()), 16);
			// With the target at exactly five blocks, the goal may start only when the feature is
			// enabled.
			helper.method_46226(ranged.method_6264() == enabled, "Ranged starts at five blocks");
			if (enabled) {
				ranged.method_6269();
				helper.method_46226(mob.isRanged(), "Goal start sets mode");
				// Hysteresis: once the goal has started, it must keep running at 4.99 and at 3
				// blocks. At 2.99 blocks it must stop.
				for (double distance : new double[] { 4.99, 3 }) {
					target.method_5814(mob.method_23317() + distance, mob.method_23318(), mob.method_23321());
					reachable(mob, target, true);
					helper.method_46226(ranged.method_6266(), "Ranged hysteresis holds at " + distance);
				}
				target.method_5814(mob.method_23317() + 2.99, mob.method_23318(), mob.method_23321());
				reachable(mob, target, true);
				helper.method_46226(!ranged.method_6266(), "Ranged stops below three blocks");
				ranged.method_6270();
				target.method_5814(mob.method_23317() + 4.99, mob.method_23318(), mob.method_23321());
				reachable(mob, target, true);
				// After the goal stops, the same 4.99 block distance must not restart it, because
				// starting needs the full five blocks.
				helper.method_46226(!ranged.method_6264(), "Melee persists below five blocks");
				target.method_5814(mob.method_23317() + 2.99, mob.method_23318(), mob.method_23321());
				// With an unreachable route and the target at 2.99 blocks, the ranged goal may
				// start inside the threshold. At 0.5 blocks it must not start, because melee reach
				// wins.
				reachable(mob, target, false);
				helper.method_46226(!mob.method_42150(target) && ranged.method_6264(), "Unreachable target path forces ranged inside threshold");
				target.method_5814(mob.method_23317() + .5, mob.method_23318(), mob.method_23321());
				reachable(mob, target, false);
				helper.method_46226(!ranged.method_6264(), "Melee reach takes priority over unreachable branch");
			}
			mob.method_5673(class_1304.field_6173, class_1799.field_8037);
			mob.method_5673(class_1304.field_6171, new class_1799(IceBallContent.ITEM.get()));
			// The mob is moved back to five blocks with the ice ball in the offhand only. Five
			// blocks would pass the distance check, so a refusal here comes from the hand slot
			// alone.
			target.method_5814(mob.method_23317() + 5, mob.method_23318(), mob.method_23321());
			helper.method_46226(!ranged.method_6264(), "Offhand ice ball never enables ranged");
			mob.method_5673(class_1304.field_6173, new class_1799(IceBallContent.ITEM.get()));
			mob.method_5673(class_1304.field_6171, class_1799.field_8037);
			// Enchants the main-hand ice ball. The check after the launch expects the spawned ball
			// to carry that enchantment's effect.
			mob.method_6047().method_7978(helper.method_35943().method_30349().method_46762(class_7924.field_41265).method_46747(class_1893.field_9126), 1);
			// Computes the expected interval with the same inputs the goal uses, so the exact tick
			// of the first shot is known. For example, with an interval of 20, 20 ticks pass with
			// no new ball and the 21st tick launches one.
			int interval = RangedZombieAttackGoal.interval(25, 16, Frostbite.intervalMin(helper.method_35943().method_8407()),
					Frostbite.intervalMax(helper.method_35943().method_8407()));
			// Only the enabled run restarts the goal. When disabled, the ball count must stay
			// unchanged through every tick.
			if (enabled) ranged.method_6269();
			int before = balls(helper, mob);
			ranged.method_6268();
			for (int i = 1; i < interval; i++) ranged.method_6268();
			helper.method_46226(balls(helper, mob) == before, "No early ranged shot");
			ranged.method_6268();
			helper.method_46226(balls(helper, mob) == before + (enabled ? 1 : 0), "Goal launches one ice ball at interval");
			// Looks for a ball owned by this mob within two blocks whose method_5809 is set.
			if (enabled) helper.method_46226(!helper.method_35943().method_8390(IceBall.class, mob.method_5829().method_1014(2),
					ball -> ball.method_24921() == mob && ball.method_5809()).isEmpty(),
					"Frostbite applies the held ball's Flame enchantment on spawn");
			ranged.method_6270();
			target.method_5814(mob.method_23317() + .5, mob.method_23318(), mob.method_23321());
			// The target is moved to half a block so the melee hit lands. The hit must succeed
			// only when the feature is enabled, and only then may it apply exactly 60 ticks of
			// Freezing.
			helper.method_46226(mob.method_6121(target) == enabled, "Melee damage gate");
			class_1293 effect = target.method_6112(FreezingContent.effect());
			helper.method_46226(enabled ? effect != null && effect.method_5584() == 60 : effect == null, "Exactly sixty ticks of Freezing on successful melee");
			// Resets the target's effects, health and field_6008 so the cadence check below starts
			// from a full-health target.
			target.method_6012(); target.method_6033(target.method_6063()); target.field_6008 = 0;
			// The constructor gets 30, and the cadence checks expect a hit on the first tick and
			// the next one thirty ticks later.
			RangedZombieMeleeGoal melee = new RangedZombieMeleeGoal(mob, 1, false, 30);
			melee.method_6269();
			if (enabled) {
				melee.method_6268();
				float first = target.method_6032();
				// field_6008 is cleared before every tick, so a later hit can land at the
				// thirty-tick mark. The checks then expect no health change until that mark.
				for (int i = 0; i < 29; i++) { target.field_6008 = 0; melee.method_6268(); }
				helper.method_46226(target.method_6032() == first, "No early melee hit before thirty ticks");
				target.field_6008 = 0; melee.method_6268();
				helper.method_46226(target.method_6032() < first, "Melee attacks again after thirty ticks");
			}
			melee.method_6270();
			// method_5955 compares new equipment with old. An ice ball must replace a sword only
			// when enabled, and a sword must never replace an ice ball.
			helper.method_46226(mob.method_5955(new class_1799(IceBallContent.ITEM.get()), new class_1799(class_1802.field_8802)) == enabled,
					"Preferred ice ball beats sword");
			helper.method_46226(!mob.method_5955(new class_1799(class_1802.field_8802), new class_1799(IceBallContent.ITEM.get())),
					"Non-preferred sword cannot displace ice ball");
			class_1799 stone = new class_1799(class_1802.field_8062);
			// Enchants the field_8062 stack once. The check expects the enchantment-count
			// tie-breaker to decide the comparison with field_8475 at equal attack damage,
			// whatever the attack speed.
			stone.method_7978(helper.method_35943().method_30349().method_46762(class_7924.field_41265).method_46747(class_1893.field_9119), 1);
			helper.method_46226(!mob.method_5955(new class_1799(class_1802.field_8475), stone),
					"Attack speed cannot defeat the enchantment tie-breaker");
			helper.method_46226(mob.method_5955(stone, new class_1799(class_1802.field_8475)) == enabled,
					"Equal attack damage compares enchantment counts");
			// Each seed builds a fresh random source for the prediction and another for the mob.
			// The mob's first float therefore equals the predicted one, and above 0.75 it must
			// hand out an ice ball. For example, seed 0 gives value 0.
			for (int seed = 0; seed < 32; seed++) {
				mob.method_5673(class_1304.field_6173, class_1799.field_8037);
				// The seed is multiplied into a long, so the 32 values stay far apart without int
				// overflow.
				long value = seed * 918_273L;
				boolean expected = enabled && class_5819.method_43049(value).method_43057() > .75f;
				mob.method_5964(class_5819.method_43049(value), helper.method_35943().method_8404(mob.method_24515()));
				helper.method_46226(mob.method_6047().method_31574(IceBallContent.ITEM.get()) == expected,
						"Exact spawn-equipment RNG " + seed);
			}
			// These checks reuse the mob, so they must run before the finally block discards it.
			persistence(helper, mob);
			spawnRules(helper);
			surfaceSpawns(helper, enabled);
			loot(helper, mob, enabled);
			helper.method_46226(FrostbiteParrotImitation.imitationSound(mob.method_5864()).isPresent() == enabled
					&& FrostbiteParrotImitation.nearbyPredicate(m -> false).test(mob) == enabled
					&& FrostbiteParrotImitation.ambientTypes(List.of()).contains(mob.method_5864()) == enabled,
					"All three parrot delegates");
		} finally {
			// Also discards every ball this mob launched within 8 blocks of the test origin.
			// Otherwise leftover balls would sit in the level.
			target.method_31472(); mob.method_31472();
			for (IceBall ball : helper.method_35943().method_8390(IceBall.class, new class_238(helper.method_36052(class_2338.field_10980)).method_1014(8.0), b -> b.method_24921() == mob))
				ball.method_31472();
		}
		// Runs after cleanup because each conversion case spawns, ticks and discards its own
		// Frostbite.
		conversion(helper, enabled);
		helper.method_36036();
	}

	/**
	 * Counts balls owned by the given mob within two blocks of its bounding box. The launch check
	 * compares this count before and after the interval.
	 */
	private static int balls(class_4516 helper, Frostbite mob) {
		return helper.method_35943().method_8390(IceBall.class, mob.method_5829().method_1014(2.0),
				b -> b.method_24921() == mob).size();
	}

	/**
	 * Hands method_6334 a one-node class_11 that ends at the target's block, with canReach marking
	 * whether that end reaches the target. The goals then see a reachable or unreachable route
	 * without real pathfinding.
	 */
	private static void reachable(Frostbite mob, class_1309 target, boolean canReach) {
		class_2338 p = target.method_24515();
		mob.method_5942().method_6334(new class_11(List.of(new class_9(p.method_10263(), p.method_10264(), p.method_10260())), p, canReach), 1);
	}

	/**
	 * Loads the fixture, saves it, and loads the result into a fresh entity, so the second load
	 * proves the saved data is complete. It also saves once more to read the native fields back.
	 */
	private static void persistence(class_4516 helper, Frostbite mob) {
		try {
			mob.method_5651(class_2522.method_10718(SAVE_FIXTURE));
			class_2487 saved = new class_2487();
			mob.method_5647(saved);
			Frostbite restored = FrostbiteContent.entityType().method_5883(helper.method_35943());
			try {
				restored.method_5651(saved);
				helper.method_46226(restored.method_6109() && restored.method_5987() && restored.method_5936(), "Native baby/NoAI/pickup preserved");
				helper.method_46226(restored.method_6047().method_31574(IceBallContent.ITEM.get()) && restored.method_6047().method_57826(class_9334.field_49631), "Component-bearing equipment preserved");
				class_2487 roundTrip = new class_2487();
				restored.method_5647(roundTrip);
				helper.method_46226(roundTrip.method_10550("DrownedConversionTime") == 117, "Native drowning countdown preserved even disabled");
				helper.method_46226(roundTrip.method_10577("NoAI") && roundTrip.method_10577("CanPickUpLoot"), "Gating must never reshape native fields");
				// While the feature is disabled, a restored mob must still be removed by
				// method_5768.
				if (!Frostbite.enabled()) {
					restored.method_5768();
					helper.method_46226(restored.method_31481(), "Disabled saved Frostbites remain removable by /kill");
				}
			} finally {
				restored.method_31472();
			}
		} catch (CommandSyntaxException invalid) { throw new IllegalStateException(invalid); }
	}

	/**
	 * The three cases are a dry column, a wet column the mob stays in, and a wet column the mob
	 * leaves.
	 */
	private static void conversion(class_4516 helper, boolean enabled) {
		conversionCase(helper, enabled, false, false);
		conversionCase(helper, enabled, true, true);
		conversionCase(helper, enabled, true, false);
	}

	/**
	 * Fills a three-high column at (2, 1, 5) with field_10382 when initiallyWet, and with
	 * field_10124 otherwise. The baby source is added to the level so that real ticks measure
	 * eye-level exposure.
	 */
	private static void conversionCase(class_4516 helper, boolean enabled, boolean initiallyWet, boolean staysWet) {
		class_2338 cell = new class_2338(2, 1, 5);
		for (int y = 0; y < 3; y++) helper.method_35984(cell.method_10086(y), initiallyWet ? class_2246.field_10382 : class_2246.field_10124);
		Frostbite source = FrostbiteContent.entityType().method_5883(helper.method_35943());
		source.method_33574(helper.method_35978(new class_243(2.5, 1, 5.5)));
		source.method_7217(true);
		source.method_5977(true);
		helper.method_35943().method_8649(source);
		try {
			source.method_5773();
			if (enabled) helper.method_46226(source.method_5777(class_3486.field_15517) == initiallyWet, "Actual eye-level exposure");
			class_2487 saved = new class_2487();
			// Reads in a countdown of 1, so conversion is due within the ticks that follow. The
			// ice ball is equipped afterwards so the converted result can be checked for it.
			saved.method_10556("IsBaby", true);
			saved.method_10569("DrownedConversionTime", 1);
			source.method_5749(saved);
			source.method_5673(class_1304.field_6173, new class_1799(IceBallContent.ITEM.get()));
			source.method_5773();
			if (initiallyWet && !staysWet) {
				// Moves the source to x 4.5, outside the column. It ticks once with method_5977
				// true and then sets it to false.
				source.method_33574(helper.method_35978(new class_243(4.5, 1, 5.5)));
				source.method_5977(true); source.method_5773(); source.method_5977(false);
				if (enabled) helper.method_46226(!source.method_5777(class_3486.field_15517), "Left the water");
			}
			source.method_5773();
			List<class_1642> converted = helper.method_35943().method_8390(class_1642.class, source.method_5829().method_1014(.5),
					z -> z.method_5864() == class_1299.field_6051);
			// Only the enabled, wet-throughout case may remove the source and leave exactly one
			// field_6051 nearby. Any other enabled case must end with method_7206 false.
			boolean completes = enabled && initiallyWet && staysWet;
			helper.method_46226(source.method_31481() == completes && converted.size() == (completes ? 1 : 0),
					"Conversion needs continuous submerged exposure");
			if (enabled && !completes) helper.method_46226(!source.method_7206(), "Dry exposure cancels conversion");
			// The converted zombie must keep the baby flag and the ice ball. It is discarded here
			// so it does not linger in the level.
			for (class_1642 zombie : converted) {
				helper.method_46226(zombie.method_6109() && zombie.method_6047().method_31574(IceBallContent.ITEM.get()),
						"Conversion keeps baby/equipment");
				zombie.method_31472();
			}
			if (!enabled) {
				// When disabled, ticking must leave the countdown at 1. The saved tag must also
				// not report NoAI.
				class_2487 after = new class_2487(); source.method_5647(after);
				helper.method_46226(after.method_10550("DrownedConversionTime") == 1 && !after.method_10577("NoAI"),
						"Disabled ticking preserves countdown and native NoAI");
			}
		} finally {
			source.method_31472();
			// Clears the column again, so the next case starts from its own fill.
			for (int y = 0; y < 3; y++) helper.method_35984(cell.method_10086(y), class_2246.field_10124);
		}
	}

	/**
	 * Runs the cold-variant natural spawn rule on proxies over the real level. Only the biome's
	 * underground tag and the sky answer are faked, which lets all four combinations be tried at
	 * one position.
	 */
	private static void spawnRules(class_4516 helper) {
		class_2338 pos = helper.method_36052(new class_2338(4, 1, 4));
		class_3218 level = helper.method_35943();
		for (boolean underground : new boolean[] { false, true }) for (boolean sky : new boolean[] { false, true }) {
			class_6880<class_1959> biome = (class_6880<class_1959>) Proxy.newProxyInstance(class_6880.class.getClassLoader(),
					new Class[] { class_6880.class }, (proxy, method, args) -> {
						// Answers the tag query only for ColdVariantSpawnRule.UNDERGROUND and
						// matches either method name. Every other call is forwarded to the real
						// biome at pos.
						if ((method.getName().equals("is") || method.getName().equals("method_40220")) && args[0].equals(ColdVariantSpawnRule.UNDERGROUND)) return underground;
						return method.invoke(level.method_23753(pos), args);
					});
			class_2338[] queried = new class_2338[1];
			class_5425 facade = (class_5425) Proxy.newProxyInstance(class_5425.class.getClassLoader(), new Class[] { class_5425.class },
					(proxy, method, args) -> switch (method.getName()) {
						case "getBiome", "method_23753" -> biome;
						case "getDifficulty", "method_8407" -> class_1267.field_5802;
						case "getBrightness", "getMaxLocalRawBrightness", "method_8314", "method_22339" -> 0;
						case "canSeeSky", "method_8311" -> { queried[0] = (class_2338) args[0]; yield sky; }
						default -> method.invoke(level, args);
					});
			for (int snow : new int[] { 0, 2 }) {
				// With snow 2, field_27879 is placed at pos+1 and pos+2. With snow 0, both are set
				// to field_10124.
				level.method_8501(pos.method_10084(), snow > 0 ? class_2246.field_27879.method_9564() : class_2246.field_10124.method_9564());
				level.method_8501(pos.method_10086(2), snow > 0 ? class_2246.field_27879.method_9564() : class_2246.field_10124.method_9564());
				queried[0] = null;
				boolean accepted = ColdVariantSpawnRule.test(FrostbiteContent.entityType(), facade, class_3730.field_16459,
						pos, class_5819.method_43049(7));
				// The rule must accept exactly when the biome is underground or the sky is
				// visible.
				helper.method_46226(accepted == (underground || sky),
						"Cold variant natural rule underground=" + underground + ", sky=" + sky + ", snow=" + snow);
				// Underground biomes must not query the sky at all. Otherwise the queried position
				// must be pos.method_10086(snow): pos itself with no snow, and pos+2 over the two
				// placed blocks.
				helper.method_46226(underground ? queried[0] == null : pos.method_10086(snow).equals(queried[0]),
						"Sky check skips contiguous powder snow only");
				// The field_47245 reason must be accepted in every combination.
				helper.method_46226(ColdVariantSpawnRule.test(FrostbiteContent.entityType(), facade, class_3730.field_47245, pos,
						class_5819.method_43049(7)), "Spawner exception");
			}
		}
	}

	/**
	 * For each declared row and each of its biomes, counts the field_6302 spawn entries whose type
	 * is Frostbite. There must be one when enabled and none when disabled.
	 */
	private static void surfaceSpawns(class_4516 helper, boolean enabled) {
		class_2378<class_1959> registry = helper.method_35943().method_30349().method_30530(class_7924.field_41236);
		for (BiomeSpawnDeclaration row : FrostbiteRegistrar.surfaceSpawns()) for (class_5321<class_1959> key : row.biomes()) {
			List<class_5483.class_1964> entries = registry.method_31140(key).method_30966().method_31004(class_1311.field_6302).method_34994();
			List<class_5483.class_1964> matches = entries.stream().filter(e -> e.field_9389 == FrostbiteContent.ENTITY.get()).toList();
			helper.method_46226(matches.size() == (enabled ? 1 : 0), "Surface spawn gate " + key);
			// The weight must equal the row's weight, and field_9388 and field_9387 must both be
			// 4.
			if (enabled) helper.method_46226(matches.getFirst().method_34979().method_34976() == row.weight()
					&& matches.getFirst().field_9388 == 4 && matches.getFirst().field_9387 == 4,
					"Terminal surface weights " + key);
		}
	}

	/**
	 * Rolls the entities/frostbite table 64 times with this mob, its position and a generic damage
	 * source, collecting per-roll counts and whether each item ever appears.
	 */
	private static void loot(class_4516 helper, Frostbite mob, boolean enabled) {
		class_52 table = helper.method_35943().method_8503().method_58576()
				.method_58295(class_5321.method_29179(class_7924.field_50079, Constants.id("entities/frostbite")));
		class_8567 params = new class_8567.class_8568(helper.method_35943())
				.method_51874(class_181.field_1226, mob)
				.method_51874(class_181.field_24424, mob.method_19538())
				.method_51874(class_181.field_1231, mob.method_48923().method_48830())
				.method_51875(class_173.field_1173);
		boolean flesh = false, ice = false;
		for (int seed = 1; seed <= 64; seed++) {
			ObjectArrayList<class_1799> drops = table.method_51879(params, seed);
			// When disabled, every roll must be empty.
			if (!enabled) helper.method_46226(drops.isEmpty(), "Disabled Frostbite has no acquired loot");
			int fleshCount = 0, iceCount = 0;
			for (class_1799 stack : drops) {
				if (stack.method_7960()) continue;
				// Empty stacks are skipped. Any other stack must be field_8511 or an ice ball. Per
				// roll, field_8511 may total at most 2 and ice balls at most 3.
				helper.method_46226(stack.method_31574(class_1802.field_8511) || stack.method_31574(IceBallContent.ITEM.get()),
						"Only terminal loot items, got " + stack);
				if (stack.method_31574(class_1802.field_8511)) fleshCount += stack.method_7947();
				else iceCount += stack.method_7947();
			}
			helper.method_46226(fleshCount <= 2 && iceCount <= 3, "Base loot limits");
			flesh |= fleshCount > 0; ice |= iceCount > 0;
		}
		// The && binds tighter, so this reads as: disabled, or both items seen across the 64
		// rolls.
		helper.method_46226(!enabled || flesh && ice, "Both pools reachable while enabled");
	}

	/**
	 * The advancement must exist exactly when its feature is enabled. The kill checks below run
	 * only in that case.
	 */
	private static void around(class_4516 helper) {
		class_8779 advancement = helper.method_35943().method_8503().method_3851().method_12896(Constants.id("adventure/what_goes_around_comes_around"));
		boolean enabled = CommonInit.features().isEnabled("advancement_what_goes_around");
		helper.method_46226(advancement != null == enabled, "new advancement acquisition gate");
		if (enabled) {
			class_3222 player = helper.method_51891();
			class_1934.field_9215.method_8382(player.method_31549());
			player.method_33574(helper.method_35978(new class_243(3.5, 1, 3.5)));
			try {
				// Tries the four victim and projectile combinations. The criterion is revoked
				// before each trigger so an earlier grant cannot carry over, and only Frostbite
				// killed by an ice ball may complete it.
				for (boolean frostbite : new boolean[] { false, true }) for (boolean ice : new boolean[] { false, true }) {
					class_1642 victim = (frostbite ? FrostbiteContent.entityType() : class_1299.field_6051).method_5883(helper.method_35943());
					class_3857 ball = (class_3857) (ice ? IceBallContent.entityType() : class_1299.field_6068).method_5883(helper.method_35943());
					try {
						victim.method_33574(player.method_19538()); ball.method_33574(player.method_19538());
						player.method_14236().method_12883(advancement, "kill_frostbite_with_ice_ball");
						class_174.field_1192.method_8990(player, victim, player.method_48923().method_48811(ball, player));
						helper.method_46226(player.method_14236().method_12882(advancement).method_740() == (frostbite && ice),
								"Actual kill criterion: Frostbite=" + frostbite + ", Ice Ball=" + ice);
					} finally {
						victim.method_31472();
						ball.method_31472();
					}
				}
				// A returned ice ball must deal two damage: the first hit leaves a three-health
				// Frostbite alive and the advancement locked; the second hit's kill must complete it.
				Frostbite victim = FrostbiteContent.entityType().method_5883(helper.method_35943());
				victim.method_33574(player.method_19538());
				// Sets the base of field_23724 to zero before the health checks below, which
				// expect exactly 1.0 left after the first hit.
				victim.method_5996(class_5134.field_23724).method_6192(0.0);
				victim.method_6033(3); // three health, so one two-damage hit is not fatal
				player.method_14236().method_12883(advancement, "kill_frostbite_with_ice_ball");
				try {
					// ReturnedBall calls the hit handler directly, so no flight or collision is
					// needed. A velocity along +x is set first.
					ReturnedBall first = new ReturnedBall(helper.method_35943(), player);
					first.method_18800(1.5, 0, 0);
					first.hit(victim);
					helper.method_46226(victim.method_6032() == 1.0f && !player.method_14236().method_12882(advancement).method_740(),
							"S8 two-damage hit must leave three-health Frostbite alive");
					// Cleared before the second hit, as in the melee cadence loop.
					victim.field_6008 = 0;
					ReturnedBall second = new ReturnedBall(helper.method_35943(), player);
					second.method_18800(1.5, 0, 0);
					second.hit(victim);
					helper.method_46226(victim.method_29504() && player.method_14236().method_12882(advancement).method_740(),
							"Actual returned ice-ball kill must award the advancement");
					first.method_31472(); second.method_31472();
				} finally {
					victim.method_31472();
				}
			} finally {
				// The server player list releases the mock player before it is discarded, even if
				// a check threw.
				helper.method_35943().method_8503().method_3760().method_14611(player);
				player.method_31472();
			}
		}
		helper.method_36036();
	}

	/**
	 * Exposes the protected method_7488 by wrapping the target in a class_3966, so a hit can be
	 * delivered at a chosen moment.
	 */
	private static final class ReturnedBall extends IceBall {
		ReturnedBall(class_1937 level, class_1309 owner) { super(level, owner, new class_1799(IceBallContent.ITEM.get())); }
		void hit(class_1297 target) { method_7488(new class_3966(target)); }
	}

	/**
	 * Both patched advancements must list a minecraft:frostbite criterion exactly when the feature
	 * is enabled. The null check comes first, so a missing advancement fails rather than throwing.
	 */
	private static void hunt(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled("monster_hunter_frostbite");
		for (class_2960 id : List.of(FrostbiteAdvancementPatch.HUNT, FrostbiteAdvancementPatch.ALL)) {
			class_8779 advancement = helper.method_35943().method_8503().method_3851().method_12896(id);
			helper.method_46226(advancement != null && advancement.comp_1920().comp_1915().containsKey("minecraft:frostbite") == enabled,
					"hunting patch " + id);
		}
		if (enabled) {
			class_3222 player = helper.method_51891();
			class_1934.field_9215.method_8382(player.method_31549());
			player.method_33574(helper.method_35978(new class_243(3.5, 1, 3.5)));
			Frostbite victim = FrostbiteContent.entityType().method_5883(helper.method_35943());
			victim.method_33574(player.method_19538());
			try {
				// Fires the kill criterion with a damage source from the player. The
				// minecraft:frostbite criterion must then be done on both advancements.
				class_174.field_1192.method_8990(player, victim, player.method_48923().method_48802(player));
				for (class_2960 id : List.of(FrostbiteAdvancementPatch.HUNT, FrostbiteAdvancementPatch.ALL)) {
					class_8779 advancement = helper.method_35943().method_8503().method_3851().method_12896(id);
					helper.method_46226(player.method_14236().method_12882(advancement).method_737("minecraft:frostbite").method_784(),
							"Real Frostbite kill awards hunting criterion " + id);
				}
			} finally {
				victim.method_31472();
				helper.method_35943().method_8503().method_3760().method_14611(player);
				player.method_31472();
			}
		}
		helper.method_36036();
	}
}
