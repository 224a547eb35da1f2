/*
 * Declares every block, item, entity, block entity type, sound, tag, translation, trade and gate
 * contract for two Garden Awakens features: the pale oak wood set and the resin family. A content
 * loader calls declareContent and declareData with its sinks, and every declaration names one of
 * the two feature ids as its owner. Block, item and entity factories are passed as suppliers that
 * read earlier registrations through ModContent holders, so content must be declared in dependency
 * order. Tag data lives in two static TagContribution lists that feed both the data sink and the
 * gate contracts' mirrored-tag keys.
 */
package net.galvalor.brecher_backport.feature.garden_awakens;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1798;
import net.minecraft.class_1822;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_2362;
import net.minecraft.class_2397;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2544;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7707;
import net.minecraft.class_7924;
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
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakCeilingHangingSignBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakHangingSignBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakSaplingBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakSignBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakStandingSignBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakWallHangingSignBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakWallSignBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.block.ResinClumpBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakBoat;
import net.galvalor.brecher_backport.feature.garden_awakens.entity.PaleOakChestBoat;
import net.galvalor.brecher_backport.feature.garden_awakens.item.PaleOakBoatItem;
import net.galvalor.brecher_backport.feature.garden_awakens.trade.GardenAwakensWanderingTrades;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.gametest.GardenAwakensGameTestLogic;
import net.galvalor.brecher_backport.registry.ModContent;

/** Granular content registrar for Garden Awakens. */
public final class GardenAwakensRegistrar implements ContentRegistrar {
    /**
     * Owner id for all pale oak content. It is used as the feature id, the gate contract id and
     * the owner string for each declaration, tag and wandering trade of that set.
     */
    public static final String PALE_OAK_WOOD_SET = "pale_oak_wood_set";
    /**
     * Owner id for all resin content, used the same way as PALE_OAK_WOOD_SET.
     */
    public static final String RESIN_FAMILY = "resin_family";

    /**
     * Both keys use the same id, pale_oak_logs, under two registries (class_7924.field_41254 here
     * and field_41197 below). Each one is filled through elements() and pulled into a vanilla tag
     * through reference() in PALE_OAK_TAGS.
     */
    private static final class_6862<class_2248> PALE_OAK_LOGS_BLOCK =
        class_6862.method_40092(class_7924.field_41254, Constants.id("pale_oak_logs"));
    private static final class_6862<class_1792> PALE_OAK_LOGS_ITEM =
        class_6862.method_40092(class_7924.field_41197, Constants.id("pale_oak_logs"));

    /**
     * Order matters only for keysOf, which keeps first-seen order. Each entry either lists pale
     * oak paths, which Constants.id resolves into this mod's namespace, or references one of the
     * two pale_oak_logs tags, never both.
     */
    private static final List<TagContribution> PALE_OAK_TAGS = List.of(
        elements(class_3481.field_40103, "pale_oak_hanging_sign"),
        elements(class_3481.field_25147, "pale_oak_fence_gate"),
        elements(class_3481.field_15470, "potted_pale_oak_sapling"),
        elements(class_3481.field_15503, "pale_oak_leaves"),
        reference(class_3481.field_23210, PALE_OAK_LOGS_BLOCK),
        elements(class_3481.field_33714, "pale_oak_leaves"),
        elements(class_3481.field_39030, "pale_oak_log"),
        elements(class_3481.field_15471, "pale_oak_planks"),
        elements(class_3481.field_15462, "pale_oak_sapling"),
        elements(class_3481.field_15472, "pale_oak_sign"),
        elements(class_3481.field_40104, "pale_oak_wall_hanging_sign"),
        elements(class_3481.field_15492, "pale_oak_wall_sign"),
        elements(class_3481.field_15499, "pale_oak_button"),
        elements(class_3481.field_15494, "pale_oak_door"),
        elements(class_3481.field_17619, "pale_oak_fence"),
        elements(class_3481.field_15477, "pale_oak_pressure_plate"),
        elements(class_3481.field_15468, "pale_oak_slab"),
        elements(class_3481.field_15502, "pale_oak_stairs"),
        elements(class_3481.field_15491, "pale_oak_trapdoor"),
        elements(PALE_OAK_LOGS_BLOCK, "pale_oak_log", "pale_oak_wood", "stripped_pale_oak_log",
            "stripped_pale_oak_wood"),
        elements(class_3489.field_15536, "pale_oak_boat"),
        elements(class_3489.field_38080, "pale_oak_chest_boat"),
        elements(class_3489.field_40858, "pale_oak_fence_gate"),
        elements(class_3489.field_40108, "pale_oak_hanging_sign"),
        elements(class_3489.field_15558, "pale_oak_leaves"),
        reference(class_3489.field_23212, PALE_OAK_LOGS_ITEM),
        elements(class_3489.field_15537, "pale_oak_planks"),
        elements(class_3489.field_15528, "pale_oak_sapling"),
        elements(class_3489.field_15533, "pale_oak_sign"),
        elements(class_3489.field_15555, "pale_oak_button"),
        elements(class_3489.field_15552, "pale_oak_door"),
        elements(class_3489.field_17620, "pale_oak_fence"),
        elements(class_3489.field_15540, "pale_oak_pressure_plate"),
        elements(class_3489.field_15534, "pale_oak_slab"),
        elements(class_3489.field_15557, "pale_oak_stairs"),
        elements(class_3489.field_15550, "pale_oak_trapdoor"),
        elements(PALE_OAK_LOGS_ITEM, "pale_oak_log", "pale_oak_wood", "stripped_pale_oak_log",
            "stripped_pale_oak_wood")
    );

    /**
     * Resin tag contributions, built the same way as PALE_OAK_TAGS; all of them list elements and
     * none uses reference().
     */
    private static final List<TagContribution> RESIN_TAGS = List.of(
        elements(class_3481.field_43170, "resin_clump"),
        elements(class_3481.field_33715, "resin_bricks", "resin_brick_slab",
            "resin_brick_wall", "resin_brick_stairs", "chiseled_resin_bricks"),
        elements(class_3481.field_44471, "resin_clump"),
        elements(class_3481.field_15469, "resin_brick_slab"),
        elements(class_3481.field_15459, "resin_brick_stairs"),
        elements(class_3481.field_15504, "resin_brick_wall"),
        elements(class_3489.field_15535, "resin_brick_slab"),
        elements(class_3489.field_15526, "resin_brick_stairs"),
        elements(class_3489.field_41891, "resin_brick"),
        elements(class_3489.field_15560, "resin_brick_wall")
    );

    /**
     * Besides identifying the registrar, this id is the key that declareData passes to
     * PortBundle.load.
     */
    @Override
    public String registrarId() {
        return "garden_awakens";
    }

    /**
     * Both features are built by the feature helper below, so they differ only in id and
     * description.
     */
    @Override
    public List<BackportFeature> features() {
        return List.of(
            feature(PALE_OAK_WOOD_SET, "Backports Minecraft 1.21.4's pale oak wood set."),
            feature(RESIN_FAMILY, "Backports Minecraft 1.21.4's resin family.")
        );
    }

    /**
     * Every feature from this registrar is placed in the GARDEN_AWAKENS drop and the BLOCKS
     * category.
     */
    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.GARDEN_AWAKENS, FeatureCategory.BLOCKS)
            .description(description)
            .build();
    }

    /**
     * The mirrored-tag keys come from keysOf, so adding a contribution to PALE_OAK_TAGS or
     * RESIN_TAGS also adds its tag here. Only the resin contract adds ACTIVE_MECHANICS, and it
     * pairs that policy with a dynamic registry entry, two behaviour test names and a
     * justification.
     */
    @Override
    public List<GateContract> gateContracts() {
        return List.of(
            GateContract.builder(PALE_OAK_WOOD_SET)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                .vanillaMirroredTag(keysOf(PALE_OAK_TAGS).toArray(class_6862[]::new))
                .build(),
            GateContract.builder(RESIN_FAMILY)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(keysOf(RESIN_TAGS).toArray(class_6862[]::new))
                .dynamicRegistryEntry(new RegistryEntryId(class_7924.field_42083,
                    Constants.id("resin")))
                .behaviorTest("resin_trim_apply_active", "resin_trim_apply_inert")
                .justify(GatePolicy.ACTIVE_MECHANICS, "Smithing-time trim-material resolution "
                    + "is gated so a disabled resin cannot be applied as a new trim; existing "
                    + "resin-trimmed armour stays readable.")
                .build()
        );
    }

    /**
     * The client class is named by a string rather than referenced directly, so this registrar
     * never touches it at compile time.
     */
    @Override
    public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.garden_awakens.GardenAwakensClientContent");
    }

    /**
     * Test descriptors are owned by GardenAwakensGameTestLogic; this only forwards its list.
     */
    @Override
    public List<GameTestDescriptor> gameTests() {
        return GardenAwakensGameTestLogic.descriptors();
    }

    /**
     * The nine resin sounds are declared first, then blocks, entities, block entity types and
     * items. Later suppliers read holders filled by earlier ones: block entity types read sign
     * blocks, and items read blocks. Reordering these calls can leave a holder unset when its
     * supplier runs.
     */
    @Override
    public void declareContent(ContentSink sink) {
        resinSound(sink, "block.resin.break", ModContent.RESIN_BREAK);
        resinSound(sink, "block.resin.fall", ModContent.RESIN_FALL);
        resinSound(sink, "block.resin.place", ModContent.RESIN_PLACE);
        resinSound(sink, "block.resin.step", ModContent.RESIN_STEP);
        resinSound(sink, "block.resin_bricks.break", ModContent.RESIN_BRICKS_BREAK);
        resinSound(sink, "block.resin_bricks.fall", ModContent.RESIN_BRICKS_FALL);
        resinSound(sink, "block.resin_bricks.hit", ModContent.RESIN_BRICKS_HIT);
        resinSound(sink, "block.resin_bricks.place", ModContent.RESIN_BRICKS_PLACE);
        resinSound(sink, "block.resin_bricks.step", ModContent.RESIN_BRICKS_STEP);
        declareBlocks(sink);
        declareEntities(sink);
        declareBlockEntityTypes(sink);
        declareItems(sink);
    }

    /**
     * Ported JSON families are streamed from a bundle keyed by registrarId() and namespace(). Each
     * payload is wrapped in a lambda, so bundle.payload runs only when the sink calls the
     * supplier. Trades, tags and translations are added after the bundle families.
     */
    @Override
    public void declareData(DataFragmentSink sink) {
        var bundle = PortBundle.load(registrarId(), namespace());
        for (var entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            // Blockstates and models carry no owner argument, while recipes, loot tables and
            // advancements pass entry.owner() through.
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
            // Loot tables are the only family whose target id is wrapped into a class_5321 key
            // under class_7924.field_50079 before it is handed to the sink.
            sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079,
                entry.targetId()), () -> bundle.payload(entry));
        }
        for (var entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Every wandering trade declaration is owned by PALE_OAK_WOOD_SET. Its supplier returns
        // the declaration object itself.
        for (var declaration : GardenAwakensWanderingTrades.declarations()) {
            sink.wanderingTrade(PALE_OAK_WOOD_SET, declaration.contributionId(), declaration.pool(),
                () -> declaration);
        }
        declareTags(sink);
        declareLang(sink);
    }

    /**
     * This is package-private and static, so tag output can be produced without an instance; each
     * feature's contributions are emitted under its own id.
     */
    static void declareTags(DataFragmentSink sink) {
        declareTags(sink, PALE_OAK_WOOD_SET, PALE_OAK_TAGS);
        declareTags(sink, RESIN_FAMILY, RESIN_TAGS);
    }

    /**
     * For each contribution, element ids go to sink.tag and nested tag keys go to
     * sink.tagReference, both under the same tag key. The TagContribution constructor guarantees
     * that exactly one of the two inner loops runs.
     */
    private static void declareTags(DataFragmentSink sink, String featureId,
            List<TagContribution> contributions) {
        for (TagContribution contribution : contributions) {
            for (class_2960 element : contribution.elements()) {
                sink.tag(featureId, contribution.tag(), element);
            }
            for (class_6862<?> reference : contribution.references()) {
                sink.tagReference(featureId, contribution.tag(), reference);
            }
        }
    }

    /**
     * Keys follow the block., item., entity. or trim_material. prefix plus the brecher_backport
     * namespace and path. Blocks and items that share a path, such as resin_clump, get separate
     * entries.
     */
    static void declareLang(DataFragmentSink sink) {
        sink.lang("block.brecher_backport.pale_oak_button", "Pale Oak Button");
        sink.lang("block.brecher_backport.pale_oak_door", "Pale Oak Door");
        sink.lang("block.brecher_backport.pale_oak_fence", "Pale Oak Fence");
        sink.lang("block.brecher_backport.pale_oak_fence_gate", "Pale Oak Fence Gate");
        sink.lang("block.brecher_backport.pale_oak_hanging_sign", "Pale Oak Hanging Sign");
        sink.lang("block.brecher_backport.pale_oak_leaves", "Pale Oak Leaves");
        sink.lang("block.brecher_backport.pale_oak_log", "Pale Oak Log");
        sink.lang("block.brecher_backport.pale_oak_planks", "Pale Oak Planks");
        sink.lang("block.brecher_backport.pale_oak_pressure_plate", "Pale Oak Pressure Plate");
        sink.lang("block.brecher_backport.pale_oak_sapling", "Pale Oak Sapling");
        sink.lang("block.brecher_backport.pale_oak_sign", "Pale Oak Sign");
        sink.lang("block.brecher_backport.pale_oak_slab", "Pale Oak Slab");
        sink.lang("block.brecher_backport.pale_oak_stairs", "Pale Oak Stairs");
        sink.lang("block.brecher_backport.pale_oak_trapdoor", "Pale Oak Trapdoor");
        sink.lang("block.brecher_backport.pale_oak_wall_hanging_sign", "Pale Oak Wall Hanging Sign");
        sink.lang("block.brecher_backport.pale_oak_wall_sign", "Pale Oak Wall Sign");
        sink.lang("block.brecher_backport.pale_oak_wood", "Pale Oak Wood");
        sink.lang("block.brecher_backport.potted_pale_oak_sapling", "Potted Pale Oak Sapling");
        sink.lang("block.brecher_backport.stripped_pale_oak_log", "Stripped Pale Oak Log");
        sink.lang("block.brecher_backport.stripped_pale_oak_wood", "Stripped Pale Oak Wood");
        sink.lang("block.brecher_backport.chiseled_resin_bricks", "Chiseled Resin Bricks");
        sink.lang("block.brecher_backport.resin_block", "Block of Resin");
        sink.lang("block.brecher_backport.resin_brick_slab", "Resin Brick Slab");
        sink.lang("block.brecher_backport.resin_brick_stairs", "Resin Brick Stairs");
        sink.lang("block.brecher_backport.resin_brick_wall", "Resin Brick Wall");
        sink.lang("block.brecher_backport.resin_bricks", "Resin Bricks");
        sink.lang("block.brecher_backport.resin_clump", "Resin Clump");
        sink.lang("item.brecher_backport.pale_oak_boat", "Pale Oak Boat");
        sink.lang("item.brecher_backport.pale_oak_chest_boat", "Pale Oak Boat with Chest");
        sink.lang("item.brecher_backport.resin_brick", "Resin Brick");
        sink.lang("item.brecher_backport.resin_clump", "Resin Clump");
        sink.lang("entity.brecher_backport.pale_oak_boat", "Pale Oak Boat");
        sink.lang("entity.brecher_backport.pale_oak_chest_boat", "Pale Oak Boat with Chest");
        sink.lang("trim_material.brecher_backport.resin", "Resin Material");
    }

    /**
     * Maps each path through Constants.id. For example, elements(tag, "pale_oak_log",
     * "pale_oak_wood") yields two ids with no references. Calling it with no paths makes the
     * record constructor throw.
     */
    private static TagContribution elements(class_6862<?> tag, String... paths) {
        return new TagContribution(tag, Arrays.stream(paths).map(Constants::id).toList(), List.of());
    }

    /**
     * Yields a contribution with a single nested tag key and no elements.
     */
    private static TagContribution reference(class_6862<?> tag, class_6862<?> reference) {
        return new TagContribution(tag, List.of(), List.of(reference));
    }

    /**
     * A LinkedHashSet drops repeated tag keys while keeping first-seen order. If two contributions
     * targeted the same tag, the gate contract would list that key once.
     */
    private static Set<class_6862<?>> keysOf(List<TagContribution> contributions) {
        Set<class_6862<?>> keys = new LinkedHashSet<>();
        for (TagContribution contribution : contributions) {
            keys.add(contribution.tag());
        }
        return keys;
    }

    /**
     * Each sound is registered into class_7924.field_41225 under RESIN_FAMILY. Its event is built
     * from the same path, so "block.resin.break" produces an event whose id is
     * Constants.id("block.resin.break").
     */
    private static void resinSound(ContentSink sink, String path, ModContent.Holder<class_3414> holder) {
        sink.add(class_7924.field_41225, path, RESIN_FAMILY,
            () -> class_3414.method_47908(Constants.id(path)), holder);
    }

    /**
     * Each supplier here that calls ModContent.X.get() depends on a block declared above it. For
     * example, planks and wood come before pale_oak_log, and the sapling comes before
     * potted_pale_oak_sapling.
     */
    private static void declareBlocks(ContentSink sink) {
        addBlock(sink, "pale_oak_wood", PALE_OAK_WOOD_SET, () -> new class_2465(woodProperties()),
            ModContent.PALE_OAK_WOOD);
        addBlock(sink, "pale_oak_planks", PALE_OAK_WOOD_SET, () -> new class_2248(planksProperties()),
            ModContent.PALE_OAK_PLANKS);
        addBlock(sink, "pale_oak_sapling", PALE_OAK_WOOD_SET,
            () -> new PaleOakSaplingBlock(saplingProperties()), ModContent.PALE_OAK_SAPLING);
        // The top argument reads the planks' method_26403 value and the side argument reads the
        // wood's. Both holders must already be filled when this supplier runs.
        addBlock(sink, "pale_oak_log", PALE_OAK_WOOD_SET,
            () -> new class_2465(logProperties(ModContent.PALE_OAK_PLANKS.get().method_26403(),
                ModContent.PALE_OAK_WOOD.get().method_26403())), ModContent.PALE_OAK_LOG);
        // The stripped log passes the planks value for both arguments of logProperties, so its
        // states resolve the same whichever branch the lambda takes.
        addBlock(sink, "stripped_pale_oak_log", PALE_OAK_WOOD_SET,
            () -> new class_2465(logProperties(ModContent.PALE_OAK_PLANKS.get().method_26403(),
                ModContent.PALE_OAK_PLANKS.get().method_26403())), ModContent.STRIPPED_PALE_OAK_LOG);
        addBlock(sink, "stripped_pale_oak_wood", PALE_OAK_WOOD_SET,
            () -> new class_2465(strippedWoodProperties()), ModContent.STRIPPED_PALE_OAK_WOOD);
        addBlock(sink, "pale_oak_leaves", PALE_OAK_WOOD_SET,
            () -> new class_2397(leavesProperties()), ModContent.PALE_OAK_LEAVES);
        addBlock(sink, "pale_oak_sign", PALE_OAK_WOOD_SET,
            () -> new PaleOakStandingSignBlock(signProperties()), ModContent.PALE_OAK_SIGN);
        // The wall sign's properties are derived from the standing sign through
        // wallSignProperties, so PALE_OAK_SIGN has to be declared first.
        addBlock(sink, "pale_oak_wall_sign", PALE_OAK_WOOD_SET,
            () -> new PaleOakWallSignBlock(wallSignProperties(ModContent.PALE_OAK_SIGN.get())),
            ModContent.PALE_OAK_WALL_SIGN);
        addBlock(sink, "pale_oak_hanging_sign", PALE_OAK_WOOD_SET,
            () -> new PaleOakCeilingHangingSignBlock(signProperties()), ModContent.PALE_OAK_HANGING_SIGN);
        addBlock(sink, "pale_oak_wall_hanging_sign", PALE_OAK_WOOD_SET,
            () -> new PaleOakWallHangingSignBlock(
                wallSignProperties(ModContent.PALE_OAK_HANGING_SIGN.get())),
            ModContent.PALE_OAK_WALL_HANGING_SIGN);
        // The pressure plate, trapdoor, button and door share PaleOakWood.blockSetType(); the
        // fence gate uses PaleOakWood.woodType() instead.
        addBlock(sink, "pale_oak_pressure_plate", PALE_OAK_WOOD_SET,
            () -> new class_2440(PaleOakWood.blockSetType(), pressurePlateProperties()),
            ModContent.PALE_OAK_PRESSURE_PLATE);
        addBlock(sink, "pale_oak_trapdoor", PALE_OAK_WOOD_SET,
            () -> new class_2533(PaleOakWood.blockSetType(), trapdoorProperties()),
            ModContent.PALE_OAK_TRAPDOOR);
        addBlock(sink, "potted_pale_oak_sapling", PALE_OAK_WOOD_SET,
            () -> new class_2362(ModContent.PALE_OAK_SAPLING.get(), flowerPotProperties()),
            ModContent.POTTED_PALE_OAK_SAPLING);
        // The integer 30 is passed to class_2269 together with the block set type; it is the only
        // numeric constructor argument among these blocks.
        addBlock(sink, "pale_oak_button", PALE_OAK_WOOD_SET,
            () -> new class_2269(PaleOakWood.blockSetType(), 30, buttonProperties()),
            ModContent.PALE_OAK_BUTTON);
        // The stairs take the planks' method_9564 state and build their properties with
        // method_55226 from the planks block, rather than through one of the property helpers
        // below.
        addBlock(sink, "pale_oak_stairs", PALE_OAK_WOOD_SET,
            () -> new class_2510(ModContent.PALE_OAK_PLANKS.get().method_9564(),
                class_4970.class_2251.method_55226(ModContent.PALE_OAK_PLANKS.get())),
            ModContent.PALE_OAK_STAIRS);
        addBlock(sink, "pale_oak_slab", PALE_OAK_WOOD_SET,
            () -> new class_2482(planksProperties()), ModContent.PALE_OAK_SLAB);
        addBlock(sink, "pale_oak_fence_gate", PALE_OAK_WOOD_SET,
            () -> new class_2349(PaleOakWood.woodType(), fenceGateProperties()),
            ModContent.PALE_OAK_FENCE_GATE);
        addBlock(sink, "pale_oak_fence", PALE_OAK_WOOD_SET,
            () -> new class_2354(fenceProperties()), ModContent.PALE_OAK_FENCE);
        addBlock(sink, "pale_oak_door", PALE_OAK_WOOD_SET,
            () -> new class_2323(PaleOakWood.blockSetType(), doorProperties()),
            ModContent.PALE_OAK_DOOR);
        // Only the resin clump uses the ResinClumpBlock class. Its properties and those of
        // resin_block are built inline, while the brick blocks share resinBricksProperties.
        addBlock(sink, "resin_clump", RESIN_FAMILY,
            () -> new ResinClumpBlock(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15981).method_51371().method_9634()
                .method_9626(GardenAwakensSoundTypes.resin()).method_50013()
                .method_50012(class_3619.field_15971)), ModContent.RESIN_CLUMP);
        addBlock(sink, "resin_block", RESIN_FAMILY,
            () -> new class_2248(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_15981).method_51368(class_2766.field_12653)
                .method_9626(GardenAwakensSoundTypes.resin())), ModContent.RESIN_BLOCK);
        addBlock(sink, "resin_bricks", RESIN_FAMILY,
            () -> new class_2248(resinBricksProperties()), ModContent.RESIN_BRICKS);
        addBlock(sink, "chiseled_resin_bricks", RESIN_FAMILY,
            () -> new class_2248(resinBricksProperties()), ModContent.CHISELED_RESIN_BRICKS);
        addBlock(sink, "resin_brick_slab", RESIN_FAMILY,
            () -> new class_2482(resinBricksProperties()), ModContent.RESIN_BRICK_SLAB);
        // Like the pale oak stairs, the resin brick stairs read the bricks' method_9564 state, so
        // RESIN_BRICKS must be declared before them.
        addBlock(sink, "resin_brick_stairs", RESIN_FAMILY,
            () -> new class_2510(ModContent.RESIN_BRICKS.get().method_9564(),
                resinBricksProperties()), ModContent.RESIN_BRICK_STAIRS);
        addBlock(sink, "resin_brick_wall", RESIN_FAMILY,
            () -> new class_2544(resinBricksProperties()), ModContent.RESIN_BRICK_WALL);
    }

    /**
     * Blocks take an explicit owner, unlike addBlockItem, which derives it through ownerFor. Each
     * block still migrates to the vanilla id with the same path.
     */
    private static void addBlock(ContentSink sink, String path, String owner,
            Supplier<class_2248> factory, ModContent.Holder<class_2248> holder) {
        sink.block(path, owner, factory, holder, migration(path));
    }

    /**
     * Each type is bound to both its standing and wall sign blocks and passes null as the third
     * constructor argument. The migration target is written out by hand because the vanilla ids
     * are sign and hanging_sign, not the pale oak paths that migration() would produce.
     */
    private static void declareBlockEntityTypes(ContentSink sink) {
        sink.blockEntityType("pale_oak_sign", PALE_OAK_WOOD_SET,
            () -> new class_2591(PaleOakSignBlockEntity::new, Set.of(
                ModContent.PALE_OAK_SIGN.get(), ModContent.PALE_OAK_WALL_SIGN.get()), null),
            ModContent.PALE_OAK_SIGN_BE,
            MigrationTarget.toVanilla("minecraft:sign", "1.21.4"));
        sink.blockEntityType("pale_oak_hanging_sign", PALE_OAK_WOOD_SET,
            () -> new class_2591(PaleOakHangingSignBlockEntity::new, Set.of(
                ModContent.PALE_OAK_HANGING_SIGN.get(), ModContent.PALE_OAK_WALL_HANGING_SIGN.get()), null),
            ModContent.PALE_OAK_HANGING_SIGN_BE,
            MigrationTarget.toVanilla("minecraft:hanging_sign", "1.21.4"));
    }

    private static void declareEntities(ContentSink sink) {
        // Both boat types use identical builder values, 1.375F by 0.5625F, then 0.5625F and 10.
        // They differ only in entity class and in the string passed to method_5905.
        sink.entityType("pale_oak_boat", PALE_OAK_WOOD_SET, () -> class_1299.class_1300.<PaleOakBoat>method_5903(
                PaleOakBoat::new, class_1311.field_17715).method_17687(1.375F, 0.5625F)
                .method_55687(0.5625F).method_27299(10).method_5905("boat"),
            ModContent.PALE_OAK_BOAT, migration("pale_oak_boat"));
        sink.entityType("pale_oak_chest_boat", PALE_OAK_WOOD_SET, () -> class_1299.class_1300.<PaleOakChestBoat>method_5903(
                PaleOakChestBoat::new, class_1311.field_17715).method_17687(1.375F, 0.5625F)
                .method_55687(0.5625F).method_27299(10).method_5905("chest_boat"),
            ModContent.PALE_OAK_CHEST_BOAT, migration("pale_oak_chest_boat"));
    }

    /**
     * Items follow the block order of declareBlocks. Sign, hanging sign, door, boat, resin clump
     * and resin brick items are declared by hand; the rest go through addBlockItem. The method
     * ends by assigning creative tab positions.
     */
    private static void declareItems(ContentSink sink) {
        addBlockItem(sink, "pale_oak_wood", ModContent.PALE_OAK_WOOD, ModContent.PALE_OAK_WOOD_ITEM);
        addBlockItem(sink, "pale_oak_planks", ModContent.PALE_OAK_PLANKS, ModContent.PALE_OAK_PLANKS_ITEM);
        addBlockItem(sink, "pale_oak_sapling", ModContent.PALE_OAK_SAPLING, ModContent.PALE_OAK_SAPLING_ITEM);
        addBlockItem(sink, "pale_oak_log", ModContent.PALE_OAK_LOG, ModContent.PALE_OAK_LOG_ITEM);
        addBlockItem(sink, "stripped_pale_oak_log", ModContent.STRIPPED_PALE_OAK_LOG,
            ModContent.STRIPPED_PALE_OAK_LOG_ITEM);
        addBlockItem(sink, "stripped_pale_oak_wood", ModContent.STRIPPED_PALE_OAK_WOOD,
            ModContent.STRIPPED_PALE_OAK_WOOD_ITEM);
        addBlockItem(sink, "pale_oak_leaves", ModContent.PALE_OAK_LEAVES, ModContent.PALE_OAK_LEAVES_ITEM);
        // The sign item is passed the standing and wall sign blocks, and its properties are
        // configured with method_7889(16).
        sink.item("pale_oak_sign", PALE_OAK_WOOD_SET,
            () -> new class_1822(new class_1792.class_1793().method_7889(16),
                ModContent.PALE_OAK_SIGN.get(), ModContent.PALE_OAK_WALL_SIGN.get()),
            ModContent.PALE_OAK_SIGN_ITEM, migration("pale_oak_sign"));
        // class_7707 takes the two blocks first and the properties last, the reverse of the
        // class_1822 call above.
        sink.item("pale_oak_hanging_sign", PALE_OAK_WOOD_SET,
            () -> new class_7707(ModContent.PALE_OAK_HANGING_SIGN.get(),
                ModContent.PALE_OAK_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)),
            ModContent.PALE_OAK_HANGING_SIGN_ITEM, migration("pale_oak_hanging_sign"));
        addBlockItem(sink, "pale_oak_pressure_plate", ModContent.PALE_OAK_PRESSURE_PLATE,
            ModContent.PALE_OAK_PRESSURE_PLATE_ITEM);
        addBlockItem(sink, "pale_oak_trapdoor", ModContent.PALE_OAK_TRAPDOOR, ModContent.PALE_OAK_TRAPDOOR_ITEM);
        addBlockItem(sink, "pale_oak_button", ModContent.PALE_OAK_BUTTON, ModContent.PALE_OAK_BUTTON_ITEM);
        addBlockItem(sink, "pale_oak_stairs", ModContent.PALE_OAK_STAIRS, ModContent.PALE_OAK_STAIRS_ITEM);
        addBlockItem(sink, "pale_oak_slab", ModContent.PALE_OAK_SLAB, ModContent.PALE_OAK_SLAB_ITEM);
        addBlockItem(sink, "pale_oak_fence_gate", ModContent.PALE_OAK_FENCE_GATE, ModContent.PALE_OAK_FENCE_GATE_ITEM);
        addBlockItem(sink, "pale_oak_fence", ModContent.PALE_OAK_FENCE, ModContent.PALE_OAK_FENCE_ITEM);
        sink.item("pale_oak_door", PALE_OAK_WOOD_SET,
            () -> paleOakDoorItem(ModContent.PALE_OAK_DOOR.get()), ModContent.PALE_OAK_DOOR_ITEM,
            migration("pale_oak_door"));
        // The boolean separates the plain boat (false) from the chest boat (true); both are
        // configured with method_7889(1).
        sink.item("pale_oak_boat", PALE_OAK_WOOD_SET, () -> new PaleOakBoatItem(false,
            new class_1792.class_1793().method_7889(1)), ModContent.PALE_OAK_BOAT_ITEM,
            migration("pale_oak_boat"));
        sink.item("pale_oak_chest_boat", PALE_OAK_WOOD_SET, () -> new PaleOakBoatItem(true,
            new class_1792.class_1793().method_7889(1)), ModContent.PALE_OAK_CHEST_BOAT_ITEM,
            migration("pale_oak_chest_boat"));
        // The block for the resin clump item is resolved through resinClumpPlacementTarget, which
        // returns the RESIN_CLUMP holder. This call needs that block to be declared already.
        sink.item("resin_clump", RESIN_FAMILY,
            () -> resinClumpItem(resinClumpPlacementTarget().get()),
            ModContent.RESIN_CLUMP_ITEM, migration("resin_clump"));
        addBlockItem(sink, "resin_block", ModContent.RESIN_BLOCK, ModContent.RESIN_BLOCK_ITEM);
        addBlockItem(sink, "resin_bricks", ModContent.RESIN_BRICKS, ModContent.RESIN_BRICKS_ITEM);
        addBlockItem(sink, "chiseled_resin_bricks", ModContent.CHISELED_RESIN_BRICKS,
            ModContent.CHISELED_RESIN_BRICKS_ITEM);
        addBlockItem(sink, "resin_brick_slab", ModContent.RESIN_BRICK_SLAB, ModContent.RESIN_BRICK_SLAB_ITEM);
        addBlockItem(sink, "resin_brick_stairs", ModContent.RESIN_BRICK_STAIRS,
            ModContent.RESIN_BRICK_STAIRS_ITEM);
        addBlockItem(sink, "resin_brick_wall", ModContent.RESIN_BRICK_WALL,
            ModContent.RESIN_BRICK_WALL_ITEM);
        // The resin brick is a plain class_1792 with default properties and no block, so it
        // registers into the RESIN_BRICK holder.
        sink.item("resin_brick", RESIN_FAMILY, () -> new class_1792(new class_1792.class_1793()),
            ModContent.RESIN_BRICK, migration("resin_brick"));
        // A single counter runs across all three loops. The 17 pale oak paths get positions 0 to
        // 16, the two boats get 17 and 18, and the 8 resin entries get 19 to 26. Potted saplings
        // and wall signs have no tab entry.
        int order = 0;
        for (String path : List.of("pale_oak_wood", "pale_oak_planks", "pale_oak_sapling",
                "pale_oak_log", "stripped_pale_oak_log", "stripped_pale_oak_wood", "pale_oak_leaves",
                "pale_oak_sign", "pale_oak_hanging_sign", "pale_oak_pressure_plate", "pale_oak_trapdoor",
                "pale_oak_button", "pale_oak_stairs", "pale_oak_slab", "pale_oak_fence_gate",
                "pale_oak_fence", "pale_oak_door")) {
            // ownerFor resolves every path in this list to PALE_OAK_WOOD_SET; an unrecognised path
            // would throw here instead of being placed in the tab.
            sink.creativeTabEntry(GameDrop.GARDEN_AWAKENS, ownerFor(path), Constants.id(path), order++);
        }
        sink.creativeTabEntry(GameDrop.GARDEN_AWAKENS, PALE_OAK_WOOD_SET, Constants.id("pale_oak_boat"), order++);
        sink.creativeTabEntry(GameDrop.GARDEN_AWAKENS, PALE_OAK_WOOD_SET,
            Constants.id("pale_oak_chest_boat"), order++);
        for (String path : List.of("resin_clump", "resin_block", "resin_bricks", "chiseled_resin_bricks",
                "resin_brick_slab", "resin_brick_stairs", "resin_brick_wall", "resin_brick")) {
            sink.creativeTabEntry(GameDrop.GARDEN_AWAKENS, RESIN_FAMILY, Constants.id(path), order++);
        }
    }

    /**
     * Wraps the block from the holder in a class_1747 with default properties. The owner comes
     * from the path prefix, and migration points to the vanilla id with the same path.
     */
    private static void addBlockItem(ContentSink sink, String path, ModContent.Holder<class_2248> block,
            ModContent.Holder<class_1792> item) {
        sink.item(path, ownerFor(path), () -> new class_1747(block.get(), new class_1792.class_1793()),
            item, migration(path));
    }

    /**
     * Package-private and static, so the door item can be built for any class_2248 outside the
     * registration flow.
     */
    static class_1765 paleOakDoorItem(class_2248 door) {
        return new class_1765(door, new class_1792.class_1793());
    }

    /**
     * Builds the resin clump item around whatever block is given, with default class_1793
     * properties.
     */
    static class_1798 resinClumpItem(class_2248 resinClump) {
        return new class_1798(resinClump, new class_1792.class_1793());
    }

    /**
     * Returns the holder, not the block, so callers decide when to call get().
     */
    static ModContent.Holder<class_2248> resinClumpPlacementTarget() {
        return ModContent.RESIN_CLUMP;
    }

    /**
     * The resin prefixes are checked first, then the pale oak ones. For example,
     * "chiseled_resin_bricks" gives RESIN_FAMILY, "stripped_pale_oak_wood" gives
     * PALE_OAK_WOOD_SET, and "oak_log" throws IllegalArgumentException. New content paths must
     * match one of these prefixes.
     */
    private static String ownerFor(String path) {
        if (path.startsWith("resin") || path.startsWith("chiseled_resin")) {
            return RESIN_FAMILY;
        }
        if (path.startsWith("pale_oak_") || path.startsWith("stripped_pale_oak_")
                || path.startsWith("potted_pale_oak_")) {
            return PALE_OAK_WOOD_SET;
        }
        throw new IllegalArgumentException("Unknown Garden Awakens content path: " + path);
    }

    /**
     * Each target prefixes the path with the minecraft namespace. For example,
     * migration("pale_oak_door") yields toVanilla("minecraft:pale_oak_door", "1.21.4").
     */
    private static MigrationTarget migration(String path) {
        return MigrationTarget.toVanilla("minecraft:" + path, "1.21.4");
    }

    /**
     * The wood, log and stripped-wood helpers share the same class_2766 value, 2.0F for
     * method_9632 and class_2498.field_11547; they differ only in the class_3620 value.
     */
    private static class_4970.class_2251 woodProperties() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16023)
            .method_51368(class_2766.field_12651).method_9632(2.0F)
            .method_9626(class_2498.field_11547).method_50013();
    }

    private static class_4970.class_2251 planksProperties() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16025)
            .method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F)
            .method_9626(class_2498.field_11547).method_50013();
    }

    /**
     * The lambda checks each state's class_2465.field_11459 property. It returns top when that
     * property equals class_2350.class_2351.field_11052 and side for any other value, so a single
     * properties object covers every state.
     */
    private static class_4970.class_2251 logProperties(class_3620 top, class_3620 side) {
        return class_4970.class_2251.method_9637().method_51520(state ->
            state.method_11654(class_2465.field_11459) == class_2350.class_2351.field_11052 ? top : side)
            .method_51368(class_2766.field_12651).method_9632(2.0F)
            .method_9626(class_2498.field_11547).method_50013();
    }

    /**
     * The sapling takes its class_3620 value from paleOakSaplingMapColor, so tests and other code
     * can read the same constant.
     */
    private static class_4970.class_2251 saplingProperties() {
        return class_4970.class_2251.method_9637().method_31710(paleOakSaplingMapColor())
            .method_9634().method_9640().method_9618()
            .method_9626(class_2498.field_11535).method_50012(class_3619.field_15971);
    }

    /**
     * Returns the same class_3620 constant as paleOakLeavesMapColor.
     */
    static class_3620 paleOakSaplingMapColor() {
        return class_3620.field_16005;
    }

    /**
     * This reads the planks holder while the supplier runs, so planks must be declared first. The
     * same holds for every helper below that calls ModContent.PALE_OAK_PLANKS.get().
     */
    private static class_4970.class_2251 strippedWoodProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51368(class_2766.field_12651).method_9632(2.0F)
            .method_9626(class_2498.field_11547).method_50013();
    }

    /**
     * The method_26235 predicate accepts only class_1299.field_6081 and class_1299.field_6104,
     * comparing them by reference. The three predicates passed to method_26243, method_26245 and
     * method_26236 always return false.
     */
    private static class_4970.class_2251 leavesProperties() {
        return class_4970.class_2251.method_9637().method_31710(paleOakLeavesMapColor()).method_9632(0.2F)
            .method_9640().method_9626(class_2498.field_11535).method_22488()
            .method_26235((state, level, pos, type) -> ((class_1299<?>) type) == class_1299.field_6081
                || ((class_1299<?>) type) == class_1299.field_6104)
            .method_26243((state, level, pos) -> false).method_26245((state, level, pos) -> false)
            .method_50013().method_50012(class_3619.field_15971)
            .method_26236((state, level, pos) -> false);
    }

    static class_3620 paleOakLeavesMapColor() {
        return class_3620.field_16005;
    }

    /**
     * Shared by resin_bricks, chiseled_resin_bricks and the resin brick slab, stairs and wall, so
     * a change here affects all five.
     */
    private static class_4970.class_2251 resinBricksProperties() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15981)
            .method_51368(class_2766.field_12653).method_29292()
            .method_9626(GardenAwakensSoundTypes.resinBricks()).method_9629(1.5F, 6.0F);
    }

    /**
     * Used for both the standing and the ceiling hanging sign. The wall variants build the same
     * chain with method_16228 applied to the standing sign first.
     */
    private static class_4970.class_2251 signProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51369().method_51368(class_2766.field_12651).method_9634()
            .method_9632(1.0F).method_50013();
    }

    /**
     * The standingSign argument is the sign block the wall variant is paired with: PALE_OAK_SIGN
     * for the wall sign and PALE_OAK_HANGING_SIGN for the wall hanging sign.
     */
    private static class_4970.class_2251 wallSignProperties(class_2248 standingSign) {
        return class_4970.class_2251.method_9637().method_16228(standingSign)
            .method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51369().method_51368(class_2766.field_12651).method_9634()
            .method_9632(1.0F).method_50013();
    }

    private static class_4970.class_2251 pressurePlateProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(0.5F)
            .method_50013().method_50012(class_3619.field_15971);
    }

    /**
     * The trapdoor's method_26235 predicate always returns false, so it rejects every entity type,
     * unlike the leaves, which accept two.
     */
    private static class_4970.class_2251 trapdoorProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51368(class_2766.field_12651).method_9632(3.0F).method_22488()
            .method_26235((state, level, pos, type) -> false).method_50013();
    }

    /**
     * The flower pot properties set no class_3620 value or sound, unlike the wood helpers.
     */
    private static class_4970.class_2251 flowerPotProperties() {
        return class_4970.class_2251.method_9637().method_9618().method_22488()
            .method_50012(class_3619.field_15971);
    }

    /**
     * The button properties also set no class_3620 value. Its 0.5F matches the pressure plate's
     * method_9632 value.
     */
    private static class_4970.class_2251 buttonProperties() {
        return class_4970.class_2251.method_9637().method_9634().method_9632(0.5F)
            .method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 fenceGateProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51369().method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_50013();
    }

    /**
     * The fence applies method_9626 after method_50013, while the fence gate calls method_51369
     * and sets no sound here.
     */
    private static class_4970.class_2251 fenceProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51368(class_2766.field_12651).method_9629(2.0F, 3.0F).method_50013()
            .method_9626(class_2498.field_11547);
    }

    private static class_4970.class_2251 doorProperties() {
        return class_4970.class_2251.method_9637().method_31710(ModContent.PALE_OAK_PLANKS.get().method_26403())
            .method_51368(class_2766.field_12651).method_9632(3.0F).method_22488()
            .method_50013().method_50012(class_3619.field_15971);
    }

    /**
     * Holds one tag key with either its element ids or its nested tag keys. declareTags and keysOf
     * are the only readers.
     */
    private record TagContribution(net.minecraft.class_6862<?> tag, List<class_2960> elements,
            List<net.minecraft.class_6862<?>> references) {
        /**
         * Both lists are copied with List.copyOf, so the record does not share the caller's lists.
         * List.copyOf also throws NullPointerException on a null list or a null entry.
         */
        private TagContribution {
            elements = List.copyOf(elements);
            references = List.copyOf(references);
            // This rejects a contribution that is entirely empty or that mixes elements and
            // references; only one of the two lists may be non-empty.
            if (elements.isEmpty() == references.isEmpty()) {
                throw new IllegalArgumentException("A tag contribution must contain elements "
                    + "or references, but not both");
            }
        }
    }
}
