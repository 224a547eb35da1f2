/*
 * Declares the Happy Ghast, Ghastling and Dried Ghast features to the content framework. It sets
 * up a three-step feature dependency chain, the gate contract for each feature, and the registry
 * objects, generated data and translations behind them. The framework reads registrarId,
 * capabilities, features and gateContracts as metadata. It then calls declareContent, which
 * registers sounds, the entity type, two sensor types, the block and two items against holders in
 * HappyGhastContent. Finally it calls declareData, which emits ported assets, tags, a bartering
 * loot entry and lang strings. Most declarations name their owning feature id, while the sensors
 * and the followable-mob tag are keyed to the HOME_POSITION_GOAL capability.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_141;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3483;
import net.minecraft.class_3620;
import net.minecraft.class_39;
import net.minecraft.class_44;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_77;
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
import net.galvalor.brecher_backport.feature.chaos_cubed.ChaosCubedTags;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.happy_ghast.lifecycle.SensorTypeAccessor;
import net.galvalor.brecher_backport.registry.ModContent;

/** Chase the Skies Happy Ghast, Ghastling, and Dried Ghast declarations. */
public final class HappyGhastRegistrar implements ContentRegistrar {
    public static final String HAPPY_GHAST = "happy_ghast";
    public static final String GHASTLING = "ghastling";
    public static final String DRIED_GHAST = "dried_ghast";
    public static final String HOME_POSITION_GOAL = "home_position_goal";
    /**
     * Item tags in the minecraft namespace, both listed as vanilla-mirrored tags in the
     * HAPPY_GHAST contract. FOOD is the predicate of the temptation sensor, and TEMPT_ITEMS is
     * filled in declareData by referencing FOOD.
     */
    public static final class_6862<class_1792> HAPPY_GHAST_FOOD = class_6862.method_40092(class_7924.field_41197,
            class_2960.method_60656("happy_ghast_food"));
    public static final class_6862<class_1792> HAPPY_GHAST_TEMPT_ITEMS = class_6862.method_40092(class_7924.field_41197,
            class_2960.method_60656("happy_ghast_tempt_items"));
    /**
     * Block tag filled in declareData with five vanilla hazard blocks plus the whole Chaos Cubed
     * speleothem tag.
     */
    public static final class_6862<class_2248> HAPPY_GHAST_AVOIDS = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60656("happy_ghast_avoids"));
    /**
     * Block tag filled in declareData with soul sand and soul soil; it is the only tag the
     * DRIED_GHAST contract mirrors.
     */
    public static final class_6862<class_2248> TRIGGERS_AMBIENT_DRIED_GHAST_SOUNDS = class_6862.method_40092(class_7924.field_41254,
            class_2960.method_60656("triggers_ambient_dried_ghast_block_sounds"));
    /**
     * Entity-type tag that NearestAdultAnyTypeSensor reads to pick the nearest visible adult;
     * declareData fills it with 24 vanilla mobs plus this mod's happy_ghast.
     */
    public static final class_6862<class_1299<?>> FOLLOWABLE_FRIENDLY_MOBS = class_6862.method_40092(class_7924.field_41266,
            class_2960.method_60656("followable_friendly_mobs"));

    @Override public String registrarId() { return "happy_ghast_lifecycle"; }
    @Override public List<String> capabilities() { return List.of(HOME_POSITION_GOAL); }
    /**
     * The requirements form a chain: DRIED_GHAST needs GHASTLING, which needs HAPPY_GHAST, which
     * needs the mob_to_mob_leash feature.
     */
    @Override public List<BackportFeature> features() {
        return List.of(
                BackportFeature.builder(HAPPY_GHAST, GameDrop.CHASE_THE_SKIES, FeatureCategory.MOBS)
                        .requires("mob_to_mob_leash")
                        .description("Backports the unharnessed adult Happy Ghast lifecycle.").build(),
                BackportFeature.builder(GHASTLING, GameDrop.CHASE_THE_SKIES, FeatureCategory.MOBS)
                        .requires(HAPPY_GHAST).description("Backports the Ghastling baby state and growth.").build(),
                BackportFeature.builder(DRIED_GHAST, GameDrop.CHASE_THE_SKIES, FeatureCategory.BLOCKS)
                        .requires(GHASTLING).description("Backports Dried Ghast hydration and hatching.").build());
    }
    /**
     * Each contract names the gate policies for one feature and the game tests that cover its
     * active and inert states. GHASTLING gets only ACTIVE_MECHANICS. DRIED_GHAST is the only one
     * with GENERATION, which needs the attached justification.
     */
    @Override public List<GateContract> gateContracts() {
        return List.of(
                GateContract.builder(HAPPY_GHAST).policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(HAPPY_GHAST_FOOD, HAPPY_GHAST_TEMPT_ITEMS, HAPPY_GHAST_AVOIDS,
                                class_3483.field_42971, class_3483.field_43096)
                        .behaviorTest("happy_ghast_lifecycle_active", "happy_ghast_lifecycle_inert",
                                "happy_ghast_persistence", "happy_ghast_leash_profile").build(),
                GateContract.builder(GHASTLING).policy(GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("ghastling_growth_active", "ghastling_growth_inert").build(),
                GateContract.builder(DRIED_GHAST).policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION,
                                GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(TRIGGERS_AMBIENT_DRIED_GHAST_SOUNDS)
                        .behaviorTest("dried_ghast_hydration_active", "dried_ghast_hydration_inert")
                        .justify(GatePolicy.GENERATION,
                                "A gated Nether Fossil post-process mixin adds the Dried Ghast; it does not declare a catalog worldgen injection.")
                        .build());
    }
    @Override public List<GameTestDescriptor> gameTests() { return HappyGhastGameTestLogic.descriptors(); }
    /**
     * Given as a string, not a class literal, so this class never links against the client class.
     */
    @Override public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastClientContent");
    }
    @Override public void declareContent(ContentSink sink) {
        // SOUND_PATHS and SOUNDS are walked with the same index, so they must stay in the same
        // order; if SOUNDS is shorter, get throws IndexOutOfBoundsException.
        for (int index = 0; index < HappyGhastContent.SOUND_PATHS.size(); index++) {
            String path = HappyGhastContent.SOUND_PATHS.get(index);
            // The owner follows the path prefix, with block. checked first:
            // block.dried_ghast.break goes to DRIED_GHAST, entity.ghastling.hurt to GHASTLING, and
            // anything else, such as entity.happy_ghast.ambient, to HAPPY_GHAST.
            String owner = path.startsWith("block.")
                    ? DRIED_GHAST
                    : path.startsWith("entity.ghastling") ? GHASTLING : HAPPY_GHAST;
            ModContent.Holder<class_3414> holder = HappyGhastContent.SOUNDS.get(index);
            sink.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(Constants.id(path)), holder);
        }
        // Creature-category type with a 4 by 4 box, eye height 2.6 and four attachment points at
        // height 4, each 1.7 blocks out along one horizontal axis. It migrates to vanilla
        // minecraft:happy_ghast.
        sink.entityType(HAPPY_GHAST, "happy_ghast", () -> class_1299.class_1300.<HappyGhast>method_5903(HappyGhast::new, class_1311.field_6294)
                        .method_17687(4.0F, 4.0F).method_55687(2.6F)
                        .method_55690(
                                new class_243(0.0D, 4.0D, 1.7D),
                                new class_243(-1.7D, 4.0D, 0.0D),
                                new class_243(0.0D, 4.0D, -1.7D),
                                new class_243(1.7D, 4.0D, 0.0D))
                        .method_55691(0.5F).method_27299(10).method_5905("ghast"),
                HappyGhastContent.ENTITY_TYPE, MigrationTarget.toVanilla("minecraft:happy_ghast", "1.21.6"));
        // Binds HappyGhast.createAttributes to the same ENTITY_TYPE holder used by the
        // registration above.
        sink.entityAttributes(HAPPY_GHAST, "happy_ghast", HappyGhastContent.ENTITY_TYPE, HappyGhast::createAttributes);
        // Sensor types are built through SensorTypeAccessor and owned by the HOME_POSITION_GOAL
        // capability, not a feature. The tempting sensor accepts stacks in HAPPY_GHAST_FOOD, which
        // declareData fills with snowball.
        sink.addCapability(class_7924.field_41221, "happy_ghast_temptations", HOME_POSITION_GOAL,
                () -> SensorTypeAccessor.brecherBackport$create(() -> new FixedRangeTemptingSensor(
                        stack -> stack.method_31573(HAPPY_GHAST_FOOD))), HappyGhastContent.TEMPTATION_SENSOR);
        sink.addCapability(class_7924.field_41221, "happy_ghast_nearest_adult_any_type", HOME_POSITION_GOAL,
                () -> SensorTypeAccessor.brecherBackport$create(NearestAdultAnyTypeSensor::new), HappyGhastContent.NEAREST_ADULT_SENSOR);
        // The item supplier below calls DRIED_GHAST_BLOCK.get(), so the block has to be registered
        // before that supplier runs.
        sink.block(DRIED_GHAST, "dried_ghast", () -> new DriedGhastBlock(driedGhastProperties()),
                HappyGhastContent.DRIED_GHAST_BLOCK, migration(DRIED_GHAST));
        sink.item(DRIED_GHAST, "dried_ghast", () -> new GatedDriedGhastItem(
                HappyGhastContent.DRIED_GHAST_BLOCK.get(), new class_1792.class_1793()), HappyGhastContent.DRIED_GHAST_ITEM,
                migration(DRIED_GHAST));
        // entityType() supplies the mob-bounded type that the spawn egg constructor takes.
        sink.item("happy_ghast_spawn_egg", HAPPY_GHAST, () -> new HappyGhastSpawnEggItem(entityType(), new class_1792.class_1793()),
                HappyGhastContent.SPAWN_EGG, migration("happy_ghast_spawn_egg"));
        sink.creativeTabEntry(GameDrop.CHASE_THE_SKIES, DRIED_GHAST, Constants.id(DRIED_GHAST), 0);
        sink.creativeTabEntry(GameDrop.CHASE_THE_SKIES, HAPPY_GHAST, Constants.id("happy_ghast_spawn_egg"), 1);
    }
    /**
     * Each ported family is emitted with a deferred payload supplier. Only loot tables wrap their
     * target id in a loot-table registry key; the other families take the bare id.
     */
    @Override public void declareData(DataFragmentSink sink) {
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            sink.portedLootTable(entry.owner(),
                    class_5321.method_29179(class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        declareLifecycleEntityTags(sink);
        sink.tag(HAPPY_GHAST, HAPPY_GHAST_FOOD, class_2960.method_60656("snowball"));
        // TEMPT_ITEMS includes FOOD by reference, so anything added to FOOD also tempts.
        sink.tagReference(HAPPY_GHAST, HAPPY_GHAST_TEMPT_ITEMS, HAPPY_GHAST_FOOD);
        sink.tag(HAPPY_GHAST, HAPPY_GHAST_AVOIDS, class_2960.method_60656("sweet_berry_bush"));
        sink.tag(HAPPY_GHAST, HAPPY_GHAST_AVOIDS, class_2960.method_60656("cactus"));
        sink.tag(HAPPY_GHAST, HAPPY_GHAST_AVOIDS, class_2960.method_60656("wither_rose"));
        sink.tag(HAPPY_GHAST, HAPPY_GHAST_AVOIDS, class_2960.method_60656("magma_block"));
        sink.tag(HAPPY_GHAST, HAPPY_GHAST_AVOIDS, class_2960.method_60656("fire"));
        sink.tagReference(HAPPY_GHAST, HAPPY_GHAST_AVOIDS, ChaosCubedTags.SPELEOTHEMS);
        sink.tag(DRIED_GHAST, TRIGGERS_AMBIENT_DRIED_GHAST_SOUNDS, class_2960.method_60656("soul_sand"));
        sink.tag(DRIED_GHAST, TRIGGERS_AMBIENT_DRIED_GHAST_SOUNDS, class_2960.method_60656("soul_soil"));
        // Twenty-four vanilla mob ids, each added to FOLLOWABLE_FRIENDLY_MOBS under the
        // HOME_POSITION_GOAL capability.
        for (String id : List.of("armadillo", "bee", "camel", "cat", "chicken", "cow", "donkey", "fox", "goat",
                "horse", "skeleton_horse", "llama", "mule", "ocelot", "panda", "parrot", "pig", "polar_bear",
                "rabbit", "sheep", "sniffer", "strider", "villager", "wolf")) {
            sink.capabilityTag(HOME_POSITION_GOAL, FOLLOWABLE_FRIENDLY_MOBS,
                    class_2960.method_60656(id));
        }
        // Uses the mod namespace, unlike the vanilla ids above, so adult Happy Ghasts also match
        // the sensor's tag.
        sink.capabilityTag(HOME_POSITION_GOAL, FOLLOWABLE_FRIENDLY_MOBS, Constants.id(HAPPY_GHAST));
        // Adds an entry to the piglin bartering table with weight 10 that always yields exactly
        // one Dried Ghast item. The item is read from its holder only when the supplier runs. The
        // ender_pearl id and the piglin_bartering_dried_ghast id are passed with it.
        sink.lootInjection(DRIED_GHAST, class_39.field_22402, 0,
                class_2960.method_60656("ender_pearl"), Constants.id("piglin_bartering_dried_ghast"),
                () -> class_77.method_411(HappyGhastContent.DRIED_GHAST_ITEM.get()).method_437(10)
                        .method_438(class_141.method_621(class_44.method_32448(1.0F))).method_419());
        // Block, entity and item keys use the brecher_backport namespace, and subtitle keys repeat
        // the sound paths.
        sink.lang("advancements.husbandry.place_dried_ghast_in_water.description", "Place a Dried Ghast block into water");
        sink.lang("advancements.husbandry.place_dried_ghast_in_water.title", "Stay Hydrated!");
        sink.lang("block.brecher_backport.dried_ghast", "Dried Ghast");
        sink.lang("entity.brecher_backport.happy_ghast", "Happy Ghast");
        sink.lang("item.brecher_backport.happy_ghast_spawn_egg", "Happy Ghast Spawn Egg");
        sink.lang("subtitles.block.dried_ghast.ambient", "Sounds of dryness");
        sink.lang("subtitles.block.dried_ghast.ambient_water", "Dried Ghast rehydrates");
        sink.lang("subtitles.block.dried_ghast.place_in_water", "Dried Ghast soaks");
        sink.lang("subtitles.block.dried_ghast.transition", "Dried Ghast feels better");
        sink.lang("subtitles.entity.ghastling.ambient", "Ghastling coos");
        sink.lang("subtitles.entity.ghastling.death", "Ghastling dies");
        sink.lang("subtitles.entity.ghastling.hurt", "Ghastling hurts");
        sink.lang("subtitles.entity.ghastling.spawn", "Ghastling appears");
        sink.lang("subtitles.entity.happy_ghast.ambient", "Happy Ghast croons");
        sink.lang("subtitles.entity.happy_ghast.death", "Happy Ghast dies");
        sink.lang("subtitles.entity.happy_ghast.hurt", "Happy Ghast hurts");
    }

    /**
     * Adds the mod's happy_ghast id to the two vanilla entity-type tags that the HAPPY_GHAST
     * contract lists as mirrored. Being static and package-visible, it can emit just these two
     * entries without the rest of declareData.
     */
    static void declareLifecycleEntityTags(DataFragmentSink sink) {
        class_2960 happyGhast = Constants.id(HAPPY_GHAST);
        sink.tag(HAPPY_GHAST, class_3483.field_42971, happyGhast);
        sink.tag(HAPPY_GHAST, class_3483.field_43096, happyGhast);
    }

    private static class_4970.class_2251 driedGhastProperties() {
        // Volume and pitch are both 1.0. Break, step and fall use mod sounds from
        // HappyGhastContent, while place and hit share one vanilla sound event.
        class_2498 sound = new class_2498(1.0F, 1.0F,
                HappyGhastContent.sound("block.dried_ghast.break"),
                HappyGhastContent.sound("block.dried_ghast.step"),
                class_3417.field_42593,
                class_3417.field_42593,
                HappyGhastContent.sound("block.dried_ghast.fall"));
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_51369()
                .method_9618().method_9626(sound).method_22488().method_9640();
    }

    /**
     * Maps a path to minecraft:<path>, for example dried_ghast to minecraft:dried_ghast, with the
     * same migration version the entity type uses.
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "1.21.6");
    }

    @SuppressWarnings("unchecked")
    private static class_1299<? extends class_1308> entityType() {
        // Passes through a wildcard type so the holder's value can be viewed as a mob entity type;
        // the cast is not checked at runtime.
        return (class_1299<? extends class_1308>) (class_1299<?>) HappyGhastContent.ENTITY_TYPE.get();
    }
}
