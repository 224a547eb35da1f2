/*
 * Declares the Flurry music disc feature and what it contributes: a sound event, an item bound to
 * the flurry jukebox song, a creative tab entry, language strings, the song as a dynamic registry
 * entry, a 30% pool appended to the igloo chest loot, and ported item models. The gate contract
 * names discovery and new acquisition as the gated paths and points to the game test that checks
 * them.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.flurry_disc;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1935;
import net.minecraft.class_219;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_7924;
import net.minecraft.class_9793;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;

public final class MusicDiscFlurryRegistrar implements ContentRegistrar {
	public static final String REGISTRAR_ID = "music_disc_flurry";
	public static final String FEATURE = REGISTRAR_ID;
	/**
	 * Shared by the item's song key, the dynamic song entry, the gate contract and the test
	 * lookup, so all must use this one id.
	 */
	static final class_2960 FLURRY_SONG = Constants.id("flurry");
	/**
	 * Vanilla igloo chest table targeted by the injection and read back by the test.
	 */
	static final class_5321<class_52> IGLOO_LOOT =
			class_5321.method_29179(class_7924.field_50079,
					class_2960.method_60656("chests/igloo_chest"));
	static final class_2960 IGLOO_POOL_INJECTION =
			Constants.id(REGISTRAR_ID + "_igloo");

	@Override
	public String registrarId() {
		return REGISTRAR_ID;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(
						FEATURE,
						GameDrop.FOURTH_DROP_2026,
						FeatureCategory.ITEMS)
				.description("Adds Hyper Potions - Flurry and its 30% "
						+ "igloo chest acquisition.")
				.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(GateContract.builder(FEATURE)
				.policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
				.dynamicRegistryEntry(new RegistryEntryId(
						class_7924.field_52176, FLURRY_SONG))
				.behaviorTest(MusicDiscFlurryGameTestLogic.TEST)
				.build());
	}

	@Override
	public void declareContent(ContentSink sink) {
		// Uses the same music_disc.flurry id that FLURRY_SOUND is built from and that the song's
		// sound holder is looked up by.
		sink.add(class_7924.field_41225, "music_disc.flurry", FEATURE,
				() -> FlurryContent.FLURRY_SOUND,
				FlurryContent.MUSIC_DISC_FLURRY_SOUND);
		// Stack size 1 and this rarity are what the test asserts as stack-one and uncommon.
		sink.item(FEATURE, "music_disc_flurry",
				() -> new class_1792(new class_1792.class_1793()
						.method_7889(1)
						.method_7894(class_1814.field_8907)
						.method_60745(class_5321.method_29179(
								class_7924.field_52176, FLURRY_SONG))),
				FlurryContent.MUSIC_DISC_FLURRY,
				MigrationTarget.toVanilla(
						"minecraft:music_disc_flurry", "26.4"));
		sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, FEATURE,
				Constants.id("music_disc_flurry"), 0);
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		sink.lang("item.brecher_backport.music_disc_flurry", "Music Disc");
		sink.lang("item.brecher_backport.music_disc_flurry.desc",
				"Hyper Potions - Flurry");
		sink.lang("jukebox_song.brecher_backport.flurry",
				"Hyper Potions - Flurry");
		// The song takes the sound as a holder looked up by id, with length 154 and comparator 7
		// that the test checks in both states.
		sink.dynamicRegistryEntry(FEATURE, class_7924.field_52176,
				FLURRY_SONG, class_9793.field_52027,
				() -> new class_9793(
						Services.platform().registryHolder(
								class_7924.field_41225,
								Constants.id("music_disc.flurry")),
						class_2561.method_43471(
								"jukebox_song.brecher_backport.flurry"),
						154.0f, 7));
		// The supplier reads the item holder only when the pool is built.
		sink.lootPoolInjection(FEATURE, IGLOO_LOOT, IGLOO_POOL_INJECTION,
				() -> flurryPool(FlurryContent.MUSIC_DISC_FLURRY.get()));
		// Emit every ported item model from the bundle.
		PortBundle bundle = PortBundle.load(registrarId(), namespace());
		for (PortBundle.Entry entry :
				bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
			sink.portedItemModel(entry.targetId(),
					() -> bundle.payload(entry));
		}
	}

	/**
	 * One constant roll, a 0.3 random-chance condition on the whole pool and the disc as its only
	 * entry; the test's JSON checks expect exactly this shape.
	 */
	static class_55 flurryPool(class_1935 disc) {
		return class_55.method_347()
				.method_352(class_44.method_32448(1.0f))
				.method_356(class_219.method_932(0.3f))
				.method_351(class_77.method_411(disc))
				.method_355();
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return MusicDiscFlurryGameTestLogic.descriptors();
	}
}
