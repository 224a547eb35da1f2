/*
 * Declares the copper golem statue feature for the backport's registrar framework. declareContent
 * queues sounds, the statue blocks, one item per block, a single block entity type shared by every
 * block, and an oxidation family, all as suppliers passed to the sink. declareData forwards ported
 * bundle entries and adds tags and English names. The lists SOUND_PATHS/SOUND_HOLDERS and
 * BLOCK_PATHS/BLOCKS/ITEMS are read in parallel by index, so their order ties sounds, blocks,
 * items, creative tab slots and oxidation stages together.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3481;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5955;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9275;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.MigrationTarget;
import net.galvalor.brecher_backport.content.oxidation.OxidationFamily;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class CopperGolemStatueRegistrar implements ContentRegistrar {
    public static final String FEATURE = "copper_golem_statue";
    /**
     * Both tags use the same id path, one keyed to the block registry and one to the item
     * registry; declareData adds every BLOCK_PATHS id to both.
     */
    public static final class_6862<class_2248> BLOCK_COPPER_GOLEM_STATUES = class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("copper_golem_statues"));
    public static final class_6862<class_1792> ITEM_COPPER_GOLEM_STATUES = class_6862.method_40092(class_7924.field_41197, class_2960.method_60656("copper_golem_statues"));
    /**
     * Parallel to SOUND_HOLDERS: declareContent pairs the two lists by index, so they must keep
     * the same length and order.
     */
    private static final List<String> SOUND_PATHS = List.of("block.copper_golem_statue.break", "block.copper_golem_statue.place", "block.copper_golem_statue.hit", "block.copper_golem_statue.step", "block.copper_golem_statue.fall", "entity.copper_golem_become_statue");
    private static final List<ModContent.Holder<class_3414>> SOUND_HOLDERS = List.of(CopperGolemStatueContent.BREAK, CopperGolemStatueContent.PLACE, CopperGolemStatueContent.HIT, CopperGolemStatueContent.STEP, CopperGolemStatueContent.FALL, CopperGolemStatueContent.BECOME_STATUE);

    @Override public String registrarId() { return FEATURE; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature.builder(FEATURE, GameDrop.COPPER_AGE, FeatureCategory.BLOCKS).description("Backports the poseable and weathering copper golem statue family.").build());
    }

    /**
     * The behavior tests come in active/inert pairs for pose, comparator, oxidation and
     * persistence, one of each per aspect.
     */
    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION, GatePolicy.ACTIVE_MECHANICS)
                .vanillaMirroredTag(BLOCK_COPPER_GOLEM_STATUES, ITEM_COPPER_GOLEM_STATUES, class_3481.field_33715)
                .behaviorTest("statue_pose_active", "statue_pose_inert", "statue_comparator_active", "statue_comparator_inert",
                        "statue_oxidation_active", "statue_oxidation_inert", "statue_persistence_active", "statue_persistence_inert")
                .build());
    }

    @Override public void declareContent(ContentSink sink) {
        // Each id is computed outside the supplier, so the lambda captures a fixed value rather
        // than the changing loop index.
        for (int index = 0; index < SOUND_PATHS.size(); index++) {
            String path = SOUND_PATHS.get(index); class_2960 id = Constants.id(path);
            sink.add(class_7924.field_41225, path, FEATURE, () -> class_3414.method_47908(id), SOUND_HOLDERS.get(index));
        }
        // Stage index i (0 to 3) selects ages[i] and properties(i); for example index 5 gives
        // captured - 4 = 1, so it gets ages[1] and the stage-1 map color, matching the weathering
        // block at index 1.
        class_5955.class_5811[] ages = class_5955.class_5811.values();
        for (int index = 0; index < CopperGolemStatueContent.BLOCK_PATHS.size(); index++) {
            // captured is an effectively final copy of index, needed because the supplier lambda
            // runs later and cannot capture the mutating loop variable.
            int captured = index; String path = CopperGolemStatueContent.BLOCK_PATHS.get(index);
            // The first four paths weather; the remaining four are the waxed, non-weathering variants.
            sink.block(path, FEATURE, () -> captured < 4 ? new WeatheringCopperGolemStatueBlock(ages[captured], properties(captured))
                            : new CopperGolemStatueBlock(ages[captured - 4], properties(captured - 4)), CopperGolemStatueContent.BLOCKS.get(index), migration(path));
        }
        // Items are declared in a second pass so each supplier resolves its block holder with
        // get() only when the sink invokes it. Every item carries a default component that sets
        // POSE to STANDING.
        for (int index = 0; index < CopperGolemStatueContent.BLOCK_PATHS.size(); index++) {
            String path = CopperGolemStatueContent.BLOCK_PATHS.get(index); ModContent.Holder<class_2248> block = CopperGolemStatueContent.BLOCKS.get(index);
            sink.item(path, FEATURE, () -> new class_1747(block.get(), new class_1792.class_1793()
                    .method_57349(class_9334.field_49623, class_9275.field_49284.method_57420(CopperGolemStatueBlock.POSE, CopperGolemStatueBlock.Pose.STANDING))),
                    CopperGolemStatueContent.ITEMS.get(index), migration(path));
            // The creative tab position is the loop index, so tab order follows BLOCK_PATHS order.
            sink.creativeTabEntry(GameDrop.COPPER_AGE, FEATURE, Constants.id(path), index);
        }
        // One block entity type is built over all entries of BLOCKS, resolved through their
        // holders inside the supplier, so every statue variant shares
        // CopperGolemStatueBlockEntity.
        sink.blockEntityType(FEATURE, FEATURE, () -> class_2591.class_2592.<CopperGolemStatueBlockEntity>method_20528(CopperGolemStatueBlockEntity::new,
                CopperGolemStatueContent.BLOCKS.stream().map(ModContent.Holder::get).toArray(class_2248[]::new)).method_11034(null),
                CopperGolemStatueContent.BLOCK_ENTITY, MigrationTarget.toVanilla("minecraft:copper_golem_statue", "1.21.9"));
        // The eight ids are passed in BLOCK_PATHS order, indices 0 to 7; reordering BLOCK_PATHS
        // changes which block the family treats as each stage and its waxed partner.
        sink.oxidationFamily(new OxidationFamily(FEATURE, Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(0)),
                Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(1)), Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(2)),
                Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(3)), Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(4)),
                Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(5)), Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(6)),
                Constants.id(CopperGolemStatueContent.BLOCK_PATHS.get(7))));
    }

    @Override public void declareData(DataFragmentSink sink) {
        // The bundle is loaded once per call and then read per family; every payload is wrapped in
        // a supplier, so it is read only when the sink asks for it.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.RECIPE))
            sink.portedRecipe(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.LOOT_TABLE))
            sink.portedLootTable(entry.owner(), class_5321.method_29179(class_7924.field_50079, entry.targetId()), () -> bundle.payload(entry));
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ADVANCEMENT))
            sink.portedAdvancement(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCKSTATE))
            sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.BLOCK_MODEL))
            sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
        for (PortBundle.Entry entry : bundle.entriesFor(PortBundle.Family.ITEM_MODEL))
            sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
        // Each path goes into both statue tags and gets a lang key under block.brecher_backport.,
        // with its English name built by english(path).
        for (String path : CopperGolemStatueContent.BLOCK_PATHS) {
            sink.tag(FEATURE, BLOCK_COPPER_GOLEM_STATUES, Constants.id(path));
            sink.tag(FEATURE, ITEM_COPPER_GOLEM_STATUES, Constants.id(path));
            sink.lang("block.brecher_backport." + path, english(path));
        }
        // Nests the statue block tag inside class_3481.field_33715, the same tag listed as
        // mirrored in gateContracts.
        sink.tagReference(FEATURE, class_3481.field_33715, BLOCK_COPPER_GOLEM_STATUES);
        sink.lang("subtitles.entity.copper_golem_become_statue", "Copper Golem is petrified");
    }

    @Override public List<GameTestDescriptor> gameTests() { return CopperGolemStatueGameTestLogic.descriptors(); }

    @Override public List<String> clientContentClasses() {
        return List.of("net.galvalor.brecher_backport.client.feature.copper_golem_statue.CopperGolemStatueClientContent");
    }

    /**
     * Stage 1, 2 and 3 pick fixed map colors; 0 and any other value fall back to
     * class_2246.field_27119's color. Every stage uses the same sound group built from the statue
     * sound holders at volume and pitch 1.0, so those holders must resolve before this runs.
     */
    private static class_4970.class_2251 properties(int stage) {
        class_3620 color = switch (stage) { case 1 -> class_3620.field_15988; case 2 -> class_3620.field_25706; case 3 -> class_3620.field_25705; default -> class_2246.field_27119.method_26403(); };
        class_2498 sound = new class_2498(1.0F, 1.0F, CopperGolemStatueContent.BREAK.get(), CopperGolemStatueContent.STEP.get(), CopperGolemStatueContent.PLACE.get(), CopperGolemStatueContent.HIT.get(), CopperGolemStatueContent.FALL.get());
        return class_4970.class_2251.method_9637().method_31710(color).method_9629(3.0F, 6.0F).method_9626(sound).method_50012(class_3619.field_15971).method_22488();
    }

    private static MigrationTarget migration(String path) { return MigrationTarget.toVanilla("minecraft:" + path, "1.21.9"); }
    /**
     * Splits on underscores, upper-cases each word's first letter and joins with spaces, e.g.
     * "copper_golem_statue" gives "Copper Golem Statue". A leading or doubled underscore yields an
     * empty word, on which substring(0, 1) throws.
     */
    private static String english(String path) {
        StringBuilder result = new StringBuilder();
        for (String word : path.split("_")) { if (!result.isEmpty()) result.append(' ');
            result.append(word.substring(0, 1).toUpperCase(Locale.ROOT)).append(word.substring(1)); }
        return result.toString();
    }
}
