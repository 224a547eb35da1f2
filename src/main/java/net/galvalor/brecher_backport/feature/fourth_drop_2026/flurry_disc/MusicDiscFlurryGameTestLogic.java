/*
 * Checks the Flurry disc in one game test whose assertions cover both the enabled and the disabled
 * state, read from the feature registry. The song definition, item registration, stack properties,
 * song component and persistence must hold either way, while the creative tab listing and igloo
 * loot must follow the flag. The loot checks encode the live igloo table to JSON, replay the
 * appended pool alone against fixed seeds, then draw the full table for 64 derived seeds.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.flurry_disc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_173;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_181;
import net.minecraft.class_1814;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_4516;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8567;
import net.minecraft.class_9334;
import net.minecraft.class_9792;
import net.minecraft.class_9793;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Runtime seed matrix for native Jukebox identity and real igloo loot. */
final class MusicDiscFlurryGameTestLogic {
	static final String TEST = "music_disc_flurry_igloo_matrix";

	/**
	 * The list must keep at least one seed whose first float is below 0.3 and one at or above it,
	 * or the hit-and-miss assertion fails.
	 */
	private static final List<Long> SEEDS = List.of(
			1L,
			0x1000L,
			0x75bcd15L,
			0x3ade68b1L,
			-7L,
			77293662917209L);

	private MusicDiscFlurryGameTestLogic() {
	}

	/**
	 * TEST is also the name the registrar's gate contract cites as its behavior test.
	 */
	static List<GameTestDescriptor> descriptors() {
		return List.of(new GameTestDescriptor(
				MusicDiscFlurryRegistrar.FEATURE,
				TEST,
				GatePolicy.NEW_ACQUISITION,
				40,
				true,
				true,
				MusicDiscFlurryGameTestLogic::run));
	}

	private static void run(class_4516 helper) {
		boolean enabled = CommonInit.features().isEnabled("music_disc_flurry");
		class_3218 level = helper.method_35943();
		class_5455 registries = level.method_30349();
		class_5321<class_9793> songKey = class_5321.method_29179(
				class_7924.field_52176, MusicDiscFlurryRegistrar.FLURRY_SONG);
		class_9793 song = registries.method_30530(class_7924.field_52176)
				.method_31140(songKey);
		// The song sits in the dynamic registry whatever the flag, so the lookup must succeed and
		// its length 154 and comparator 7 must match the registrar's values.
		helper.method_46226(song.comp_2837() == 154.0f
				&& song.comp_2838() == 7,
				"Flurry song must remain defined with length 154 and comparator 7 in both states");
		helper.method_46226(song.comp_2835().method_40230().orElseThrow()
				.method_29177().equals(Constants.id("music_disc.flurry"))
				&& song.comp_2836().equals(class_2561.method_43471(
						"jukebox_song.brecher_backport.flurry")),
				"Flurry song sound or description differs from terminal");

		class_1792 item = FlurryContent.MUSIC_DISC_FLURRY.get();
		helper.method_46226(class_7923.field_41178.method_10223(
						Constants.id("music_disc_flurry")) == item,
				"Flurry item must be registered in both states");
		class_1799 disc = item.method_7854();
		helper.method_46226(disc.method_7914() == 1
				&& disc.method_7932() == class_1814.field_8907,
				"Flurry disc must be stack-one and uncommon");
		class_9792 playable = disc.method_57824(class_9334.field_52175);
		helper.method_46226(playable != null
				&& playable.comp_2833().comp_2832().equals(songKey)
				&& playable.comp_2834(),
				"Flurry must keep the native tooltip-visible song component");
		// Round-trips the disc through encode and decode with the level's registries; the restored
		// stack must equal the original and still resolve to the same song.
		class_1799 restored = class_1799.method_57360(registries,
				disc.method_57358(registries)).orElseThrow();
		helper.method_46226(class_1799.method_31577(disc, restored),
				"Flurry native ItemStack persistence lost its song component");
		helper.method_46226(class_9793.method_60753(registries, restored)
				.orElseThrow().comp_349().equals(song),
				"Persisted Flurry disc cannot resolve its song while enabled=" + enabled);

		// Creative presentation is itself an enablement discovery gate.
		class_7706.method_47330(level.method_45162(), false, registries);
		boolean shown = class_7706.method_47341().stream()
				.flatMap(tab -> tab.method_47313().stream())
				.anyMatch(stack -> stack.method_31574(item));
		helper.method_46226(shown == enabled,
				"Flurry creative discovery gate differs");

		class_5321<class_52> iglooTable = MusicDiscFlurryRegistrar.IGLOO_LOOT;
		class_52 table = level.method_8503().method_58576()
				.method_58295(iglooTable);
		DynamicOps<JsonElement> ops = registries.method_57093(
				JsonOps.INSTANCE);
		// Encoding the table through its codec exposes its pools as JSON: two when disabled, a
		// third when the injection is active.
		JsonArray pools = class_52.field_50021.encodeStart(ops, table)
				.getOrThrow().getAsJsonObject().getAsJsonArray("pools");
		helper.method_46226(pools.size() == (enabled ? 3 : 2),
				"Igloo must retain its two target pools and append only the enabled Flurry pool");
		class_8567 params = new class_8567.class_8568(level)
				.method_51874(class_181.field_24424,
						helper.method_35978(class_243.field_1353))
				.method_51875(class_173.field_1179);

		if (enabled) {
			// Disprove a false oracle by drawing the actual appended pool alone.
			JsonObject pool = pools.get(2).getAsJsonObject();
			helper.method_46226(pool.get("rolls").getAsFloat() == 1.0f
					&& pool.get("bonus_rolls").getAsFloat() == 0.0f,
					"Flurry pool must roll once without bonus rolls");
			JsonArray conditions = pool.getAsJsonArray("conditions");
			helper.method_46226(conditions.size() == 1
					&& conditions.get(0).getAsJsonObject().get("condition")
					.getAsString().equals("minecraft:random_chance")
					&& conditions.get(0).getAsJsonObject().get("chance")
					.getAsFloat() == 0.3f,
					"Flurry pool must have exactly one 30% condition");
			JsonArray entries = pool.getAsJsonArray("entries");
			helper.method_46226(entries.size() == 1
					&& entries.get(0).getAsJsonObject().get("name").getAsString()
					.equals(Constants.id("music_disc_flurry").toString()),
					"Flurry must be the sole entry in its separate pool");
			// Wraps that pool alone in a chest table so no other pool draws from the seeded random
			// first.
			JsonObject isolatedJson = new JsonObject();
			isolatedJson.addProperty("type", "minecraft:chest");
			JsonArray isolatedPools = new JsonArray();
			isolatedPools.add(pool);
			isolatedJson.add("pools", isolatedPools);
			class_52 isolated = class_52.field_50021.parse(ops, isolatedJson)
					.getOrThrow();
			boolean hit = false;
			boolean miss = false;
			for (long seed : SEEDS) {
				// The expected outcome holds only if the chance condition takes the first float
				// from a random seeded the same way: a first float of 0.25 expects one disc, 0.31
				// expects none.
				boolean expected = class_5819.method_43049(seed).method_43057() < 0.3f;
				int count = count(isolated.method_51879(params, seed), item);
				helper.method_46226(count == (expected ? 1 : 0),
						"Flurry isolated pool draw differs for seed " + seed);
				hit |= expected;
				miss |= !expected;
			}
			helper.method_46226(hit && miss,
					"Flurry seed matrix must exercise both chance outcomes");
		}

		boolean acquired = false;
		boolean empty = false;
		for (int row = 1; row <= 64; row++) {
			// Long multiplication wraps on overflow, and the constant is odd, so rows 1 to 64 give
			// 64 distinct seeds.
			long seed = row * -7046029254386353131L;
			ObjectArrayList<class_1799> loot = table.method_51879(
					params, seed);
			int count = count(loot, item);
			// Disabled runs must never award the disc; enabled runs may award at most one per
			// draw.
			helper.method_46226(count == 0 || (enabled && count == 1),
					"Igloo awarded an invalid Flurry count while enabled="
							+ enabled);
			// The appended pool must not perturb the guaranteed golden apple pool.
			helper.method_46226(count(loot, class_1802.field_8463) == 1,
					"Flurry injection disturbed the guaranteed golden apple pool");
			acquired |= count == 1;
			empty |= count == 0;
		}
		// Enabled needs at least one award across the 64 draws and disabled none, and either way
		// at least one draw must miss.
		helper.method_46226(acquired == enabled && empty,
				"Igloo seed matrix must prove gated acquisition and chance misses");
		helper.method_36036();
	}

	/**
	 * Sums stack sizes rather than counting stacks, so one stack of two fails the one-disc checks
	 * just as two stacks would.
	 */
	private static int count(List<class_1799> stacks, class_1792 item) {
		return stacks.stream().filter(stack -> stack.method_31574(item))
				.mapToInt(class_1799::method_7947).sum();
	}
}
