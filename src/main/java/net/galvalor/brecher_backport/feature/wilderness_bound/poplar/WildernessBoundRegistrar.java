/*
 * Declares the blocks, items, entities, sounds, particles, tags, lang strings and ported data for
 * a group of backported features, and describes each feature and its gate. Six features are block
 * features and one, the mushroom stew recipe, is a mechanics feature. Each is keyed by a string
 * constant that is also passed as the owner of the content, tags and data it adds. declareContent
 * pushes lazy suppliers paired with ModContent holders into a ContentSink, and several suppliers
 * call get() on holders filled by earlier declarations. declareData streams payloads out of a
 * PortBundle by family, then writes tags and lang. The static TagContribution lists feed both
 * declareTags, which writes them, and gateContracts, which passes their distinct tag keys to each
 * gate, so editing one list changes both.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1747;
import net.minecraft.class_1765;
import net.minecraft.class_1792;
import net.minecraft.class_1822;
import net.minecraft.class_2248;
import net.minecraft.class_2269;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2350;
import net.minecraft.class_2354;
import net.minecraft.class_2362;
import net.minecraft.class_2440;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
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
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.particle.BackportParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.content.recipe.SwitchingShapelessRecipeSerializer;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.red_shrub.RedShrubBlock;
import net.galvalor.brecher_backport.feature.wilderness_bound.shapes.ShapeFamilies;
import net.galvalor.brecher_backport.feature.wilderness_bound.shelf_mushroom.ShelfMushroomBlock;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Implements the ContentRegistrar callbacks. Every member except the public constants and public
 * tag fields is static and private, so the class keeps no per-instance state.
 */
public final class WildernessBoundRegistrar implements ContentRegistrar {
    /**
     * Feature ids. Each string is used as the feature id in features(), as the contract key in
     * gateContracts(), and as the owner argument passed to the sinks.
     */
    public static final String POPLAR_WOOD_SET = "poplar_wood_set";
    public static final String POPLAR_LEAVES = "poplar_leaves";
    public static final String RED_SHRUB = "red_shrub";
    public static final String SHELF_MUSHROOM = "shelf_mushroom";
    public static final String WOOL_STAIRS_SLABS = "wool_stairs_slabs";
    public static final String CONCRETE_STAIRS_SLABS = "concrete_stairs_slabs";
    public static final String MUSHROOM_STEW_RECIPE = "mushroom_stew_recipe";

    /**
     * Private tags filled only by this class. poplar_logs exists twice, as a block tag and as an
     * item tag with the same path, because blockTag and itemTag build keys in different
     * registries.
     */
    private static final class_6862<class_2248> POPLAR_LOGS_BLOCK = blockTag("poplar_logs");
    private static final class_6862<class_1792> POPLAR_LOGS_ITEM = itemTag("poplar_logs");
    private static final class_6862<class_1792> MUSHROOMS_ITEM = itemTag("mushrooms");
    /**
     * Filled in LEAF_TAGS with a single reference to class_3481.field_39030 and no direct
     * elements. WOOD_TAGS adds poplar_log to that same tag.
     */
    public static final class_6862<class_2248> REQUIRED_FOR_POPLAR_LEAF_AMBIENCE =
            blockTag("required_for_poplar_leaf_ambience");
    public static final class_6862<class_2248> WOOL_STAIRS_BLOCK = blockTag("wool_stairs");
    public static final class_6862<class_2248> WOOL_SLABS_BLOCK = blockTag("wool_slabs");
    public static final class_6862<class_1792> WOOL_STAIRS_ITEM = itemTag("wool_stairs");
    public static final class_6862<class_1792> WOOL_SLABS_ITEM = itemTag("wool_slabs");
    public static final class_6862<class_2248> CONCRETE_STAIRS_BLOCK = blockTag("concrete_stairs");
    public static final class_6862<class_2248> CONCRETE_SLABS_BLOCK = blockTag("concrete_slabs");
    public static final class_6862<class_1792> CONCRETE_STAIRS_ITEM = itemTag("concrete_stairs");
    public static final class_6862<class_1792> CONCRETE_SLABS_ITEM = itemTag("concrete_slabs");
    /**
     * Rows for the wood set. Most rows add poplar ids to existing class_3481 block tags and
     * class_3489 item tags. Two reference rows nest the private poplar_logs tags, one block and
     * one item, inside another tag. The last row of each kind fills poplar_logs with the four log
     * and wood variants.
     */
    private static final List<TagContribution> WOOD_TAGS = List.of(
            elements(class_3481.field_40103, "poplar_hanging_sign"),
            elements(class_3481.field_25147, "poplar_fence_gate"),
            elements(class_3481.field_15470, "potted_poplar_sapling"),
            reference(class_3481.field_23210, POPLAR_LOGS_BLOCK),
            elements(class_3481.field_39030, "poplar_log"),
            elements(class_3481.field_15471, "poplar_planks"),
            elements(class_3481.field_15462, "poplar_sapling"),
            elements(class_3481.field_15472, "poplar_sign"),
            elements(class_3481.field_40104, "poplar_wall_hanging_sign"),
            elements(class_3481.field_15492, "poplar_wall_sign"),
            elements(class_3481.field_15499, "poplar_button"),
            elements(class_3481.field_15494, "poplar_door"),
            elements(class_3481.field_17619, "poplar_fence"),
            elements(class_3481.field_15477, "poplar_pressure_plate"),
            elements(class_3481.field_15468, "poplar_slab"),
            elements(class_3481.field_15502, "poplar_stairs"),
            elements(class_3481.field_15491, "poplar_trapdoor"),
            elements(POPLAR_LOGS_BLOCK, "poplar_log", "poplar_wood", "stripped_poplar_log", "stripped_poplar_wood"),
            elements(class_3489.field_15536, "poplar_boat"),
            elements(class_3489.field_38080, "poplar_chest_boat"),
            elements(class_3489.field_40858, "poplar_fence_gate"),
            elements(class_3489.field_40108, "poplar_hanging_sign"),
            reference(class_3489.field_23212, POPLAR_LOGS_ITEM),
            elements(class_3489.field_15537, "poplar_planks"),
            elements(class_3489.field_15528, "poplar_sapling"),
            elements(class_3489.field_15533, "poplar_sign"),
            elements(class_3489.field_15555, "poplar_button"),
            elements(class_3489.field_15552, "poplar_door"),
            elements(class_3489.field_17620, "poplar_fence"),
            elements(class_3489.field_15540, "poplar_pressure_plate"),
            elements(class_3489.field_15534, "poplar_slab"),
            elements(class_3489.field_15557, "poplar_stairs"),
            elements(class_3489.field_15550, "poplar_trapdoor"),
            elements(POPLAR_LOGS_ITEM, "poplar_log", "poplar_wood", "stripped_poplar_log", "stripped_poplar_wood"));
    /**
     * The three leaf colors go into one block tag and one item tag. The ambience tag gets no ids
     * of its own, only a reference to another tag.
     */
    private static final List<TagContribution> LEAF_TAGS = List.of(
            elements(class_3481.field_15503, "red_poplar_leaves", "orange_poplar_leaves", "yellow_poplar_leaves"),
            reference(REQUIRED_FOR_POPLAR_LEAF_AMBIENCE, class_3481.field_39030),
            elements(class_3489.field_15558, "red_poplar_leaves", "orange_poplar_leaves", "yellow_poplar_leaves"));
    /**
     * The shrub contributes a single id to a single block tag.
     */
    private static final List<TagContribution> SHRUB_TAGS =
            List.of(elements(class_3481.field_44471, "red_shrub"));
    /**
     * Every elements row expands through shapePaths to one id per color, so one row covers all
     * colors. class_3481.field_38835 and class_3489.field_28300 each appear in two reference rows,
     * once for stairs and once for slabs. keysOf folds each such pair into one gate key.
     */
    private static final List<TagContribution> WOOL_SHAPE_TAGS = List.of(
            elements(class_3481.field_15459, shapePaths("wool", "stairs")),
            elements(class_3481.field_15469, shapePaths("wool", "slab")),
            elements(WOOL_STAIRS_BLOCK, shapePaths("wool", "stairs")),
            elements(WOOL_SLABS_BLOCK, shapePaths("wool", "slab")),
            reference(class_3481.field_38835, WOOL_STAIRS_BLOCK),
            reference(class_3481.field_38835, WOOL_SLABS_BLOCK),
            elements(class_3489.field_15526, shapePaths("wool", "stairs")),
            elements(class_3489.field_15535, shapePaths("wool", "slab")),
            elements(WOOL_STAIRS_ITEM, shapePaths("wool", "stairs")),
            elements(WOOL_SLABS_ITEM, shapePaths("wool", "slab")),
            reference(class_3489.field_28300, WOOL_STAIRS_ITEM),
            reference(class_3489.field_28300, WOOL_SLABS_ITEM));
    /**
     * Same layout as the wool rows, but with no reference rows. The class_3481.field_33715 row
     * passes both shapes, so for each color it lists the stairs id first and then the slab id.
     */
    private static final List<TagContribution> CONCRETE_SHAPE_TAGS = List.of(
            elements(class_3481.field_15459, shapePaths("concrete", "stairs")),
            elements(class_3481.field_15469, shapePaths("concrete", "slab")),
            elements(CONCRETE_STAIRS_BLOCK, shapePaths("concrete", "stairs")),
            elements(CONCRETE_SLABS_BLOCK, shapePaths("concrete", "slab")),
            elements(class_3481.field_33715, shapePaths("concrete", "stairs", "slab")),
            elements(class_3489.field_15526, shapePaths("concrete", "stairs")),
            elements(class_3489.field_15535, shapePaths("concrete", "slab")),
            elements(CONCRETE_STAIRS_ITEM, shapePaths("concrete", "stairs")),
            elements(CONCRETE_SLABS_ITEM, shapePaths("concrete", "slab")));

    @Override
    public String registrarId() {
        return "wilderness_bound";
    }

    @Override
    public List<BackportFeature> features() {
        // Six entries go through feature(), which fixes the category to BLOCKS. The stew entry is
        // built inline because it alone uses FeatureCategory.MECHANICS. All entries belong to
        // GameDrop.WILDERNESS_BOUND.
        return List.of(
                feature(POPLAR_WOOD_SET, "Backports the complete poplar wood family and boats."),
                feature(POPLAR_LEAVES, "Backports red, orange, and yellow poplar leaves."),
                feature(RED_SHRUB, "Backports the spreading red shrub."),
                feature(SHELF_MUSHROOM, "Backports the growing, bouncy shelf mushroom."),
                feature(WOOL_STAIRS_SLABS, "Backports stairs and slabs for all sixteen wool colors."),
                feature(CONCRETE_STAIRS_SLABS, "Backports stairs and slabs for all sixteen concrete colors."),
                BackportFeature.builder(MUSHROOM_STEW_RECIPE, GameDrop.WILDERNESS_BOUND, FeatureCategory.MECHANICS)
                        .description("Backports the tag-based mushroom stew formula.").build());
    }

    /**
     * Shared builder for the block features; only the id and description vary.
     */
    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.WILDERNESS_BOUND, FeatureCategory.BLOCKS)
                .description(description).build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // One contract per feature id. vanillaMirroredTag gets the distinct tags from that
        // feature's TagContribution list via keysOf, so adding a row to a list also widens that
        // gate. SHELF_MUSHROOM owns no tag rows and so mirrors no tag. MUSHROOM_STEW_RECIPE
        // mirrors only the mushrooms item tag, and because its only policy is ACTIVE_MECHANICS it
        // carries a justify text for that policy.
        return List.of(
                GateContract.builder(POPLAR_WOOD_SET)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(keysOf(WOOD_TAGS).toArray(class_6862[]::new))
                        .behaviorTest("poplar_sign_persists", "poplar_boat_persists")
                        .build(),
                GateContract.builder(POPLAR_LEAVES)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(keysOf(LEAF_TAGS).toArray(class_6862[]::new))
                        .build(),
                GateContract.builder(RED_SHRUB)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(keysOf(SHRUB_TAGS).toArray(class_6862[]::new))
                        .behaviorTest("red_shrub_bonemeal_active", "red_shrub_bonemeal_inert")
                        .build(),
                GateContract.builder(SHELF_MUSHROOM)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .behaviorTest("shelf_mushroom_bounce_active", "shelf_mushroom_bounce_inert",
                                "shelf_mushroom_bonemeal_active", "shelf_mushroom_bonemeal_inert")
                        .build(),
                GateContract.builder(WOOL_STAIRS_SLABS)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(keysOf(WOOL_SHAPE_TAGS).toArray(class_6862[]::new))
                        .build(),
                GateContract.builder(CONCRETE_STAIRS_SLABS)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(keysOf(CONCRETE_SHAPE_TAGS).toArray(class_6862[]::new))
                        .build(),
                GateContract.builder(MUSHROOM_STEW_RECIPE)
                        .policy(GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(MUSHROOMS_ITEM)
                        .behaviorTest("mushroom_stew_recipe_active", "mushroom_stew_recipe_vanilla")
                        .justify(GatePolicy.ACTIVE_MECHANICS, "The vanilla recipe id remains occupied; " +
                                "switching_shapeless selects the gated formula at match time.")
                        .build());
    }

    @Override
    public List<String> clientContentClasses() {
        // The client class is named by a string rather than a class literal, so the compiler does
        // not check it. Renaming or moving that class requires editing this string by hand.
        return List.of("net.galvalor.brecher_backport.client.wilderness_bound.WildernessBoundClientContent");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        // Descriptors come from WildernessBoundGameTestLogic. The behaviorTest names in
        // gateContracts are plain strings and are not compared with these descriptors here.
        return WildernessBoundGameTestLogic.descriptors();
    }

    @Override
    public void declareContent(ContentSink s) {
        // sound() uses each dotted path twice: as the registry path and, through Constants.id, as
        // the event id. For example, block.poplar_leaves.break is owned by POPLAR_LEAVES and lands
        // in ModContent.POPLAR_LEAVES_BREAK.
        sound(s, "block.poplar_leaves.break", POPLAR_LEAVES, ModContent.POPLAR_LEAVES_BREAK);
        sound(s, "block.poplar_leaves.hit", POPLAR_LEAVES, ModContent.POPLAR_LEAVES_HIT);
        sound(s, "block.poplar_leaves.fall", POPLAR_LEAVES, ModContent.POPLAR_LEAVES_FALL);
        sound(s, "block.poplar_leaves.place", POPLAR_LEAVES, ModContent.POPLAR_LEAVES_PLACE);
        sound(s, "block.poplar_leaves.step", POPLAR_LEAVES, ModContent.POPLAR_LEAVES_STEP);
        sound(s, "block.poplar_leaves.ambient", POPLAR_LEAVES, ModContent.POPLAR_LEAVES_AMBIENT);
        sound(s, "block.red_shrub.break", RED_SHRUB, ModContent.RED_SHRUB_BREAK);
        sound(s, "block.red_shrub.place", RED_SHRUB, ModContent.RED_SHRUB_PLACE);
        sound(s, "block.shelf_mushroom.break", SHELF_MUSHROOM, ModContent.SHELF_MUSHROOM_BREAK);
        sound(s, "block.shelf_mushroom.fall", SHELF_MUSHROOM, ModContent.SHELF_MUSHROOM_FALL);
        sound(s, "block.shelf_mushroom.place", SHELF_MUSHROOM, ModContent.SHELF_MUSHROOM_PLACE);
        sound(s, "block.shelf_mushroom.step", SHELF_MUSHROOM, ModContent.SHELF_MUSHROOM_STEP);
        sound(s, "block.shelf_mushroom.bounce", SHELF_MUSHROOM, ModContent.SHELF_MUSHROOM_BOUNCE);
        // One particle type per leaf color, each a new BackportParticleType(false). declareBlocks
        // hands these holders, not their values, to the matching PoplarLeavesBlock.
        s.particle("red_poplar_leaves", POPLAR_LEAVES, ParticleRenderKind.FALLING_LEAVES,
                () -> new BackportParticleType(false), ModContent.RED_POPLAR_LEAVES_PARTICLE);
        s.particle("orange_poplar_leaves", POPLAR_LEAVES, ParticleRenderKind.FALLING_LEAVES,
                () -> new BackportParticleType(false), ModContent.ORANGE_POPLAR_LEAVES_PARTICLE);
        s.particle("yellow_poplar_leaves", POPLAR_LEAVES, ParticleRenderKind.FALLING_LEAVES,
                () -> new BackportParticleType(false), ModContent.YELLOW_POPLAR_LEAVES_PARTICLE);
        // The later groups call get() on block holders filled in declareBlocks. For example, the
        // sign block entity reads POPLAR_SIGN and POPLAR_WALL_SIGN, and every block item reads its
        // block. Those suppliers therefore depend on the block declarations.
        declareBlocks(s);
        declareEntities(s);
        declareBlockEntities(s);
        declareItems(s);
        // The serializer is owned by MUSHROOM_STEW_RECIPE. The supplier returns the shared
        // INSTANCE, so every call yields the same object rather than a new serializer.
        s.add(class_7924.field_41216, "switching_shapeless", MUSHROOM_STEW_RECIPE,
                () -> SwitchingShapelessRecipeSerializer.INSTANCE, ModContent.SWITCHING_SHAPELESS_SERIALIZER);
    }

    @Override
    public void declareData(DataFragmentSink s) {
        // The bundle is selected by registrarId() and namespace(). Each loop forwards one family
        // to its sink method and wraps bundle.payload(entry) in a supplier, so a payload is read
        // only when the sink calls it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE)) {
            s.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL)) {
            s.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL)) {
            s.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.PARTICLE_DEFINITION)) {
            s.portedParticle(entry.targetId(), () -> bundle.payload(entry));
        }
        // Recipes, loot tables and advancements also pass entry.owner(). Blockstates, models and
        // particle definitions pass only the target id.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            s.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // The loot table sink takes a class_5321 key instead of a bare id. The key is built with
        // method_29179 from class_7924.field_50079 and the entry's target id.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            s.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                    () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            s.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        // Switching recipes pass entry.featureId() in place of an owner, alongside the target id.
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.SWITCHING_RECIPE)) {
            s.portedSwitchingRecipe(entry.targetId(), entry.featureId(), () -> bundle.payload(entry));
        }
        // Tags and lang come from the static rows and lists in this class, not from the bundle.
        declareTags(s);
        declareLang(s);
    }

    private static void declareBlocks(ContentSink s) {
        // The poplar_stairs factory further down reads POPLAR_PLANKS.get() for both its default
        // state and its copied settings, so it depends on this holder.
        block(s, "poplar_planks", POPLAR_WOOD_SET, () -> new class_2248(planks()), ModContent.POPLAR_PLANKS);
        block(s, "poplar_sapling", POPLAR_WOOD_SET, () -> new PoplarSaplingBlock(sapling()),
                ModContent.POPLAR_SAPLING);
        // The standing log's color depends on the block state, through log(). When the
        // class_2465.field_11459 value is field_11052 the color is field_15993; otherwise it is
        // field_16017. The stripped log passes field_15993 for both cases.
        block(s, "poplar_log", POPLAR_WOOD_SET,
                () -> new class_2465(log(class_3620.field_15993, class_3620.field_16017)), ModContent.POPLAR_LOG);
        block(s, "stripped_poplar_log", POPLAR_WOOD_SET,
                () -> new class_2465(log(class_3620.field_15993, class_3620.field_15993)),
                ModContent.STRIPPED_POPLAR_LOG);
        // The wood variants have one fixed color each: field_16017 for poplar_wood and field_15993
        // for stripped_poplar_wood.
        block(s, "poplar_wood", POPLAR_WOOD_SET, () -> new class_2465(wood(class_3620.field_16017)),
                ModContent.POPLAR_WOOD);
        block(s, "stripped_poplar_wood", POPLAR_WOOD_SET,
                () -> new class_2465(wood(class_3620.field_15993)), ModContent.STRIPPED_POPLAR_WOOD);
        block(s, "poplar_sign", POPLAR_WOOD_SET, () -> new PoplarSigns.Standing(sign()), ModContent.POPLAR_SIGN);
        // wallSign() copies from the standing block, so this supplier calls POPLAR_SIGN.get(). The
        // wall hanging sign follows the same pattern with POPLAR_HANGING_SIGN.
        block(s, "poplar_wall_sign", POPLAR_WOOD_SET,
                () -> new PoplarSigns.Wall(wallSign(ModContent.POPLAR_SIGN.get())),
                ModContent.POPLAR_WALL_SIGN);
        block(s, "poplar_hanging_sign", POPLAR_WOOD_SET,
                () -> new PoplarSigns.CeilingHanging(sign()),
                ModContent.POPLAR_HANGING_SIGN);
        block(s, "poplar_wall_hanging_sign", POPLAR_WOOD_SET,
                () -> new PoplarSigns.WallHanging(wallSign(ModContent.POPLAR_HANGING_SIGN.get())),
                ModContent.POPLAR_WALL_HANGING_SIGN);
        // The pressure plate, trapdoor, button and door all take PoplarWood.blockSetType(). The
        // fence gate instead takes PoplarWood.woodType().
        block(s, "poplar_pressure_plate", POPLAR_WOOD_SET,
                () -> new class_2440(PoplarWood.blockSetType(), pressurePlate()),
                ModContent.POPLAR_PRESSURE_PLATE);
        block(s, "poplar_trapdoor", POPLAR_WOOD_SET,
                () -> new class_2533(PoplarWood.blockSetType(), trapdoor()), ModContent.POPLAR_TRAPDOOR);
        // The pot is bound to the sapling block read from POPLAR_SAPLING.get(), so it depends on
        // the sapling declared above.
        block(s, "potted_poplar_sapling", POPLAR_WOOD_SET,
                () -> new class_2362(ModContent.POPLAR_SAPLING.get(), flowerPot()),
                ModContent.POTTED_POPLAR_SAPLING);
        block(s, "poplar_button", POPLAR_WOOD_SET,
                () -> new class_2269(PoplarWood.blockSetType(), 30, button()), ModContent.POPLAR_BUTTON);
        // Unlike the slab, the stairs copy settings from the planks block through method_55226
        // instead of calling planks(). The stairs also need the planks' default state from
        // method_9564.
        block(s, "poplar_stairs", POPLAR_WOOD_SET,
                () -> new class_2510(ModContent.POPLAR_PLANKS.get().method_9564(),
                        class_4970.class_2251.method_55226(ModContent.POPLAR_PLANKS.get())),
                ModContent.POPLAR_STAIRS);
        // The slab builds its settings from planks() directly instead of copying the planks block.
        block(s, "poplar_slab", POPLAR_WOOD_SET, () -> new class_2482(planks()), ModContent.POPLAR_SLAB);
        block(s, "poplar_fence_gate", POPLAR_WOOD_SET,
                () -> new class_2349(PoplarWood.woodType(), fenceGate()), ModContent.POPLAR_FENCE_GATE);
        block(s, "poplar_fence", POPLAR_WOOD_SET, () -> new class_2354(fence()), ModContent.POPLAR_FENCE);
        block(s, "poplar_door", POPLAR_WOOD_SET,
                () -> new class_2323(PoplarWood.blockSetType(), door()), ModContent.POPLAR_DOOR);
        // Each leaf color pairs its particle holder with leaves() called with its own color
        // constant. The three leaf blocks are otherwise identical.
        block(s, "red_poplar_leaves", POPLAR_LEAVES,
                () -> new PoplarLeavesBlock(ModContent.RED_POPLAR_LEAVES_PARTICLE,
                        leaves(class_3620.field_16020)), ModContent.RED_POPLAR_LEAVES);
        block(s, "orange_poplar_leaves", POPLAR_LEAVES,
                () -> new PoplarLeavesBlock(ModContent.ORANGE_POPLAR_LEAVES_PARTICLE,
                        leaves(class_3620.field_15987)), ModContent.ORANGE_POPLAR_LEAVES);
        block(s, "yellow_poplar_leaves", POPLAR_LEAVES,
                () -> new PoplarLeavesBlock(ModContent.YELLOW_POPLAR_LEAVES_PARTICLE,
                        leaves(class_3620.field_16010)), ModContent.YELLOW_POPLAR_LEAVES);
        // The shrub settings are built inline. Sound comes from PoplarSoundTypes.redShrub(), and
        // field_15971 goes to method_50012, as for the sapling.
        block(s, "red_shrub", RED_SHRUB, () -> new RedShrubBlock(class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_25702).method_51371().method_9634().method_9618()
                .method_9626(PoplarSoundTypes.redShrub()).method_50013().method_50012(class_3619.field_15971)),
                ModContent.RED_SHRUB);
        // The shelf mushroom uses PoplarSoundTypes.shelfMushroom() and method_22488, with no
        // strength call.
        block(s, "shelf_mushroom", SHELF_MUSHROOM,
                () -> new ShelfMushroomBlock(class_4970.class_2251.method_9637().method_31710(class_3620.field_16013)
                        .method_9626(PoplarSoundTypes.shelfMushroom()).method_22488()
                        .method_50012(class_3619.field_15971)),
                ModContent.SHELF_MUSHROOM);
        // Each ShapeFamilies spec carries its own path, owner, base block and block holder.
        // base().get() runs inside the supplier, so the base block is read when the shape block is
        // built, not while this loop runs.
        for (ShapeFamilies.ShapeSpec shape : ShapeFamilies.ALL) {
            // The stairs() flag picks the factory. Stairs copy the base with method_9630 and take
            // its default state from method_9564. Slabs copy it with method_55226.
            Supplier<class_2248> factory = shape.stairs()
                    ? () -> new class_2510(shape.base().get().method_9564(),
                            class_4970.class_2251.method_9630(shape.base().get()))
                    : () -> new class_2482(class_4970.class_2251.method_55226(shape.base().get()));
            block(s, shape.path(), shape.owner(), factory, shape.block());
        }
    }

    private static void declareEntities(ContentSink s) {
        // The two boat types share the builder values 1.375F and 0.5625F, 0.5625F and 10. They
        // differ in constructor, method_5905 string, holder and migration target, and each
        // migration target is built from the boat's own path.
        s.entityType("poplar_boat", POPLAR_WOOD_SET,
                () -> class_1299.class_1300.<PoplarBoats.Standard>method_5903(PoplarBoats.Standard::new,
                                class_1311.field_17715)
                        .method_17687(1.375F, 0.5625F).method_55687(0.5625F).method_27299(10).method_5905("boat"),
                ModContent.POPLAR_BOAT, migration("poplar_boat"));
        s.entityType("poplar_chest_boat", POPLAR_WOOD_SET,
                () -> class_1299.class_1300.<PoplarBoats.Chest>method_5903(PoplarBoats.Chest::new,
                                class_1311.field_17715)
                        .method_17687(1.375F, 0.5625F).method_55687(0.5625F).method_27299(10)
                        .method_5905("chest_boat"),
                ModContent.POPLAR_CHEST_BOAT, migration("poplar_chest_boat"));
    }

    private static void declareBlockEntities(ContentSink s) {
        // Each sign block entity type lists both its standing and its wall block, so both
        // placements share one type; the third argument is passed as null. Migration targets are
        // written out because minecraft:sign and minecraft:hanging_sign do not match the paths
        // poplar_sign and poplar_hanging_sign, which migration() would produce.
        s.blockEntityType("poplar_sign", POPLAR_WOOD_SET,
                () -> new class_2591<>(PoplarSigns.SignEntity::new,
                        Set.of(ModContent.POPLAR_SIGN.get(), ModContent.POPLAR_WALL_SIGN.get()), null),
                ModContent.POPLAR_SIGN_BE, MigrationTarget.toVanilla("minecraft:sign", "26.3"));
        s.blockEntityType("poplar_hanging_sign", POPLAR_WOOD_SET,
                () -> new class_2591<>(PoplarSigns.HangingSignEntity::new, Set.of(
                        ModContent.POPLAR_HANGING_SIGN.get(), ModContent.POPLAR_WALL_HANGING_SIGN.get()), null),
                ModContent.POPLAR_HANGING_SIGN_BE,
                MigrationTarget.toVanilla("minecraft:hanging_sign", "26.3"));
    }

    private static void declareItems(ContentSink s) {
        blockItem(s, "poplar_planks", POPLAR_WOOD_SET, ModContent.POPLAR_PLANKS, ModContent.POPLAR_PLANKS_ITEM);
        blockItem(s, "poplar_sapling", POPLAR_WOOD_SET, ModContent.POPLAR_SAPLING,
                ModContent.POPLAR_SAPLING_ITEM);
        blockItem(s, "poplar_log", POPLAR_WOOD_SET, ModContent.POPLAR_LOG, ModContent.POPLAR_LOG_ITEM);
        blockItem(s, "stripped_poplar_log", POPLAR_WOOD_SET, ModContent.STRIPPED_POPLAR_LOG,
                ModContent.STRIPPED_POPLAR_LOG_ITEM);
        blockItem(s, "poplar_wood", POPLAR_WOOD_SET, ModContent.POPLAR_WOOD, ModContent.POPLAR_WOOD_ITEM);
        blockItem(s, "stripped_poplar_wood", POPLAR_WOOD_SET, ModContent.STRIPPED_POPLAR_WOOD,
                ModContent.STRIPPED_POPLAR_WOOD_ITEM);
        // Sign items cannot go through blockItem, because each binds two blocks. class_1822 takes
        // its settings first and the blocks after; the hanging sign's class_7707 takes the blocks
        // first and the settings last. Both signs pass 16 to method_7889.
        s.item("poplar_sign", POPLAR_WOOD_SET,
                () -> new class_1822(new class_1792.class_1793().method_7889(16), ModContent.POPLAR_SIGN.get(),
                        ModContent.POPLAR_WALL_SIGN.get()),
                ModContent.POPLAR_SIGN_ITEM, migration("poplar_sign"));
        s.item("poplar_hanging_sign", POPLAR_WOOD_SET,
                () -> new class_7707(ModContent.POPLAR_HANGING_SIGN.get(),
                        ModContent.POPLAR_WALL_HANGING_SIGN.get(), new class_1792.class_1793().method_7889(16)),
                ModContent.POPLAR_HANGING_SIGN_ITEM, migration("poplar_hanging_sign"));
        blockItem(s, "poplar_pressure_plate", POPLAR_WOOD_SET, ModContent.POPLAR_PRESSURE_PLATE,
                ModContent.POPLAR_PRESSURE_PLATE_ITEM);
        blockItem(s, "poplar_trapdoor", POPLAR_WOOD_SET, ModContent.POPLAR_TRAPDOOR,
                ModContent.POPLAR_TRAPDOOR_ITEM);
        blockItem(s, "poplar_button", POPLAR_WOOD_SET, ModContent.POPLAR_BUTTON,
                ModContent.POPLAR_BUTTON_ITEM);
        blockItem(s, "poplar_stairs", POPLAR_WOOD_SET, ModContent.POPLAR_STAIRS,
                ModContent.POPLAR_STAIRS_ITEM);
        blockItem(s, "poplar_slab", POPLAR_WOOD_SET, ModContent.POPLAR_SLAB, ModContent.POPLAR_SLAB_ITEM);
        blockItem(s, "poplar_fence_gate", POPLAR_WOOD_SET, ModContent.POPLAR_FENCE_GATE,
                ModContent.POPLAR_FENCE_GATE_ITEM);
        blockItem(s, "poplar_fence", POPLAR_WOOD_SET, ModContent.POPLAR_FENCE, ModContent.POPLAR_FENCE_ITEM);
        // The door item is built as class_1765 instead of the class_1747 used by blockItem.
        s.item("poplar_door", POPLAR_WOOD_SET,
                () -> new class_1765(ModContent.POPLAR_DOOR.get(), new class_1792.class_1793()),
                ModContent.POPLAR_DOOR_ITEM, migration("poplar_door"));
        // Both boat items are PoplarBoats.ItemForm and pass 1 to method_7889. They differ only in
        // the boolean: false for poplar_boat, true for poplar_chest_boat.
        s.item("poplar_boat", POPLAR_WOOD_SET,
                () -> new PoplarBoats.ItemForm(false, new class_1792.class_1793().method_7889(1)),
                ModContent.POPLAR_BOAT_ITEM, migration("poplar_boat"));
        s.item("poplar_chest_boat", POPLAR_WOOD_SET,
                () -> new PoplarBoats.ItemForm(true, new class_1792.class_1793().method_7889(1)),
                ModContent.POPLAR_CHEST_BOAT_ITEM, migration("poplar_chest_boat"));
        blockItem(s, "red_poplar_leaves", POPLAR_LEAVES, ModContent.RED_POPLAR_LEAVES,
                ModContent.RED_POPLAR_LEAVES_ITEM);
        blockItem(s, "orange_poplar_leaves", POPLAR_LEAVES, ModContent.ORANGE_POPLAR_LEAVES,
                ModContent.ORANGE_POPLAR_LEAVES_ITEM);
        blockItem(s, "yellow_poplar_leaves", POPLAR_LEAVES, ModContent.YELLOW_POPLAR_LEAVES,
                ModContent.YELLOW_POPLAR_LEAVES_ITEM);
        blockItem(s, "red_shrub", RED_SHRUB, ModContent.RED_SHRUB, ModContent.RED_SHRUB_ITEM);
        blockItem(s, "shelf_mushroom", SHELF_MUSHROOM, ModContent.SHELF_MUSHROOM,
                ModContent.SHELF_MUSHROOM_ITEM);
        // Shape items reuse each spec's path and owner, so every shape block from declareBlocks
        // gets a matching item.
        for (ShapeFamilies.ShapeSpec shape : ShapeFamilies.ALL) {
            blockItem(s, shape.path(), shape.owner(), shape.block(), shape.item());
        }
        // order keeps counting across both loops. The fixed list takes positions 0 to 22, and the
        // first ShapeFamilies entry gets 23. The list names items, so the wall signs and the
        // potted sapling have no tab entry while both boats do.
        int order = 0;
        for (String path : List.of("poplar_planks", "poplar_sapling", "poplar_log", "stripped_poplar_log",
                "poplar_wood", "stripped_poplar_wood", "poplar_sign", "poplar_hanging_sign",
                "poplar_pressure_plate", "poplar_trapdoor", "poplar_button", "poplar_stairs", "poplar_slab",
                "poplar_fence_gate", "poplar_fence", "poplar_door", "poplar_boat", "poplar_chest_boat",
                "red_poplar_leaves", "orange_poplar_leaves", "yellow_poplar_leaves", "red_shrub",
                "shelf_mushroom")) {
            // ownerFor derives the owner from the path; for example, poplar_boat falls through to
            // POPLAR_WOOD_SET.
            s.creativeTabEntry(net.galvalor.brecher_backport.feature.GameDrop.WILDERNESS_BOUND,
                    ownerFor(path), net.galvalor.brecher_backport.Constants.id(path), order++);
        }
        // Shapes take their owner from the spec instead of ownerFor.
        for (ShapeFamilies.ShapeSpec shape : ShapeFamilies.ALL) {
            s.creativeTabEntry(net.galvalor.brecher_backport.feature.GameDrop.WILDERNESS_BOUND,
                    shape.owner(), net.galvalor.brecher_backport.Constants.id(shape.path()), order++);
        }
    }

    private static void declareTags(DataFragmentSink s) {
        tags(s, POPLAR_WOOD_SET, WOOD_TAGS);
        tags(s, POPLAR_LEAVES, LEAF_TAGS);
        tags(s, RED_SHRUB, SHRUB_TAGS);
        tags(s, WOOL_STAIRS_SLABS, WOOL_SHAPE_TAGS);
        tags(s, CONCRETE_STAIRS_SLABS, CONCRETE_SHAPE_TAGS);
        // The mushrooms item tag is owned by the stew feature, not by SHELF_MUSHROOM. The two
        // plain mushrooms are built with method_60656, while the shelf mushroom uses Constants.id.
        s.tag(MUSHROOM_STEW_RECIPE, MUSHROOMS_ITEM,
                class_2960.method_60656("brown_mushroom"));
        s.tag(MUSHROOM_STEW_RECIPE, MUSHROOMS_ITEM,
                class_2960.method_60656("red_mushroom"));
        s.tag(MUSHROOM_STEW_RECIPE, MUSHROOMS_ITEM,
                net.galvalor.brecher_backport.Constants.id(SHELF_MUSHROOM));
    }

    /**
     * Writes each row's element ids with s.tag and its referenced tags with s.tagReference, all
     * under one owner. Rows from elements() have an empty reference list, and rows from
     * reference() have an empty element list.
     */
    private static void tags(
            DataFragmentSink s, String owner, List<TagContribution> rows) {
        for (TagContribution row : rows) {
            for (class_2960 element : row.elements()) {
                s.tag(owner, row.tag(), element);
            }
            for (class_6862<?> reference : row.references()) {
                s.tagReference(owner, row.tag(), reference);
            }
        }
    }

    private static void declareLang(DataFragmentSink s) {
        // Covers every block path, including the wall signs and the potted sapling that have no
        // tab entry. The key is block.brecher_backport. followed by the path, and title() builds
        // the text; for example, poplar_wall_hanging_sign becomes Poplar Wall Hanging Sign.
        for (String path : List.of("poplar_planks", "poplar_sapling", "poplar_log", "stripped_poplar_log",
                "poplar_wood", "stripped_poplar_wood", "poplar_sign", "poplar_hanging_sign",
                "poplar_wall_sign", "poplar_wall_hanging_sign", "poplar_pressure_plate", "poplar_trapdoor",
                "potted_poplar_sapling", "poplar_button", "poplar_stairs", "poplar_slab", "poplar_fence_gate",
                "poplar_fence", "poplar_door", "red_poplar_leaves", "orange_poplar_leaves",
                "yellow_poplar_leaves", "red_shrub", "shelf_mushroom")) {
            s.lang("block.brecher_backport." + path, title(path));
        }
        // The boat names are written out because title("poplar_chest_boat") would give Poplar
        // Chest Boat, not Poplar Boat with Chest. Each boat needs both an item key and an entity
        // key.
        s.lang("item.brecher_backport.poplar_boat", "Poplar Boat");
        s.lang("item.brecher_backport.poplar_chest_boat", "Poplar Boat with Chest");
        s.lang("entity.brecher_backport.poplar_boat", "Poplar Boat");
        s.lang("entity.brecher_backport.poplar_chest_boat", "Poplar Boat with Chest");
        for (ShapeFamilies.ShapeSpec shape : ShapeFamilies.ALL) {
            s.lang("block.brecher_backport." + shape.path(), title(shape.path()));
        }
        // Only these two sound events get subtitle keys here.
        s.lang("subtitles.block.poplar_leaves.ambient", "Poplar leaves rustle");
        s.lang("subtitles.block.shelf_mushroom.bounce", "Shelf Mushroom bounces");
    }

    private static void sound(
            ContentSink s, String path, String owner, ModContent.Holder<class_3414> holder) {
        // Registers into class_7924.field_41225 with the event built by class_3414.method_47908
        // from Constants.id(path), so the event id and the registry path share the same path.
        s.add(class_7924.field_41225, path, owner,
                () -> class_3414.method_47908(net.galvalor.brecher_backport.Constants.id(path)), holder);
    }

    private static void block(ContentSink s, String path, String owner,
            Supplier<class_2248> factory, ModContent.Holder<class_2248> holder) {
        // Every block's migration target comes from its own path. The shape blocks also go through
        // here, so theirs do too.
        s.block(path, owner, factory, holder, migration(path));
    }

    private static void blockItem(ContentSink s, String path, String owner,
            ModContent.Holder<class_2248> block, ModContent.Holder<class_1792> item) {
        // Each block item is a class_1747 with default class_1792.class_1793 settings. block.get()
        // runs inside the supplier, so the block holder must be resolvable when the item is built.
        s.item(path, owner, () -> new class_1747(block.get(), new class_1792.class_1793()), item, migration(path));
    }

    private static MigrationTarget migration(String path) {
        // Prefixes the path with minecraft: and pairs it with the fixed string 26.3; for example,
        // poplar_door gives minecraft:poplar_door.
        return MigrationTarget.toVanilla("minecraft:" + path, "26.3");
    }

    private static String ownerFor(String path) {
        // The suffix test catches all three leaf colors, such as orange_poplar_leaves. Any path
        // that is neither a leaf, red_shrub nor shelf_mushroom, including both boats, falls back
        // to the wood set.
        if (path.endsWith("poplar_leaves")) {
            return POPLAR_LEAVES;
        }
        if (path.equals("red_shrub")) {
            return RED_SHRUB;
        }
        if (path.equals("shelf_mushroom")) {
            return SHELF_MUSHROOM;
        }
        return POPLAR_WOOD_SET;
    }

    private static TagContribution elements(
            class_6862<?> tag, String... paths) {
        // Maps each path through Constants.id into the element list and leaves the references
        // empty. With no paths, the row adds nothing to the tag.
        return new TagContribution(tag, java.util.Arrays.stream(paths)
                .map(net.galvalor.brecher_backport.Constants::id).toList(), List.of());
    }

    /**
     * Builds a row with no elements and exactly one referenced tag; rows that share a tag can add
     * further references.
     */
    private static TagContribution reference(class_6862<?> tag, class_6862<?> reference) {
        return new TagContribution(tag, List.of(), List.of(reference));
    }

    private static Set<class_6862<?>> keysOf(List<TagContribution> rows) {
        // A LinkedHashSet drops repeated tags but keeps first-seen order. The two field_38835 rows
        // in WOOL_SHAPE_TAGS therefore yield a single key.
        Set<class_6862<?>> keys = new LinkedHashSet<>();
        for (TagContribution row : rows) {
            keys.add(row.tag());
        }
        return keys;
    }

    private static String[] shapePaths(String material, String... shapes) {
        // The colors form the outer loop and the shapes the inner loop, joined as
        // color_material_shape. If COLORS began with red, shapePaths("concrete", "stairs", "slab")
        // would start red_concrete_stairs, red_concrete_slab, then move to the next color.
        return ShapeFamilies.COLORS.stream()
                .flatMap(color -> java.util.Arrays.stream(shapes)
                        .map(shape -> color + "_" + material + "_" + shape))
                .toArray(String[]::new);
    }

    private static class_6862<class_2248> blockTag(String path) {
        // Both tag helpers build the id with class_2960.method_60656 from the same path. Only the
        // registry key differs: field_41254 for blocks and field_41197 for items.
        return class_6862.method_40092(class_7924.field_41254, class_2960.method_60656(path));
    }

    private static class_6862<class_1792> itemTag(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }

    private static String title(String path) {
        StringBuilder result = new StringBuilder();
        // Splits on underscores, uppercases the first character of each part and joins the parts
        // with single spaces; stripped_poplar_log becomes Stripped Poplar Log. Every part must be
        // non-empty, since charAt(0) on an empty part throws.
        for (String part : path.split("_")) {
            result.append(result.isEmpty() ? "" : " ")
                    .append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return result.toString();
    }

    private static class_4970.class_2251 base(class_3620 c, float h, float r) {
        // Shared settings: color c, instrument class_2766.field_12651, h and r passed to
        // method_9629, sound class_2498.field_11547, then method_50013. planks(), fence() and
        // fenceGate() all call this with field_15993, 2 and 3.
        return class_4970.class_2251.method_9637().method_31710(c).method_51368(class_2766.field_12651)
                .method_9629(h, r).method_9626(class_2498.field_11547).method_50013();
    }

    private static class_4970.class_2251 planks() {
        return base(class_3620.field_15993, 2, 3);
    }

    private static class_4970.class_2251 wood(class_3620 c) {
        // Same instrument, sound and method_50013 as base(), but passes a single 2.0F to
        // method_9632 instead of two values to method_9629.
        return class_4970.class_2251.method_9637().method_31710(c).method_51368(class_2766.field_12651)
                .method_9632(2.0F).method_9626(class_2498.field_11547).method_50013();
    }

    private static class_4970.class_2251 log(class_3620 top, class_3620 side) {
        // method_51520 takes a per-state function instead of a fixed color, reading
        // class_2465.field_11459 from each state to choose top or side. The rest matches wood().
        return class_4970.class_2251.method_9637().method_51520(state -> state
                .method_11654(class_2465.field_11459) == class_2350.class_2351.field_11052 ? top : side)
                .method_51368(class_2766.field_12651).method_9632(2.0F).method_9626(class_2498.field_11547)
                .method_50013();
    }

    private static class_4970.class_2251 sapling() {
        // Sapling settings: color field_16005, method_9634, method_9640, method_9618, sound
        // field_11535, and field_15971 passed to method_50012.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9634()
                .method_9640().method_9618().method_9626(class_2498.field_11535).method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 leaves(class_3620 c) {
        // The spawn predicate returns true only for the entity types class_1299.field_6081 and
        // field_6104. The three three-argument predicates always return false. The color and the
        // PoplarSoundTypes.leaves() sound are the only inputs the caller varies.
        return class_4970.class_2251.method_9637().method_31710(c).method_9632(0.2F).method_9640()
                .method_9626(PoplarSoundTypes.leaves()).method_22488()
                .method_26235((s, g, p, t) -> t == class_1299.field_6081
                        || t == class_1299.field_6104)
                .method_26243((s, g, p) -> false).method_26245((s, g, p) -> false).method_50013()
                .method_50012(class_3619.field_15971).method_26236((s, g, p) -> false);
    }

    private static class_4970.class_2251 sign() {
        // Both sign() and wallSign() use color field_15993, method_51369, the same instrument,
        // method_9634 and 1.0F.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15993).method_51369()
                .method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013();
    }

    private static class_4970.class_2251 wallSign(class_2248 standing) {
        // Starts from method_16228(standing) and then repeats the steps of sign(). The caller must
        // therefore pass an already built standing block.
        return class_4970.class_2251.method_9637().method_16228(standing).method_31710(class_3620.field_15993)
                .method_51369().method_51368(class_2766.field_12651).method_9634().method_9632(1.0F).method_50013();
    }

    /**
     * Matches the sign settings except for 0.5F, plus method_50012 with field_15971.
     */
    private static class_4970.class_2251 pressurePlate() {
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15993).method_51369()
                .method_51368(class_2766.field_12651).method_9634().method_9632(0.5F)
                .method_50013().method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 trapdoor() {
        // The spawn predicate always returns false. 3.0F and method_22488 are shared with door().
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15993)
                .method_51368(class_2766.field_12651).method_9632(3.0F)
                .method_22488().method_26235((s, g, p, t) -> false).method_50013();
    }

    private static class_4970.class_2251 flowerPot() {
        // Sets no color, sound or strength.
        return class_4970.class_2251.method_9637().method_9618()
                .method_22488().method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 button() {
        // Sets no color, sound or instrument.
        return class_4970.class_2251.method_9637().method_9634().method_9632(0.5F)
                .method_50012(class_3619.field_15971);
    }

    private static class_4970.class_2251 fenceGate() {
        // Identical to fence() except for the trailing method_51369.
        return base(class_3620.field_15993, 2, 3).method_51369();
    }

    /**
     * Builds the same settings as planks(), through the same base call.
     */
    private static class_4970.class_2251 fence() {
        return base(class_3620.field_15993, 2, 3);
    }

    private static class_4970.class_2251 door() {
        // Same color, instrument, 3.0F and method_22488 as trapdoor(), with method_50012 in place
        // of the spawn predicate.
        return class_4970.class_2251.method_9637().method_31710(class_3620.field_15993)
                .method_51368(class_2766.field_12651).method_9632(3.0F).method_22488().method_50013()
                .method_50012(class_3619.field_15971);
    }

    /**
     * One tag row, holding a tag, the element ids to add and the tags to nest in it. elements()
     * fills only the id list, and reference() fills only the reference list.
     */
    private record TagContribution(class_6862<?> tag,
            List<class_2960> elements,
            List<class_6862<?>> references) {
    }
}
