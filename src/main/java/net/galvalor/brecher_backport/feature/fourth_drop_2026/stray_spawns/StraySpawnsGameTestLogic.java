/*
 * Supplies two game tests for the stray spawn feature. The rows test reads the live biome registry
 * and checks monster spawn rows against the surface declarations. The placement test runs the real
 * placement predicate against a proxy level across a grid of cases. It then reruns a local
 * reference rule on the same proxy and requires the same result, the same generator state and the
 * same sequence of world reads.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.stray_spawns;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1588;
import net.minecraft.class_1944;
import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5425;
import net.minecraft.class_5483;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.entity.cold_variant_spawn.ColdVariantSpawnRule;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.simulation.SimulationBehavior;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class StraySpawnsGameTestLogic {
	public static final String ROWS = "stray_surface_spawn_rows";
	public static final String PLACEMENT = "stray_cold_variant_spawn_placement";

	private StraySpawnsGameTestLogic() {}

	/**
	 * The rows test is gated by GENERATION and the placement test by ACTIVE_MECHANICS, the two
	 * policies the registrar's gate contract lists.
	 */
	public static List<GameTestDescriptor> descriptors() {
		return List.of(
			new GameTestDescriptor(
				StraySpawnsRegistrar.FEATURE, ROWS, GatePolicy.GENERATION, 100,
				true, true, StraySpawnsGameTestLogic::rows
			),
			new GameTestDescriptor(
				StraySpawnsRegistrar.FEATURE, PLACEMENT,
				GatePolicy.ACTIVE_MECHANICS, 100,
				true, true, StraySpawnsGameTestLogic::placement
			)
		);
	}

	private static void rows(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled(StraySpawnsRegistrar.FEATURE);
		class_2378<class_1959> biomes = helper.method_35943().method_30349()
			.method_30530(class_7924.field_41236);
		for (BiomeSpawnDeclaration row : StraySpawnsRegistrar.surfaceSpawns()) {
			for (class_5321<class_1959> key : row.biomes()) {
				List<class_5483.class_1964> entries = biomes.method_31140(key)
					.method_30966().method_31004(class_1311.field_6302).method_34994();
				// With the feature off, no field_6098 row may exist in these biomes; with it on,
				// there must be exactly one, of weight 95, while the field_6137 row stays at 100
				// either way.
				assertRow(helper, entries, class_1299.field_6098,
					enabled ? 95 : 0, key.toString());
				assertRow(helper, entries, class_1299.field_6137, 100, key.toString());
			}
		}
		// These two biomes lie outside the surface declaration and must keep weights 80 and 20
		// whether the feature is on or off.
		for (class_5321<class_1959> key : List.of(class_1972.field_35117, class_1972.field_9453)) {
			List<class_5483.class_1964> entries = biomes.method_31140(key)
				.method_30966().method_31004(class_1311.field_6302).method_34994();
			assertRow(helper, entries, class_1299.field_6098, 80, key.toString());
			assertRow(helper, entries, class_1299.field_6137, 20, key.toString());
		}
		helper.method_36036();
	}

	/**
	 * Requires exactly one row for the type when weight is nonzero, or none when it is zero; a row
	 * that exists must also have both group bounds equal to 4.
	 */
	private static void assertRow(
		class_4516 helper, List<class_5483.class_1964> entries,
		class_1299<?> type, int weight, String biome
	) {
		List<class_5483.class_1964> matches = entries.stream()
			.filter(candidate -> candidate.field_9389 == type).toList();
		helper.method_46226(
			matches.size() == (weight == 0 ? 0 : 1),
			"Spawn row count: " + biome + "/" + type
		);
		if (weight != 0) {
			class_5483.class_1964 row = matches.getFirst();
			helper.method_46226(
				row.method_34979().method_34976() == weight
					&& row.field_9388 == 4 && row.field_9387 == 4,
				"Exact weight and group: " + biome + "/" + type
			);
		}
	}

	private static void placement(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled(StraySpawnsRegistrar.FEATURE);
		// The feature must leave the registered placement type and heightmap of field_6098
		// unchanged.
		helper.method_46226(
			class_1317.method_6159(class_1299.field_6098)
				== class_9169.field_48745
				&& class_1317.method_6160(class_1299.field_6098)
				== class_2902.class_2903.field_13203,
			"Keep vanilla placement and heightmap registration"
		);
		class_2338 pos = helper.method_36052(new class_2338(3, 1, 3));
		// Four booleans, two snow depths, two difficulties and three reasons give 192 cases, each
		// with a fresh trace and proxy level.
		for (boolean underground : new boolean[]{false, true}) {
			for (boolean sky : new boolean[]{false, true}) {
				for (int snow : new int[]{0, 2}) {
					for (boolean bright : new boolean[]{false, true}) {
						for (boolean floor : new boolean[]{false, true}) {
							for (class_1267 difficulty : List.of(
								class_1267.field_5802, class_1267.field_5801
							)) {
								for (class_3730 reason : List.of(
									class_3730.field_16459,
									class_3730.field_16469,
									class_3730.field_47245
								)) {
									ArrayList<String> trace = new ArrayList<>();
									class_5425 level = facade(
										helper, pos, underground, sky, snow,
										bright, floor, difficulty, trace
									);
									class_5819 random = class_5819.method_43049(7283L);
									boolean actual = class_1317.method_20638(
										class_1299.field_6098, level,
										reason, pos, random
									);
									// Never on field_5801; a bright reading passes only for
									// field_47245; a floor is needed unless method_54986 holds;
									// exposure comes from sky, method_54986 or, with the feature
									// on, an underground biome. E.g. enabled=false, cave=true,
									// sky=false, reason failing method_54986 is expected false.
									boolean expected = difficulty != class_1267.field_5801
										&& (!bright || reason == class_3730.field_47245)
										&& (floor || class_3730.method_54986(reason))
										&& ((enabled && underground) || class_3730.method_54986(reason) || sky);
									String context = " enabled=" + enabled + " cave=" + underground
										+ " sky=" + sky + " snow=" + snow + " bright=" + bright
										+ " floor=" + floor + " difficulty=" + difficulty
										+ " reason=" + reason;
									helper.method_46226(actual == expected, "Placement matrix" + context);
									// Any sky read must hit pos.above(snow), the top powder-snow
									// block: with snow=2 the climb passes y+1 and y+2, stops at
									// y+3 and steps back to y+2; with snow=0 it probes pos itself.
									if (trace.stream().anyMatch(s -> s.startsWith("sky:"))) {
										helper.method_46226(
											trace.contains("sky:" + pos.method_10086(snow)),
											"Powder-snow probe" + context
										);
									}
									// The trace is copied and cleared so the reference run records
									// its own reads on the same proxy.
									List<String> actualTrace = List.copyOf(trace);
									trace.clear();
									class_5819 referenceRandom = class_5819.method_43049(7283L);
									// The peaceful check short-circuits, so neither rule reads the
									// world when it fails; snapshot8Rule models the enabled
									// feature and targetRule the disabled one.
									boolean reference = SimulationBehavior.spawnPlacementAllowedInPeaceful(
										class_1299.field_6098, level
									) && (enabled
										? snapshot8Rule(level, reason, pos, referenceRandom)
										: targetRule(level, reason, pos, referenceRandom));
									// Both generators started from seed 7283, so equal next values
									// show that both paths drew the same amount of randomness.
									helper.method_46226(
										actual == reference && random.method_43055()
											== referenceRandom.method_43055(),
										"Exact predicate and RNG" + context
									);
									helper.method_46226(
										actualTrace.equals(trace),
										"Exact world-read order" + context
									);
								}
							}
						}
					}
				}
			}
		}
		helper.method_36036();
	}

	/**
	 * Reference for the disabled feature: it climbs the powder-snow column before the base monster
	 * check, then needs sky at the top powder block unless method_54986 holds for the reason.
	 */
	private static boolean targetRule(class_5425 level, class_3730 reason, class_2338 pos, class_5819 random) {
		class_2338 check = pos;
		do { check = check.method_10084(); }
		while (level.method_8320(check).method_27852(class_2246.field_27879));
		return class_1588.method_20680(class_1299.field_6098, level, reason, pos, random)
			&& (class_3730.method_54986(reason) || level.method_8311(check.method_10074()));
	}

	/**
	 * Reference for the enabled feature: the base check runs before the biome lookup, and
	 * underground-tagged biomes return its result without reading the column or sky.
	 */
	private static boolean snapshot8Rule(class_5425 level, class_3730 reason, class_2338 pos, class_5819 random) {
		boolean canSpawn = class_1588.method_20680(class_1299.field_6098, level, reason, pos, random);
		if (level.method_23753(pos).method_40220(ColdVariantSpawnRule.UNDERGROUND)) {
			return canSpawn;
		}
		class_2338 check = pos;
		do { check = check.method_10084(); }
		while (level.method_8320(check).method_27852(class_2246.field_27879));
		return canSpawn
			&& (class_3730.method_54986(reason) || level.method_8311(check.method_10074()));
	}

	/**
	 * Builds a proxy level that logs every call into trace and fakes the reads the spawn rules
	 * make; all other methods go to the real test level.
	 */
	private static class_5425 facade(
		class_4516 helper, class_2338 pos, boolean underground,
		boolean sky, int snow, boolean bright, boolean floor,
		class_1267 difficulty, List<String> trace
	) {
		class_3218 real = helper.method_35943();
		class_6880<class_1959> biome = (class_6880<class_1959>) Proxy.newProxyInstance(
			class_6880.class.getClassLoader(), new Class[]{class_6880.class},
			(proxy, method, args) -> {
				// Only the underground tag query answers from the test flag; every other biome
				// call goes to the real biome at pos.
				if ((method.getName().equals("is") || method.getName().equals("method_40220"))
					&& args[0].equals(ColdVariantSpawnRule.UNDERGROUND)) {
					return underground;
				}
				return method.invoke(real.method_23753(pos), args);
			}
		);
		return (class_5425) Proxy.newProxyInstance(
			class_5425.class.getClassLoader(), new Class[]{class_5425.class},
			(proxy, method, args) -> {
				trace.add(method.getName() + ":"
					+ (args == null ? "" : Arrays.toString(args)));
				return switch (method.getName()) {
					case "getBiome", "method_23753" -> biome;
					case "getDifficulty", "method_8407" -> difficulty;
					// Gives 15 only for the field_9282 layer when bright is set, so the other
					// layer always reads 0, as does raw local brightness.
					case "getBrightness", "method_8314" -> args[0] == class_1944.field_9282
						&& bright ? 15 : 0;
					case "getMaxLocalRawBrightness", "method_22339" -> 0;
					// Adds a second entry naming the probed position, which the powder-snow
					// assertion looks for.
					case "canSeeSky", "method_8311" -> { trace.add("sky:" + args[0]); yield sky; }
					case "getBlockState", "method_8320" -> {
						class_2338 at = (class_2338) args[0];
						if (at.equals(pos.method_10074())) {
							yield (floor ? class_2246.field_10340
								: class_2246.field_10124).method_9564();
						}
						// Powder snow fills only the column straight above pos, from y+1 to
						// y+snow, so snow=0 leaves it empty; every other block except the floor is
						// field_10124.
						boolean powder = at.method_10263() == pos.method_10263()
							&& at.method_10260() == pos.method_10260()
							&& at.method_10264() > pos.method_10264()
							&& at.method_10264() <= pos.method_10264() + snow;
						yield (powder ? class_2246.field_27879
							: class_2246.field_10124).method_9564();
					}
					default -> method.invoke(real, args);
				};
			}
		);
	}
}
