/*
 * Declares the copper golem feature. This covers its metadata and the copper_chest and
 * copper_golem_statue features it requires, the gate policies, mirrored tags and behaviour test
 * names, and the sound events, entity type, attributes, spawn egg and creative tab entry. It also
 * emits the generated resources: ported item models and loot tables, tags and English strings.
 * declareContent registers runtime objects through a ContentSink, and declareData writes resources
 * through a DataFragmentSink.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperGolemRegistrar implements ContentRegistrar {
	public static final String FEATURE = "copper_golem";
	public static final String COPPER_CHEST = "copper_chest";
	public static final String COPPER_GOLEM_STATUE = "copper_golem_statue";

	/**
	 * These four tags are built with class_2960.method_60656 rather than Constants.id, and
	 * gateContracts lists them as vanilla-mirrored.
	 */
	public static final class_6862<class_1299<?>> ACCEPTS_IRON_GOLEM_GIFT = class_6862.method_40092(
		class_7924.field_41266,
		class_2960.method_60656("accepts_iron_golem_gift")
	);
	public static final class_6862<class_1299<?>> CANDIDATE_FOR_IRON_GOLEM_GIFT = class_6862.method_40092(
		class_7924.field_41266,
		class_2960.method_60656("candidate_for_iron_golem_gift")
	);
	public static final class_6862<class_1792> SHEARABLE_FROM_COPPER_GOLEM = class_6862.method_40092(
		class_7924.field_41197,
		class_2960.method_60656("shearable_from_copper_golem")
	);
	public static final class_6862<class_2248> BLOCK_COPPER = class_6862.method_40092(
		class_7924.field_41254,
		class_2960.method_60656("copper")
	);

	/**
	 * The unwaxed and waxed forms of the four copper stages. declareData adds all eight to
	 * BLOCK_COPPER.
	 */
	static final List<String> COPPER_BLOCK_PATHS = List.of(
		"copper_block",
		"exposed_copper",
		"weathered_copper",
		"oxidized_copper",
		"waxed_copper_block",
		"waxed_exposed_copper",
		"waxed_weathered_copper",
		"waxed_oxidized_copper"
	);

	/**
	 * The order matters because declareContent pairs entry i with
	 * CopperGolemContent.SOUNDS.get(i). Inserting or reordering a path binds its sound event to
	 * the wrong holder.
	 */
	static final List<String> SOUND_PATHS = List.of(
		"entity.copper_golem.step",
		"entity.copper_golem.hurt",
		"entity.copper_golem.death",
		"entity.copper_golem_weathered.step",
		"entity.copper_golem_weathered.hurt",
		"entity.copper_golem_weathered.death",
		"entity.copper_golem_oxidized.step",
		"entity.copper_golem_oxidized.hurt",
		"entity.copper_golem_oxidized.death",
		"entity.copper_golem.spin",
		"entity.copper_golem_weathered.spin",
		"entity.copper_golem_oxidized.spin",
		"entity.copper_golem.no_item_get",
		"entity.copper_golem.no_item_no_get",
		"entity.copper_golem.item_drop",
		"entity.copper_golem.item_no_drop",
		"entity.copper_golem.spawn",
		"entity.copper_golem.shear"
	);

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.MOBS)
			.requires(COPPER_CHEST, COPPER_GOLEM_STATUE)
			.description("Backports the copper golem, its sorting AI, weathering and interactions.")
			.build());
	}

	@Override
	public List<GateContract> gateContracts() {
		return List.of(GateContract.builder(FEATURE)
			.policy(
				GatePolicy.DISCOVERY,
				GatePolicy.NEW_ACQUISITION,
				GatePolicy.ACTIVE_MECHANICS
			)
			.vanillaMirroredTag(
				ACCEPTS_IRON_GOLEM_GIFT,
				CANDIDATE_FOR_IRON_GOLEM_GIFT,
				SHEARABLE_FROM_COPPER_GOLEM,
				BLOCK_COPPER
			)
			.behaviorTest(
				"copper_golem_schema_available",
				"copper_golem_disabled_inert",
				"copper_golem_construction",
				"copper_golem_transport",
				"copper_golem_transport_failure",
				"copper_golem_weathering",
				"copper_golem_persistence",
				"copper_golem_statue_lifecycle"
			)
			.build());
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		return CopperGolemGameTestLogic.descriptors();
	}

	@Override
	public void declareContent(ContentSink sink) {
		// id is a fresh local on each pass, so each supplier captures its own identifier; the loop
		// counter itself could not be captured.
		for (int index = 0; index < SOUND_PATHS.size(); index++) {
			String path = SOUND_PATHS.get(index);
			class_2960 id = Constants.id(path);
			ModContent.Holder<class_3414> holder = CopperGolemContent.SOUNDS.get(index);
			sink.add(class_7924.field_41225, path, FEATURE, () -> class_3414.method_47908(id), holder);
		}

		// The builder runs only when the supplier is called, with CopperGolem::new and a 0.49 by
		// 0.98 size. The MigrationTarget names minecraft:copper_golem as the id this entry maps
		// to.
		sink.entityType(
			"copper_golem",
			FEATURE,
			() -> class_1299.class_1300.method_5903(CopperGolem::new, class_1311.field_17715)
				.method_17687(0.49F, 0.98F)
				.method_55687(0.8125F)
				.method_27299(10)
				.method_5905("iron_golem"),
			CopperGolemContent.ENTITY_TYPE,
			MigrationTarget.toVanilla("minecraft:copper_golem", "1.21.9")
		);
		sink.entityAttributes(
			"copper_golem",
			FEATURE,
			CopperGolemContent.ENTITY_TYPE,
			CopperGolem::createAttributes
		);
		// entityType() runs inside the supplier, so the ENTITY_TYPE holder must be filled before
		// this item is built.
		sink.item(
			"copper_golem_spawn_egg",
			FEATURE,
			() -> new CopperGolemSpawnEggItem(
				entityType(),
				new class_1792.class_1793()
			),
			CopperGolemContent.SPAWN_EGG,
			MigrationTarget.toVanilla("minecraft:copper_golem_spawn_egg", "1.21.9")
		);
		// Places the spawn egg first, at index 0, in the COPPER_AGE drop's entries.
		sink.creativeTabEntry(
			GameDrop.COPPER_AGE,
			FEATURE,
			Constants.id("copper_golem_spawn_egg"),
			0
		);
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// Each ported entry's payload is read only when its supplier runs.
		PortBundle bundle = PortBundle.load(registrarId(), namespace());
		for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
			sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
		}
		for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
			sink.portedLootTable(
				entry.owner(),
				class_5321.method_29179(class_7924.field_50079, entry.targetId()),
				() -> bundle.payload(entry)
			);
		}

		sink.tag(FEATURE, ACCEPTS_IRON_GOLEM_GIFT, Constants.id(FEATURE));
		sink.tag(
			FEATURE,
			CANDIDATE_FOR_IRON_GOLEM_GIFT,
			class_2960.method_60656("villager")
		);
		// Because this references ACCEPTS_IRON_GOLEM_GIFT, every entity in that tag, including the
		// copper golem, is also a candidate alongside the villager.
		sink.tagReference(
			FEATURE,
			CANDIDATE_FOR_IRON_GOLEM_GIFT,
			ACCEPTS_IRON_GOLEM_GIFT
		);
		sink.tag(
			FEATURE,
			SHEARABLE_FROM_COPPER_GOLEM,
			class_2960.method_60656("poppy")
		);
		for (String path : COPPER_BLOCK_PATHS) {
			sink.tag(FEATURE, BLOCK_COPPER, class_2960.method_60656(path));
		}

		sink.lang("entity.brecher_backport.copper_golem", "Copper Golem");
		sink.lang("item.brecher_backport.copper_golem_spawn_egg", "Copper Golem Spawn Egg");
		sink.lang("subtitles.entity.copper_golem.death", "Copper Golem dies");
		sink.lang("subtitles.entity.copper_golem.hurt", "Copper Golem hurts");
		sink.lang("subtitles.entity.copper_golem.item_drop", "Copper Golem is placing an item");
		sink.lang("subtitles.entity.copper_golem.item_no_drop", "Copper Golem can't place item");
		sink.lang("subtitles.entity.copper_golem.no_item_get", "Copper Golem is picking up an item");
		sink.lang("subtitles.entity.copper_golem.no_item_no_get", "Copper Golem can't pick up an item");
		sink.lang("subtitles.entity.copper_golem.spawn", "Copper Golem appears");
		sink.lang("subtitles.entity.copper_golem.spin", "Copper Golem's head spins");
	}

	@Override
	public List<String> clientContentClasses() {
		// The class is named by a string, so this common class holds no compile-time reference to
		// client code.
		return List.of(
			"net.galvalor.brecher_backport.client.feature.copper_golem.CopperGolemClientContent"
		);
	}

	/**
	 * Casts through class_1299<?> because the holder's type does not convert directly. The
	 * unchecked cast holds only while ENTITY_TYPE contains a class_1308 subtype.
	 */
	@SuppressWarnings("unchecked")
	private static class_1299<? extends class_1308> entityType() {
		return (class_1299<? extends class_1308>) (class_1299<?>)
			CopperGolemContent.ENTITY_TYPE.get();
	}
}
