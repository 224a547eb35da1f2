/*
 * Declares the undead-mounts features to the content framework: the feature list and its
 * dependencies, gate contracts, registry content, data fragments, spawn placements, client content
 * class names and game tests. Each override returns declarations or pushes them into a sink. The
 * string constants act as feature ids and are passed as the owner of nearly every declaration,
 * which ties each piece of content to one feature's gate. declareContent fills the holders in
 * UndeadMountsContent, and the armor item's supplier looks up the material under the same
 * "netherite_horse" id that declareContent adds, so those two ids must stay in step.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1972;
import net.minecraft.class_2902;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3483;
import net.minecraft.class_39;
import net.minecraft.class_4059;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7689;
import net.minecraft.class_7924;
import net.minecraft.class_9169;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.content.worldgen.SpawnPlacementDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.platform.Services;
import net.galvalor.brecher_backport.registry.ModContent;

/** Owns the Parched, Camel Husk, Zombie Horseman, shared, equipment, and Loot surface. */
public final class UndeadMountsRegistrar implements ContentRegistrar {
	/**
	 * Returned by registrarId and passed to PortBundle.load in declareData, so changing it changes
	 * which bundle is read.
	 */
	public static final String REGISTRAR = "undead_mounts";
	/**
	 * Feature ids, used as owners in sink calls and gate contracts. PARCHED and CAMEL_HUSK also
	 * serve as entity paths through Constants.id, and the sound loop matches CAMEL_HUSK as a
	 * substring, so renaming either changes registry ids too.
	 */
	public static final String CAMEL_HUSK = "camel_husk";
	public static final String MOUNTS_FLOAT = "mounts_float_when_ridden";
	public static final String LOOT = "mounts_of_mayhem_loot";
	public static final String NETHERITE_HORSE_ARMOR = "netherite_horse_armor";
	public static final String PARCHED = "parched";
	public static final String ZOMBIE_HORSEMAN = "zombie_horseman";
	/**
	 * Item tag that declareData fills with rabbit_foot and that the camel husk gate contract
	 * mirrors.
	 */
	public static final class_6862<class_1792> CAMEL_HUSK_FOOD =
			class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("camel_husk_food"));

	/**
	 * Item tag that declareData fills with red_mushroom and that the zombie horseman contract
	 * mirrors.
	 */
	public static final class_6862<class_1792> ZOMBIE_HORSE_FOOD =
			class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("zombie_horse_food"));

	/**
	 * Entity-type tag that declareData fills with five vanilla mounts plus this mod's camel husk,
	 * mirrored by the MOUNTS_FLOAT contract.
	 */
	public static final class_6862<class_1299<?>> CAN_FLOAT_WHILE_RIDDEN =
			class_6862.method_40092(class_7924.field_41266, class_2960.method_60656("can_float_while_ridden"));

	@Override
	public String registrarId() {
		return REGISTRAR;
	}

	@Override
	public List<BackportFeature> features() {
		// Camel husk depends on Parched and on a "spears" feature declared elsewhere, and the
		// zombie horseman and loot features also require "spears". Features with no dependency go
		// through the feature helper.
		return List.of(
				BackportFeature.builder(PARCHED, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
						.description("Adds the Weakness-arrow desert skeleton variant.")
						.build(),
				BackportFeature.builder(CAMEL_HUSK, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
						.requires(PARCHED, "spears")
						.description("Adds the undead camel and its Husk/Parched jockey trio.")
						.build(),
				BackportFeature.builder(ZOMBIE_HORSEMAN, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.MOBS)
						.requires("spears")
						.description("Adds natural zombie horses with iron-spear riders.")
						.build(),
				feature(MOUNTS_FLOAT, FeatureCategory.MECHANICS, "Keeps tagged ridden mounts afloat and dismounts submerged riders."),
				feature(NETHERITE_HORSE_ARMOR, FeatureCategory.ITEMS, "Adds smithable 19-protection Netherite horse armor."),
				BackportFeature.builder(LOOT, GameDrop.MOUNTS_OF_MAYHEM, FeatureCategory.ITEMS)
						.requires("spears")
						.description("Adds Mounts of Mayhem equipment to vanilla chest loot.")
						.build());
	}

	/**
	 * Builds a feature under the Mounts of Mayhem drop with only a description and no
	 * requirements.
	 */
	private static BackportFeature feature(
			final String id, final FeatureCategory category, final String description) {
		return BackportFeature.builder(id, GameDrop.MOUNTS_OF_MAYHEM, category)
				.description(description).build();
	}

	@Override
	public List<GateContract> gateContracts() {
		// The two new mobs get all four policies. The zombie horseman gets only GENERATION and
		// ACTIVE_MECHANICS, since it spawns the vanilla zombie_horse and registers no entity or
		// item here. The two item-side features have no behavior test.
		return List.of(
				mobContract(PARCHED, "parched_active", "parched_inert"),
				mobContract(CAMEL_HUSK, "camel_husk_active", "camel_husk_inert"),
				GateContract.builder(ZOMBIE_HORSEMAN)
						.policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
						.vanillaMirroredTag(ZOMBIE_HORSE_FOOD)
						.behaviorTest("zombie_horseman_active", "zombie_horseman_inert")
						.build(),
				GateContract.builder(MOUNTS_FLOAT)
						.policy(GatePolicy.ACTIVE_MECHANICS)
						.vanillaMirroredTag(CAN_FLOAT_WHILE_RIDDEN)
						.behaviorTest("mounts_float_when_ridden_active", "mounts_float_when_ridden_inert")
						.build(),
				GateContract.builder(NETHERITE_HORSE_ARMOR)
						.policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
						.build(),
				GateContract.builder(LOOT)
						.policy(GatePolicy.NEW_ACQUISITION)
						.build());
	}

	private static GateContract mobContract(
			final String feature, final String activeTest, final String inertTest) {
		// Both mob contracts share this policy set and differ only in test names and mirrored
		// tags.
		final GateContract.Builder builder = GateContract.builder(feature)
				.policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION,
						GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
				.behaviorTest(activeTest, inertTest);
		// The mirrored tags must match the tags declareData adds the same entity to: camel husk
		// gets the food tag plus field_46231 and field_46232, and Parched gets field_15507 and
		// field_46232. Any other feature id gets no mirrored tag.
		if (feature.equals(CAMEL_HUSK)) {
			builder.vanillaMirroredTag(CAMEL_HUSK_FOOD, class_3483.field_46231, class_3483.field_46232);
		} else if (feature.equals(PARCHED)) {
			builder.vanillaMirroredTag(class_3483.field_15507, class_3483.field_46232);
		}
		return builder.build();
	}

	@Override
	public void declareContent(final ContentSink sink) {
		// SOUND_PATHS and SOUNDS are read with the same index, so the two lists must line up entry
		// for entry, and SOUNDS must be at least as long as SOUND_PATHS or get throws.
		for (int index = 0; index < UndeadMountsContent.SOUND_PATHS.size(); index++) {
			final String path = UndeadMountsContent.SOUND_PATHS.get(index);
			// Ownership is decided by substring alone. Any path containing "camel_husk" goes to
			// CAMEL_HUSK, and every other path falls to PARCHED.
			final String owner = path.contains(CAMEL_HUSK) ? CAMEL_HUSK : PARCHED;
			final ModContent.Holder<class_3414> holder = UndeadMountsContent.SOUNDS.get(index);
			// path is a fresh final local on each pass, so each deferred supplier builds the id of
			// its own sound.
			sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(Constants.id(path)), holder);
		}
		// The entity type is built lazily in the supplier and stored into the
		// UndeadMountsContent.PARCHED holder. The MigrationTarget names the vanilla id this entry
		// maps to.
		sink.entityType(PARCHED, "parched", () -> class_1299.class_1300
				.method_5903(Parched::new, class_1311.field_6302)
				.method_17687(0.6F, 1.99F).method_55687(1.74F).method_55691(-0.7F)
				.method_27299(8).method_5905("skeleton"), UndeadMountsContent.PARCHED,
				MigrationTarget.toVanilla("minecraft:parched", "1.21.11"));
		// Attributes are keyed by the same feature and path as the type. Parched supplies its own
		// factory, while camel husk reuses class_7689::method_45360.
		sink.entityAttributes(PARCHED, "parched", UndeadMountsContent.PARCHED, Parched::createAttributes);
		sink.entityType(CAMEL_HUSK, "camel_husk", () -> class_1299.class_1300
				.method_5903(CamelHusk::new, class_1311.field_6302)
				.method_17687(1.7F, 2.375F).method_55687(2.275F).method_27299(10).method_5905("camel"),
				UndeadMountsContent.CAMEL_HUSK, MigrationTarget.toVanilla("minecraft:camel_husk", "1.21.11"));
		sink.entityAttributes(CAMEL_HUSK, "camel_husk", UndeadMountsContent.CAMEL_HUSK, class_7689::method_45360);
		// The cast goes through the raw class_1299 type so the compiler accepts converting
		// parchedType() to the egg's generic parameter. The egg also receives its feature id,
		// which it uses for gating.
		sink.item("parched_spawn_egg", PARCHED, () -> new GatedUndeadMountSpawnEggItem(
				(class_1299<? extends class_1308>) (class_1299) UndeadMountsContent.parchedType(),
				0xD7C89B, 0x6F5A42, PARCHED,
				new class_1792.class_1793()),
				UndeadMountsContent.PARCHED_SPAWN_EGG,
				MigrationTarget.toVanilla("minecraft:parched_spawn_egg", "1.21.11"));
		sink.item("camel_husk_spawn_egg", CAMEL_HUSK, () -> new GatedUndeadMountSpawnEggItem(
				UndeadMountsContent.camelHuskType(), 0x866B56, 0x534337, CAMEL_HUSK,
				new class_1792.class_1793()),
				UndeadMountsContent.CAMEL_HUSK_SPAWN_EGG,
				MigrationTarget.toVanilla("minecraft:camel_husk_spawn_egg", "1.21.11"));
		// Registers the armor material under "netherite_horse"; netheriteHorseMaterial resolves
		// the holder by this exact id.
		sink.add(class_7924.field_48977, "netherite_horse", NETHERITE_HORSE_ARMOR,
				NetheriteHorseArmorMaterial::create,
				UndeadMountsContent.NETHERITE_HORSE_ARMOR_MATERIAL);
		// The material holder is fetched only when this supplier runs, not when declareContent
		// runs.
		sink.item("netherite_horse_armor", NETHERITE_HORSE_ARMOR, () -> new class_4059(
				netheriteHorseMaterial(), class_4059.class_9076.field_47825, false,
				new class_1792.class_1793().method_7889(1).method_24359()),
				UndeadMountsContent.NETHERITE_HORSE_ARMOR,
				MigrationTarget.toVanilla("minecraft:netherite_horse_armor", "1.21.11"));
		// The ids repeat the item paths declared above, so renaming an item means updating its tab
		// entry as well.
		sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, NETHERITE_HORSE_ARMOR,
				Constants.id("netherite_horse_armor"), 20);
		sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, PARCHED,
				Constants.id("parched_spawn_egg"), 21);
		sink.creativeTabEntry(GameDrop.MOUNTS_OF_MAYHEM, CAMEL_HUSK,
				Constants.id("camel_husk_spawn_egg"), 22);
	}

	@Override
	public void declareData(final DataFragmentSink sink) {
		// The bundle is loaded once per call and captured by every payload supplier below, so
		// payloads are read lazily from the same instance.
		final PortBundle bundle = PortBundle.load(registrarId(), namespace());
		// Item models carry only a target id. The recipe, advancement and loot-table families
		// below also pass the entry's owner feature.
		for (final PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
			sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
		}
		for (final PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
			sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
		}
		for (final PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
			sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
		}
		for (final PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
			// The loot table's target id is wrapped into a class_5321 key under
			// class_7924.field_50079 before being handed to the sink.
			sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()),
					() -> bundle.payload(entry));
		}
		sink.tag(CAMEL_HUSK, CAMEL_HUSK_FOOD, class_2960.method_60656("rabbit_foot"));
		sink.tag(ZOMBIE_HORSEMAN, ZOMBIE_HORSE_FOOD, class_2960.method_60656("red_mushroom"));
		// Five vanilla mount ids are added here, and the next line adds this mod's camel husk to
		// the same tag.
		for (final String mount : List.of("horse", "donkey", "mule", "camel", "zombie_horse")) {
			sink.tag(MOUNTS_FLOAT, CAN_FLOAT_WHILE_RIDDEN, class_2960.method_60656(mount));
		}
		sink.tag(MOUNTS_FLOAT, CAN_FLOAT_WHILE_RIDDEN, Constants.id(CAMEL_HUSK));
		// These four entries are the tags mobContract mirrors, so adding or removing one here
		// needs the matching change there.
		sink.tag(PARCHED, class_3483.field_15507, Constants.id(PARCHED));
		sink.tag(PARCHED, class_3483.field_46232, Constants.id(PARCHED));
		sink.tag(CAMEL_HUSK, class_3483.field_46231, Constants.id(CAMEL_HUSK));
		sink.tag(CAMEL_HUSK, class_3483.field_46232, Constants.id(CAMEL_HUSK));
		// Parched spawns use this mod's entity id in one biome. The horseman entry instead spawns
		// vanilla zombie_horse across six biomes.
		sink.biomeSpawn(new BiomeSpawnDeclaration(PARCHED, Constants.id("parched_desert_spawn"),
				List.of(class_1972.field_9424), class_1311.field_6302, Constants.id("parched"), 50, 4, 4));
		sink.biomeSpawn(new BiomeSpawnDeclaration(ZOMBIE_HORSEMAN,
				Constants.id("zombie_horseman_plains_spawn"), List.of(
						class_1972.field_9451, class_1972.field_9455, class_1972.field_9449,
						class_1972.field_9430, class_1972.field_35114, class_1972.field_35117),
				class_1311.field_6302, class_2960.method_60656("zombie_horse"), 5, 1, 1));
		// Each injection adds a spear to a vanilla chest table, placed using a pool index and an
		// existing item id from that table, with the entry built by UndeadMountsLoot.
		// class_39.field_434 receives two injections, told apart by their ids.
		sink.lootInjection(LOOT, class_39.field_24046, 0, class_2960.method_60656("diamond_sword"),
				Constants.id("bastion_damaged_diamond_spear"), UndeadMountsLoot::damagedEnchantedDiamondSpear);
		sink.lootInjection(LOOT, class_39.field_24046, 0, class_2960.method_60656("diamond_chestplate"),
				Constants.id("bastion_diamond_spear"), () -> UndeadMountsLoot.spear(5, 6));
		sink.lootInjection(LOOT, class_39.field_251, 3, class_2960.method_60656("iron_sword"),
				Constants.id("buried_treasure_iron_spear"), () -> UndeadMountsLoot.spear(3, 1));
		sink.lootInjection(LOOT, class_39.field_274, 0, class_2960.method_60656("diamond_horse_armor"),
				Constants.id("end_city_diamond_spear"), UndeadMountsLoot::enchantedDiamondSpear);
		sink.lootInjection(LOOT, class_39.field_300, 0, class_2960.method_60656("emerald"),
				Constants.id("underwater_ruin_big_stone_spear"), () -> UndeadMountsLoot.spear(1, 2));
		sink.lootInjection(LOOT, class_39.field_397, 0, class_2960.method_60656("stone_axe"),
				Constants.id("underwater_ruin_small_stone_spear"), () -> UndeadMountsLoot.spear(1, 2));
		sink.lootInjection(LOOT, class_39.field_434, 0, class_2960.method_60656("iron_sword"),
				Constants.id("weaponsmith_iron_spear"), () -> UndeadMountsLoot.spear(3, 5));
		sink.lootInjection(LOOT, class_39.field_434, 0, class_2960.method_60656("iron_chestplate"),
				Constants.id("weaponsmith_copper_spear"), () -> UndeadMountsLoot.spear(2, 7));
		// These pools are gated on both LOOT and a "nautilus_armor" feature from elsewhere, not on
		// LOOT alone.
		final List<String> nautilusLootGate = List.of(LOOT, "nautilus_armor");
		for (final NautilusArmorPool target : List.of(
				new NautilusArmorPool(
						"buried_treasure", class_39.field_251),
				new NautilusArmorPool(
						"shipwreck_map", class_39.field_841),
				new NautilusArmorPool(
						"shipwreck_supply", class_39.field_880),
				new NautilusArmorPool(
						"shipwreck_treasure", class_39.field_665),
				new NautilusArmorPool(
						"underwater_ruin_big", class_39.field_300),
				new NautilusArmorPool(
						"underwater_ruin_small", class_39.field_397))) {
			// The pool id joins the record's prefix with a suffix, for example "shipwreck_map"
			// becomes "shipwreck_map_nautilus_armor_pool".
			sink.lootPoolInjection(LOOT, nautilusLootGate, target.table(),
					Constants.id(target.id() + "_nautilus_armor_pool"),
					UndeadMountsLoot::nautilusArmorPool);
		}
		// The keys follow the entity and item paths declared above, so renaming one of those needs
		// the same change here.
		sink.lang("entity.brecher_backport.parched", "Parched");
		sink.lang("entity.brecher_backport.camel_husk", "Camel Husk");
		sink.lang("item.brecher_backport.parched_spawn_egg", "Parched Spawn Egg");
		sink.lang("item.brecher_backport.camel_husk_spawn_egg", "Camel Husk Spawn Egg");
		sink.lang("item.brecher_backport.netherite_horse_armor", "Netherite Horse Armor");
		sink.lang("subtitles.entity.camel_husk.ambient", "Camel Husk groans");
		sink.lang("subtitles.entity.camel_husk.dash", "Camel Husk dashes");
		sink.lang("subtitles.entity.camel_husk.dash_ready", "Camel Husk dash recharges");
		sink.lang("subtitles.entity.camel_husk.death", "Camel Husk dies");
		sink.lang("subtitles.entity.camel_husk.eat", "Camel Husk eats");
		sink.lang("subtitles.entity.camel_husk.hurt", "Camel Husk hurts");
		sink.lang("subtitles.entity.camel_husk.saddle", "Saddle equips");
		sink.lang("subtitles.entity.camel_husk.sit", "Camel Husk sits");
		sink.lang("subtitles.entity.camel_husk.stand", "Camel Husk stands");
		sink.lang("subtitles.entity.camel_husk.step", "Camel Husk steps");
		sink.lang("subtitles.entity.parched.ambient", "Parched rattles");
		sink.lang("subtitles.entity.parched.death", "Parched dies");
		sink.lang("subtitles.entity.parched.hurt", "Parched hurts");
	}

	/**
	 * Pairs the id prefix for an injected pool with the loot-table key it is added to.
	 */
	private record NautilusArmorPool(String id, class_5321<class_52> table) {}

	@Override
	public List<String> clientContentClasses() {
		// Given as a fully qualified name string, so the compiler will not catch a rename or move
		// of that class.
		return List.of("net.galvalor.brecher_backport.client.mounts_of_mayhem.undead_mounts.UndeadMountsClientContent");
	}

	@Override
	public List<SpawnPlacementDeclaration> spawnPlacements() {
		// Parched and camel husk share surfaceMonster. The horseman placement targets vanilla
		// zombie_horse with its own rule.
		return List.of(
				new SpawnPlacementDeclaration(PARCHED, Constants.id("parched_spawn_placement"),
						Constants.id(PARCHED), class_9169.field_48745, class_2902.class_2903.field_13203,
						UndeadMountsSpawnRules::surfaceMonster),
				new SpawnPlacementDeclaration(CAMEL_HUSK, Constants.id("camel_husk_spawn_placement"),
						Constants.id(CAMEL_HUSK), class_9169.field_48745, class_2902.class_2903.field_13203,
						UndeadMountsSpawnRules::surfaceMonster),
				new SpawnPlacementDeclaration(ZOMBIE_HORSEMAN, Constants.id("zombie_horse_spawn_placement"),
						class_2960.method_60656("zombie_horse"), class_9169.field_48745,
						class_2902.class_2903.field_13203, UndeadMountsSpawnRules::zombieHorse));
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		// Delegates entirely to UndeadMountsGameTestLogic, which supplies the descriptors.
		return UndeadMountsGameTestLogic.descriptors();
	}

	/**
	 * Resolves the material holder through the platform service at call time, using the id
	 * registered in declareContent. Its only caller is the armor item's supplier.
	 */
	private static class_6880<class_1741> netheriteHorseMaterial() {
		return Services.platform().registryHolder(
				class_7924.field_48977, Constants.id("netherite_horse"));
	}
}
