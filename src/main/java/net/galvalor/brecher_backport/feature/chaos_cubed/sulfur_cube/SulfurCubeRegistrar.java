/*
 * Declares everything the Sulfur Cube feature contributes: its feature metadata and dependency,
 * plus a gate contract naming the policies, tags, dynamic registry entry and behavior tests it
 * controls. Runtime content goes through ContentSink, and generated data goes through
 * DataFragmentSink. declareContent registers the sounds, bounce game event, goo particle, bucket
 * data component, entity type with attributes, and the bucket and spawn egg items with their
 * creative tab slots. declareData forwards ported bundle payloads, fills tags, and adds the hot
 * damage type, biome spawn and English text. Many of these refer to each other by id string, so
 * paths must stay in step across both methods.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8107;
import net.minecraft.class_8110;
import net.minecraft.class_9279;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.RegistryEntryId;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.worldgen.BiomeSpawnDeclaration;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.SulfurCavesRegistrar;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SulfurCubeRegistrar implements ContentRegistrar {
	/**
	 * This feature id is reused as registrarId, as the bundle key in declareData, and as the owner
	 * argument of most declarations.
	 */
	public static final String FEATURE = "sulfur_cube";

	@Override
	public String registrarId() {
		return FEATURE;
	}

	@Override
	public List<BackportFeature> features() {
		// The feature depends on sulfur_caves_biome, and its biome spawn below is limited to
		// SulfurCavesRegistrar.SULFUR_CAVES.
		return List.of(
				BackportFeature
						.builder(FEATURE, GameDrop.CHAOS_CUBED, FeatureCategory.MOBS)
						.requires("sulfur_caves_biome")
						.description("Backports the Sulfur Cube, its twelve absorbed-block profiles and bucket.")
						.build()
		);
	}

	@Override
	public List<GateContract> gateContracts() {
		// The contract names the same HOT_DAMAGE id that declareData registers as a dynamic entry,
		// and it mirrors the tags this class fills. HOT_DAMAGE_TAGS is a collection, so it goes in
		// through a second call as an array.
		return List.of(
				GateContract
						.builder(FEATURE)
						.policy(
								GatePolicy.DISCOVERY,
								GatePolicy.NEW_ACQUISITION,
								GatePolicy.GENERATION,
								GatePolicy.ACTIVE_MECHANICS
						)
						.dynamicRegistryEntry(new RegistryEntryId(
								class_7924.field_42534,
								SulfurCube.HOT_DAMAGE.method_29177()
						))
						.vanillaMirroredTag(
								SulfurCubeTags.FOOD,
								SulfurCubeTags.SWALLOWABLE,
								SulfurCubeTags.REGULAR,
								SulfurCubeTags.BOUNCY,
								SulfurCubeTags.SLOW_BOUNCY,
								SulfurCubeTags.SLOW_FLAT,
								SulfurCubeTags.FAST_FLAT,
								SulfurCubeTags.LIGHT,
								SulfurCubeTags.FAST_SLIDING,
								SulfurCubeTags.SLOW_SLIDING,
								SulfurCubeTags.STICKY,
								SulfurCubeTags.HIGH_RESISTANCE,
								SulfurCubeTags.EXPLOSIVE,
								SulfurCubeTags.HOT,
								SulfurCubeTags.WITH_BLOCK_IMMUNE_TO,
								SulfurCubeTags.VIBRATIONS,
								SulfurCubeTags.WARDEN_CAN_LISTEN,
								SulfurCubeTags.CONCRETE,
								SulfurCubeTags.CONCRETE_POWDERS,
								SulfurCubeTags.GLAZED_TERRACOTTA,
								SulfurCubeTags.MOSS_BLOCKS,
								SulfurCubeTags.SUPPRESSES_BOUNCE,
								SulfurCubeTags.NON_CONTROLLING_RIDER,
								SulfurCubeTags.CANNOT_BE_PUSHED_ONTO_BOATS,
								SulfurCubeTags.NOT_SCARY_FOR_PUFFERFISH
						)
						.vanillaMirroredTag(
								SulfurCubeTags.HOT_DAMAGE_TAGS.toArray(class_6862[]::new)
						)
						.behaviorTest(
								"sulfur_cube_active",
								"sulfur_cube_inert",
								"sulfur_cube_persistence"
						)
						.build()
		);
	}

	@Override
	public void declareContent(ContentSink sink) {
		// SOUND_PATHS and SOUNDS are paired by index, so they must keep the same length and order;
		// a shorter SOUNDS list throws on get. Each sound id is built from its own path.
		for (int i = 0; i < SulfurCubeContent.SOUND_PATHS.size(); i++) {
			String path = SulfurCubeContent.SOUND_PATHS.get(i);
			ModContent.Holder<class_3414> holder = SulfurCubeContent.SOUNDS.get(i);
			sink.add(
					class_7924.field_41225,
					path,
					FEATURE,
					() -> class_3414.method_47908(Constants.id(path)),
					holder
			);
		}

		// Registered under the path bounce. declareData tags Constants.id("bounce") into
		// VIBRATIONS and WARDEN_CAN_LISTEN, so the two must match.
		sink.add(
				class_7924.field_41273,
				"bounce",
				FEATURE,
				() -> new class_5712(16),
				SulfurCubeContent.BOUNCE_EVENT
		);
		sink.particle(
				"sulfur_cube_goo",
				FEATURE,
				ParticleRenderKind.SULFUR_CUBE_GOO,
				() -> new BackportParticleType(false),
				SulfurCubeContent.GOO_PARTICLE
		);
		// The bucket content component type is built with both CODEC and STREAM_CODEC of
		// SulfurCubeBucketContent.
		sink.add(
				class_7924.field_49659,
				"sulfur_cube_content",
				FEATURE,
				() -> class_9331.<SulfurCubeBucketContent>method_57873()
						.method_57881(SulfurCubeBucketContent.CODEC)
						.method_57882(SulfurCubeBucketContent.STREAM_CODEC)
						.method_59871()
						.method_57880(),
				SulfurCubeContent.BUCKET_CONTENT
		);

		// The path sulfur_cube must match the Constants.id("sulfur_cube") used for the entity tags
		// and the biome spawn. The spawn declaration uses the same class_1311.field_6302 group.
		sink.entityType(
				"sulfur_cube",
				FEATURE,
				() -> class_1299.class_1300.method_5903(SulfurCube::new, class_1311.field_6302)
						.method_17687(0.49F, 0.49F)
						.method_55687(0.175F)
						.method_58630(2.0F)
						.method_27299(10)
						.method_5905("slime"),
				SulfurCubeContent.ENTITY_TYPE,
				MigrationTarget.toVanilla("minecraft:sulfur_cube", "26.2")
		);
		// Attributes for the entity type above come from SulfurCube::createAttributes.
		sink.entityAttributes(
				"sulfur_cube",
				FEATURE,
				SulfurCubeContent.ENTITY_TYPE,
				SulfurCube::createAttributes
		);
		sink.item(
				"sulfur_cube_bucket",
				FEATURE,
				() -> new SulfurCubeBucketItem(new class_1792.class_1793()
						.method_7889(1)
						.method_57349(class_9334.field_49610, class_9279.field_49302)),
				SulfurCubeContent.BUCKET,
				MigrationTarget.toVanilla("minecraft:sulfur_cube_bucket", "26.2")
		);
		sink.item(
				"sulfur_cube_spawn_egg",
				FEATURE,
				() -> new SulfurCubeSpawnEggItem(new class_1792.class_1793()),
				SulfurCubeContent.SPAWN_EGG,
				MigrationTarget.toVanilla("minecraft:sulfur_cube_spawn_egg", "26.2")
		);
		// Slots 40 and 41 refer to the item paths by id, so renaming an item means updating its
		// entry here too.
		sink.creativeTabEntry(
				GameDrop.CHAOS_CUBED,
				FEATURE,
				Constants.id("sulfur_cube_bucket"),
				40
		);
		sink.creativeTabEntry(
				GameDrop.CHAOS_CUBED,
				FEATURE,
				Constants.id("sulfur_cube_spawn_egg"),
				41
		);
	}

	@Override
	public void declareData(DataFragmentSink sink) {
		// The bundle is keyed by registrarId and namespace. Each family's entries are forwarded
		// with a supplier, so bundle.payload runs only when the sink calls it. Loot tables and
		// advancements use the owner stored in the entry rather than FEATURE.
		PortBundle bundle = PortBundle.load(registrarId(), namespace());
		for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
			sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
		}
		for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
			sink.portedParticle(entry.targetId(), () -> bundle.payload(entry));
		}
		for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
			sink.portedLootTable(
					entry.owner(),
					class_5321.method_29179(class_7924.field_50079, entry.targetId()),
					() -> bundle.payload(entry)
			);
		}
		for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
			sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
		}
		// Depending on member.tag(), each membership either references another tag built in
		// registry class_7924.field_41197 or adds a plain id.
		for (Map.Entry<class_6862<class_1792>, List<SulfurCubeTagData.Value>> entry
				: SulfurCubeTagData.memberships().entrySet()) {
			for (SulfurCubeTagData.Value member : entry.getValue()) {
				if (member.tag()) {
					sink.tagReference(
							FEATURE,
							entry.getKey(),
							class_6862.method_40092(class_7924.field_41197, member.id())
					);
				} else {
					sink.tag(FEATURE, entry.getKey(), member.id());
				}
			}
		}
		// These ids are built with class_2960.method_60656, unlike the mod's own ids from
		// Constants.id. Each one joins WITH_BLOCK_IMMUNE_TO, along with HOT_DAMAGE and a reference
		// to the is_explosion tag below.
		for (String path : List.of(
				"arrow",
				"cactus",
				"dry_out",
				"fall",
				"falling_anvil",
				"falling_block",
				"falling_stalactite",
				"freeze",
				"hot_floor",
				"mob_attack",
				"mob_attack_no_aggro",
				"mob_projectile",
				"player_attack",
				"spit",
				"stalagmite",
				"sting",
				"sweet_berry_bush",
				"thrown",
				"trident",
				"wind_charge"
		)) {
			sink.tag(FEATURE, SulfurCubeTags.WITH_BLOCK_IMMUNE_TO, class_2960.method_60656(path));
		}
		sink.tag(FEATURE, SulfurCubeTags.WITH_BLOCK_IMMUNE_TO, SulfurCube.HOT_DAMAGE.method_29177());
		sink.tagReference(
				FEATURE,
				SulfurCubeTags.WITH_BLOCK_IMMUNE_TO,
				class_6862.method_40092(class_7924.field_42534, class_2960.method_60656("is_explosion"))
		);
		// Every hot damage tag mirrored in the gate contract receives the HOT_DAMAGE id.
		for (class_6862<class_8110> tag : SulfurCubeTags.HOT_DAMAGE_TAGS) {
			sink.tag(FEATURE, tag, SulfurCube.HOT_DAMAGE.method_29177());
		}
		sink.tag(FEATURE, SulfurCubeTags.VIBRATIONS, Constants.id("bounce"));
		sink.tag(FEATURE, SulfurCubeTags.WARDEN_CAN_LISTEN, Constants.id("bounce"));
		sink.tag(FEATURE, SulfurCubeTags.SUPPRESSES_BOUNCE, class_2960.method_60656("honey_block"));
		// All three entity tags receive the sulfur_cube entity id.
		for (class_6862<class_1299<?>> tag : List.of(
				SulfurCubeTags.NON_CONTROLLING_RIDER,
				SulfurCubeTags.CANNOT_BE_PUSHED_ONTO_BOATS,
				SulfurCubeTags.NOT_SCARY_FOR_PUFFERFISH
		)) {
			sink.tag(FEATURE, tag, Constants.id("sulfur_cube"));
		}

		// Fill the concrete, terracotta and moss aggregate tags with their member ids.
		declareTargetMissingItemAggregates(sink);
		// The HOT_DAMAGE entry itself, built through a supplier only when the sink asks for it.
		// Its id matches the gate contract and the tags above.
		sink.dynamicRegistryEntry(
				FEATURE,
				class_7924.field_42534,
				SulfurCube.HOT_DAMAGE.method_29177(),
				class_8110.field_42318,
				() -> new class_8110("sulfurCubeHot", 0.1F, class_8107.field_42278)
		);
		// The spawn id is separate from the entity id it points to.
		sink.biomeSpawn(new BiomeSpawnDeclaration(
				FEATURE,
				Constants.id("sulfur_cube_spawn"),
				List.of(SulfurCavesRegistrar.SULFUR_CAVES),
				class_1311.field_6302,
				Constants.id("sulfur_cube"),
				100,
				2,
				4
		));
		// Keys embed the registered paths, such as sulfur_cube and sulfur_cube_bucket, so renaming
		// a path means renaming its key.
		sink.lang("entity.brecher_backport.sulfur_cube", "Sulfur Cube");
		sink.lang("entity.brecher_backport.sulfur_cube.content", "Contains: %s");
		sink.lang("item.brecher_backport.sulfur_cube_bucket", "Bucket of Sulfur Cube");
		sink.lang("item.brecher_backport.sulfur_cube_spawn_egg", "Sulfur Cube Spawn Egg");
		sink.lang("subtitles.entity.small_sulfur_cube.death", "Small Sulfur Cube dies");
		sink.lang("subtitles.entity.small_sulfur_cube.eat", "Small Sulfur Cube puts on mass");
		sink.lang("subtitles.entity.small_sulfur_cube.hurt", "Small Sulfur Cube hurts");
		sink.lang("subtitles.entity.small_sulfur_cube.jump", "Small Sulfur Cube bounces");
		sink.lang("subtitles.entity.sulfur_cube.absorb", "Sulfur Cube full");
		sink.lang("subtitles.entity.sulfur_cube.bounce", "Sulfur Cube bounces");
		sink.lang("subtitles.entity.sulfur_cube.death", "Sulfur Cube dies");
		sink.lang("subtitles.entity.sulfur_cube.eject", "Block removed");
		sink.lang("subtitles.entity.sulfur_cube.hit", "Sulfur Cube hit");
		sink.lang("subtitles.entity.sulfur_cube.hurt", "Sulfur Cube hurts");
		sink.lang("subtitles.entity.sulfur_cube.jump", "Sulfur Cube bounces");
		sink.lang("subtitles.entity.sulfur_cube.push", "Sulfur Cube pushed");
		sink.lang("subtitles.entity.sulfur_cube.squish", "Sulfur Cube bounces");
		sink.lang("subtitles.item.bucket.fill_sulfur_cube", "Sulfur Cube scooped");
		sink.lang("advancements.husbandry.uh_oh.title", "Uh Oh");
		sink.lang(
				"advancements.husbandry.uh_oh.description",
				"Have a Sulfur Cube absorb a TNT block"
		);
	}

	@Override
	public List<GameTestDescriptor> gameTests() {
		// Test descriptors come from SulfurCubeGameTestLogic.
		return SulfurCubeGameTestLogic.descriptors();
	}

	@Override
	public List<String> clientContentClasses() {
		// Given as a fully qualified name string, so the compiler does not catch a rename or move
		// of that client class.
		return List.of(
				"net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube"
						+ ".SulfurCubeClientContent"
		);
	}

	/**
	 * Sixteen colours each add one entry to CONCRETE, CONCRETE_POWDERS and GLAZED_TERRACOTTA, 48
	 * in all. MOSS_BLOCKS then gets two entries, the second built with Constants.id.
	 */
	private static void declareTargetMissingItemAggregates(DataFragmentSink sink) {
		List<String> colors = List.of(
				"white",
				"orange",
				"magenta",
				"light_blue",
				"yellow",
				"lime",
				"pink",
				"gray",
				"light_gray",
				"cyan",
				"purple",
				"blue",
				"brown",
				"green",
				"red",
				"black"
		);
		for (String color : colors) {
			sink.tag(FEATURE, SulfurCubeTags.CONCRETE, class_2960.method_60656(color + "_concrete"));
			sink.tag(
					FEATURE,
					SulfurCubeTags.CONCRETE_POWDERS,
					class_2960.method_60656(color + "_concrete_powder")
			);
			sink.tag(
					FEATURE,
					SulfurCubeTags.GLAZED_TERRACOTTA,
					class_2960.method_60656(color + "_glazed_terracotta")
			);
		}
		sink.tag(FEATURE, SulfurCubeTags.MOSS_BLOCKS, class_2960.method_60656("moss_block"));
		sink.tag(FEATURE, SulfurCubeTags.MOSS_BLOCKS, Constants.id("pale_moss_block"));
	}
}
