/*
 * Declares the pale moss and eyeblossom content: two features with their gate contracts, then the
 * sounds, trail particle, blocks, items and creative-tab slots, then the data behind them.
 * declareContent passes every object to the ContentSink as a supplier, together with a ModContent
 * holder and the id of the feature that owns it. Later factories, such as the potted eyeblossoms,
 * read earlier holders through get(). declareData loads a PortBundle keyed by registrarId() and
 * forwards its entries as lazy suppliers. It then adds the wandering trades and the fixed tags and
 * lang strings from declareStaticData. The strings PALE_MOSS and EYEBLOSSOM tie each content
 * object, tag and trade to the feature and gate contract of the same name.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.flora;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.particle.BackportTrailParticleType;
import net.galvalor.brecher_backport.content.particle.ParticleRenderKind;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomFlowerPotBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleHangingMossBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleMossBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleMossCarpetBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.trade.GardenAwakensWanderingTrades;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GardenFloraRegistrar implements ContentRegistrar {
    public static final String PALE_MOSS = "pale_moss";
    public static final String EYEBLOSSOM = "eyeblossom";
    /**
     * Key handed to PaleMossBlock when it is built. Its path is one of the two configured-feature
     * paths that declareData requires from the bundle, so the key and the shipped feature data
     * match by name.
     */
    public static final class_5321<class_2975<?, ?>> PALE_MOSS_PATCH_BONEMEAL = class_5321.method_29179(
            class_7924.field_41239, Constants.id("pale_moss_patch_bonemeal")
    );
    /**
     * Same registry as PALE_MOSS_PATCH_BONEMEAL; its path is the other configured-feature entry
     * that declareData requires.
     */
    public static final class_5321<class_2975<?, ?>> PALE_MOSS_VEGETATION = class_5321.method_29179(
            class_7924.field_41239, Constants.id("pale_moss_vegetation")
    );
    public static final class_6862<class_2248> PALE_OAK_LOGS = class_6862.method_40092(
            class_7924.field_41254, Constants.id("pale_oak_logs")
    );
    /**
     * Mod-namespaced block tag that is filled only by declareStaticData and mirrored in the
     * eyeblossom gate contract.
     */
    public static final class_6862<class_2248> BEE_ATTRACTIVE = class_6862.method_40092(
            class_7924.field_41254, Constants.id("bee_attractive")
    );
    /**
     * Bare vanilla paths. declareStaticData turns each one into an id with class_2960.method_60656
     * and adds it to BEE_ATTRACTIVE, so the tag holds these flowers alongside the open eyeblossom.
     */
    private static final List<String> BEE_ATTRACTIVE_VANILLA = List.of(
            "dandelion", "poppy", "blue_orchid", "allium", "azure_bluet", "red_tulip", "orange_tulip",
            "white_tulip", "pink_tulip", "oxeye_daisy", "cornflower", "lily_of_the_valley", "wither_rose",
            "torchflower", "sunflower", "lilac", "peony", "rose_bush", "pitcher_plant", "flowering_azalea_leaves",
            "flowering_azalea", "mangrove_propagule", "cherry_leaves", "pink_petals", "chorus_flower", "spore_blossom"
    );

    @Override
    public String registrarId() {
        // This is also the key that declareData passes to PortBundle.load, so renaming it changes
        // which bundle is read.
        return "garden_flora";
    }

    @Override
    public List<BackportFeature> features() {
        // Both features share one drop and the BLOCKS category through feature(). Their ids must
        // equal the owner strings used by the gate contracts and by every content declaration
        // below.
        return List.of(
                feature(PALE_MOSS, "Backports pale moss, carpet, and hanging moss."),
                feature(EYEBLOSSOM, "Backports open and closed eyeblossoms.")
        );
    }

    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.GARDEN_AWAKENS, FeatureCategory.BLOCKS)
                .description(description)
                .build();
    }

    @Override
    public List<GateContract> gateContracts() {
        // Each contract's mirrored-tag list names exactly the tags that declareStaticData fills
        // for that feature: six for pale moss, five for eyeblossom. Behaviour tests come in
        // active/inert pairs, plus one pale moss structure test. Only pale moss carries
        // GENERATION.
        return List.of(
                GateContract.builder(PALE_MOSS)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS, GatePolicy.GENERATION)
                        .vanillaMirroredTag(class_3481.field_43170, class_3481.field_29822, class_3481.field_33714,
                                class_3481.field_44470, class_3481.field_42607, class_3489.field_36269)
                        .behaviorTest("pale_moss_bonemeal_active", "pale_moss_bonemeal_inert",
                                "pale_moss_carpet_growth_active", "pale_moss_carpet_growth_inert",
                                "pale_hanging_moss_growth_active", "pale_hanging_moss_growth_inert",
                                "pale_moss_structure_survives")
                        .build(),
                GateContract.builder(EYEBLOSSOM)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                        .vanillaMirroredTag(class_3481.field_15470, class_3481.field_15480, BEE_ATTRACTIVE,
                                class_3489.field_49942, class_3489.field_15543)
                        .behaviorTest("eyeblossom_day_night_active", "eyeblossom_day_night_inert",
                                "eyeblossom_potted_active", "eyeblossom_potted_inert",
                                "eyeblossom_bee_poison_active", "eyeblossom_bee_poison_inert")
                        .build()
        );
    }

    @Override
    public void declareContent(ContentSink s) {
        // See sound(): the dotted path serves as both the registry path and the event id.
        sound(s, "block.pale_hanging_moss.idle", PALE_MOSS, ModContent.PALE_HANGING_MOSS_IDLE);
        sound(s, "block.eyeblossom.open_long", EYEBLOSSOM, ModContent.EYEBLOSSOM_OPEN_LONG);
        sound(s, "block.eyeblossom.open", EYEBLOSSOM, ModContent.EYEBLOSSOM_OPEN);
        sound(s, "block.eyeblossom.close_long", EYEBLOSSOM, ModContent.EYEBLOSSOM_CLOSE_LONG);
        sound(s, "block.eyeblossom.close", EYEBLOSSOM, ModContent.EYEBLOSSOM_CLOSE);
        sound(s, "block.eyeblossom.idle", EYEBLOSSOM, ModContent.EYEBLOSSOM_IDLE);
        // The particle type is built with false only when the sink invokes the supplier.
        s.particle("trail", EYEBLOSSOM, ParticleRenderKind.TRAIL,
                () -> new BackportTrailParticleType(false), ModContent.TRAIL_PARTICLE);

        // No block is built here, only suppliers. The two eyeblossom blocks differ only in Type
        // and map colour constant.
        block(s, "pale_moss_block", PALE_MOSS, () -> new PaleMossBlock(PALE_MOSS_PATCH_BONEMEAL, mossProperties()), ModContent.PALE_MOSS_BLOCK);
        block(s, "pale_moss_carpet", PALE_MOSS, () -> new PaleMossCarpetBlock(mossCarpetProperties()), ModContent.PALE_MOSS_CARPET);
        block(s, "pale_hanging_moss", PALE_MOSS, () -> new PaleHangingMossBlock(hangingMossProperties()), ModContent.PALE_HANGING_MOSS);
        block(s, "open_eyeblossom", EYEBLOSSOM, () -> new EyeblossomBlock(EyeblossomBlock.Type.OPEN, eyeblossomProperties(class_3620.field_15987)), ModContent.OPEN_EYEBLOSSOM);
        block(s, "closed_eyeblossom", EYEBLOSSOM, () -> new EyeblossomBlock(EyeblossomBlock.Type.CLOSED, eyeblossomProperties(class_3620.field_16005)), ModContent.CLOSED_EYEBLOSSOM);
        // The pot factory calls get() on the flower's holder when it runs, so the matching
        // eyeblossom block must already exist. Declaring it above keeps it first if the sink
        // builds in declaration order.
        block(s, "potted_open_eyeblossom", EYEBLOSSOM, () -> new EyeblossomFlowerPotBlock(ModContent.OPEN_EYEBLOSSOM.get(), flowerPotProperties()), ModContent.POTTED_OPEN_EYEBLOSSOM);
        block(s, "potted_closed_eyeblossom", EYEBLOSSOM, () -> new EyeblossomFlowerPotBlock(ModContent.CLOSED_EYEBLOSSOM.get(), flowerPotProperties()), ModContent.POTTED_CLOSED_EYEBLOSSOM);

        // Five items for seven blocks: the potted blocks get none. Each item reads its block from
        // the holder inside the supplier.
        item(s, "pale_moss_block", PALE_MOSS, ModContent.PALE_MOSS_BLOCK, ModContent.PALE_MOSS_BLOCK_ITEM);
        item(s, "pale_moss_carpet", PALE_MOSS, ModContent.PALE_MOSS_CARPET, ModContent.PALE_MOSS_CARPET_ITEM);
        item(s, "pale_hanging_moss", PALE_MOSS, ModContent.PALE_HANGING_MOSS, ModContent.PALE_HANGING_MOSS_ITEM);
        item(s, "open_eyeblossom", EYEBLOSSOM, ModContent.OPEN_EYEBLOSSOM, ModContent.OPEN_EYEBLOSSOM_ITEM);
        item(s, "closed_eyeblossom", EYEBLOSSOM, ModContent.CLOSED_EYEBLOSSOM, ModContent.CLOSED_EYEBLOSSOM_ITEM);
        // Tab positions continue from 27 in list order: pale_moss_block 27, pale_moss_carpet 28,
        // pale_hanging_moss 29, open_eyeblossom 30, closed_eyeblossom 31. Inserting an entry
        // shifts every later one.
        int order = 27;
        for (String path : List.of("pale_moss_block", "pale_moss_carpet", "pale_hanging_moss")) {
            s.creativeTabEntry(GameDrop.GARDEN_AWAKENS, PALE_MOSS, Constants.id(path), order++);
        }
        for (String path : List.of("open_eyeblossom", "closed_eyeblossom")) {
            s.creativeTabEntry(GameDrop.GARDEN_AWAKENS, EYEBLOSSOM, Constants.id(path), order++);
        }
    }

    @Override
    public void declareData(DataFragmentSink s) {
        // Each family loop below forwards every entry of its family. A payload is read only when
        // the sink calls the supplier.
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
        // Configured features are looked up by path in this fixed order rather than forwarded
        // wholesale. If either path is missing, orElseThrow raises NoSuchElementException and
        // declaration stops. Other configured-feature entries in the bundle are not forwarded.
        List<PortBundle.Entry> configured = bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE);
        for (String path : List.of("pale_moss_vegetation", "pale_moss_patch_bonemeal")) {
            PortBundle.Entry entry = configured.stream()
                    .filter(candidate -> candidate.targetId().method_12832().equals(path))
                    .findFirst()
                    .orElseThrow();
            s.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE)) {
            s.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE)) {
            // Loot tables take a registry key, so the entry id is wrapped with
            // class_5321.method_29179 in the field_50079 registry.
            s.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        }
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT)) {
            s.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (GardenAwakensWanderingTrades.Declaration declaration : GardenFloraWanderingTrades.declarations()) {
            // An identity check, which works because declarations() returns the static instances.
            // The open eyeblossom trade belongs to EYEBLOSSOM, and any other declaration is
            // assigned to PALE_MOSS.
            String owner = declaration == GardenFloraWanderingTrades.OPEN_EYEBLOSSOM ? EYEBLOSSOM : PALE_MOSS;
            s.wanderingTrade(owner, declaration.contributionId(), declaration.pool(), () -> declaration);
        }
        // Fixed tags and lang strings come last and do not depend on the bundle.
        declareStaticData(s);
    }

    /**
     * Static and needing only a sink. Tag members are given as ids, so no block has to be resolved
     * here. Every tag entry is attributed to one feature id.
     */
    static void declareStaticData(DataFragmentSink s) {
        s.tag(PALE_MOSS, class_3481.field_43170, Constants.id("pale_moss_carpet"));
        s.tag(PALE_MOSS, class_3481.field_29822, Constants.id("pale_moss_block"));
        s.tag(PALE_MOSS, class_3481.field_33714, Constants.id("pale_moss_block"));
        s.tag(PALE_MOSS, class_3481.field_33714, Constants.id("pale_moss_carpet"));
        s.tag(PALE_MOSS, class_3481.field_44470, Constants.id("pale_moss_carpet"));
        s.tag(PALE_MOSS, class_3481.field_42607, Constants.id("pale_moss_block"));
        s.tag(PALE_MOSS, class_3489.field_36269, Constants.id("pale_moss_block"));
        s.tag(EYEBLOSSOM, class_3481.field_15470, Constants.id("potted_open_eyeblossom"));
        s.tag(EYEBLOSSOM, class_3481.field_15470, Constants.id("potted_closed_eyeblossom"));
        s.tag(EYEBLOSSOM, class_3481.field_15480, Constants.id("open_eyeblossom"));
        s.tag(EYEBLOSSOM, class_3481.field_15480, Constants.id("closed_eyeblossom"));
        // Only the open eyeblossom joins BEE_ATTRACTIVE, while both eyeblossoms enter field_15480
        // and field_15543.
        s.tag(EYEBLOSSOM, BEE_ATTRACTIVE, Constants.id("open_eyeblossom"));
        for (String vanilla : BEE_ATTRACTIVE_VANILLA) {
            s.tag(EYEBLOSSOM, BEE_ATTRACTIVE, class_2960.method_60656(vanilla));
        }
        // These two members use the mod namespace rather than vanilla.
        s.tag(EYEBLOSSOM, BEE_ATTRACTIVE, Constants.id("wildflowers"));
        s.tag(EYEBLOSSOM, BEE_ATTRACTIVE, Constants.id("cactus_flower"));
        s.tag(EYEBLOSSOM, class_3489.field_49942, Constants.id("open_eyeblossom"));
        s.tag(EYEBLOSSOM, class_3489.field_15543, Constants.id("open_eyeblossom"));
        s.tag(EYEBLOSSOM, class_3489.field_15543, Constants.id("closed_eyeblossom"));
        // Block lang keys follow block.brecher_backport.<path> for the seven declared blocks.
        s.lang("block.brecher_backport.pale_moss_block", "Pale Moss Block");
        s.lang("block.brecher_backport.pale_moss_carpet", "Pale Moss Carpet");
        s.lang("block.brecher_backport.pale_hanging_moss", "Pale Hanging Moss");
        s.lang("block.brecher_backport.open_eyeblossom", "Open Eyeblossom");
        s.lang("block.brecher_backport.closed_eyeblossom", "Closed Eyeblossom");
        s.lang("block.brecher_backport.potted_open_eyeblossom", "Potted Open Eyeblossom");
        s.lang("block.brecher_backport.potted_closed_eyeblossom", "Potted Closed Eyeblossom");
        s.lang("subtitles.block.eyeblossom.open", "Eyeblossom opens");
        s.lang("subtitles.block.eyeblossom.close", "Eyeblossom closes");
        s.lang("subtitles.ambient.sound", "Eerie noise");
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return GardenFloraGameTestLogic.descriptors();
    }

    /**
     * Registers into the field_41225 registry. The supplier creates the event from
     * Constants.id(path), so block.eyeblossom.open becomes an event with that path in the mod
     * namespace.
     */
    private static void sound(ContentSink s, String path, String owner, ModContent.Holder<class_3414> holder) {
        s.add(class_7924.field_41225, path, owner, () -> class_3414.method_47908(Constants.id(path)), holder);
    }

    /**
     * Every block gets a migration target made by prefixing minecraft: to its path, e.g.
     * potted_open_eyeblossom maps to minecraft:potted_open_eyeblossom.
     */
    private static void block(ContentSink s, String path, String owner, Supplier<class_2248> factory, ModContent.Holder<class_2248> holder) {
        s.block(path, owner, factory, holder, MigrationTarget.toVanilla("minecraft:" + path, "1.21.4"));
    }

    /**
     * The item path equals the block path, with the same minecraft: migration mapping. The block
     * comes from its holder inside the supplier, so it must exist when the sink runs it.
     */
    private static void item(ContentSink s, String path, String owner, ModContent.Holder<class_2248> block, ModContent.Holder<class_1792> item) {
        s.item(path, owner, () -> new class_1747(block.get(), new class_1792.class_1793()), item,
                MigrationTarget.toVanilla("minecraft:" + path, "1.21.4"));
    }

    /**
     * All three moss property sets share map colour field_15993 and the same class_3619 constant.
     * This block version sets 0.1F and sound group field_28697.
     */
    private static class_4970.class_2251 mossProperties() {
        return class_4970.class_2251.method_9637().method_50013().method_31710(class_3620.field_15993).method_9632(0.1F).method_9626(class_2498.field_28697).method_50012(class_3619.field_15971);
    }

    /**
     * Same as mossProperties except for sound group field_28696 and the trailing method_22488
     * call.
     */
    private static class_4970.class_2251 mossCarpetProperties() {
        return class_4970.class_2251.method_9637().method_50013().method_31710(class_3620.field_15993).method_9632(0.1F).method_9626(class_2498.field_28696).method_50012(class_3619.field_15971).method_22488();
    }

    /**
     * Calls method_9634 instead of setting 0.1F, and shares the carpet's sound group.
     */
    private static class_4970.class_2251 hangingMossProperties() {
        return class_4970.class_2251.method_9637().method_50013().method_31710(class_3620.field_15993).method_9634().method_9626(class_2498.field_28696).method_50012(class_3619.field_15971);
    }

    /**
     * The map colour is the only input, so open and closed eyeblossoms differ only there. Both get
     * the same class_2250 constant and trailing settings.
     */
    private static class_4970.class_2251 eyeblossomProperties(class_3620 color) {
        return class_4970.class_2251.method_9637().method_31710(color).method_9634().method_9618().method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657).method_50012(class_3619.field_15971).method_9640();
    }

    /**
     * Copies the settings of field_10495 and then adds method_9640, the same call that ends the
     * eyeblossom properties.
     */
    private static class_4970.class_2251 flowerPotProperties() {
        return class_4970.class_2251.method_55226(class_2246.field_10495).method_9640();
    }
}
