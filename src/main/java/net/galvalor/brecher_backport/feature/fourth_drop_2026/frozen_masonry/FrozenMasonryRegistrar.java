/*
 * Declares the three frozen masonry features (packed ice, calcite and soulshale) and what they
 * contribute through the ContentRegistrar hooks. These are features with gate contracts,
 * registered sounds, blocks, items and creative entries, then data fragments: lang keys, tags, the
 * ancient-city loot injection, ported recipes and bundle payloads. declareContent and declareData
 * both walk FrozenMasonryContent.ALL, using each spec's owner string as the feature id that gates
 * it. Shaped blocks are built lazily from a base block. The tags written here are those that
 * FrozenMasonryGameTestLogic asserts.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.frozen_masonry;

import java.util.List;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2544;
import net.minecraft.class_2680;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_3489;
import net.minecraft.class_3620;
import net.minecraft.class_39;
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
import net.galvalor.brecher_backport.feature.fourth_drop_2026.snow_masonry.SnowMasonryRegistrar;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class FrozenMasonryRegistrar implements ContentRegistrar {
    public static final String PACKED_ICE = "packed_ice_bricks";
    public static final String CALCITE = "calcite_building_blocks";
    public static final String SOULSHALE = "chiseled_soulshale";
    /**
     * Item tag keys: full packed-ice blocks are tagged FAST_SLIDING, and full blocks of the other
     * families SLOW_BOUNCY.
     */
    public static final class_6862<class_1792> FAST_SLIDING = archetype("fast_sliding");
    public static final class_6862<class_1792> SLOW_BOUNCY = archetype("slow_bouncy");

    /**
     * Builds the key with class_2960.method_60656 rather than Constants.id, giving the path
     * sulfur_cube_archetype/<path>.
     */
    private static class_6862<class_1792> archetype(String path) {
        return class_6862.method_40092(class_7924.field_41197,
                class_2960.method_60656("sulfur_cube_archetype/" + path));
    }

    @Override
    public String registrarId() {
        return "frozen_masonry";
    }

    @Override
    public List<BackportFeature> features() {
        return List.of(
                feature(PACKED_ICE, "Packed-ice masonry, harvested with a pickaxe and without slippery surfaces."),
                feature(CALCITE, "Calcite pillars and three calcite building sets."),
                feature(SOULSHALE, "Chiseled soulshale found only in ancient-city chests."));
    }

    private static BackportFeature feature(String id, String description) {
        return BackportFeature.builder(id, GameDrop.FOURTH_DROP_2026, FeatureCategory.BLOCKS)
                .description(description).build();
    }

    /**
     * Each feature gates both discovery and new acquisition. Packed ice is the only family whose
     * mirrored tags include field_15467 and FAST_SLIDING. Soulshale's list covers only the tags
     * that full blocks receive in declareData.
     */
    @Override
    public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(PACKED_ICE)
                        .policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(class_3481.field_33715, class_3481.field_15467,
                                class_3481.field_15459, class_3481.field_15469, class_3481.field_15504,
                                class_3489.field_15526, class_3489.field_15535, class_3489.field_15560,
                                FAST_SLIDING, SnowMasonryRegistrar.BLOCKS_MOTION_NO_LEAVES)
                        .build(),
                GateContract.builder(CALCITE).policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .vanillaMirroredTag(class_3481.field_33715, class_3481.field_15459,
                                class_3481.field_15469, class_3481.field_15504, class_3489.field_15526,
                                class_3489.field_15535, class_3489.field_15560, SLOW_BOUNCY,
                                SnowMasonryRegistrar.BLOCKS_MOTION_NO_LEAVES)
                        .build(),
                GateContract.builder(SOULSHALE).policy(GatePolicy.DISCOVERY, GatePolicy.NEW_ACQUISITION)
                        .justify(GatePolicy.DISCOVERY,
                                "Terminal soulshale has no creative entry, recipe or recipe-book unlock in either state.")
                        .vanillaMirroredTag(class_3481.field_33715, SLOW_BOUNCY,
                                SnowMasonryRegistrar.BLOCKS_MOTION_NO_LEAVES)
                        .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Each sound event is declared under its owner with a supplier of the already-built sound
        // and its holder; the harvest test compares both with the registry.
        for (FrozenMasonrySounds.Event event : FrozenMasonrySounds.EVENTS) {
            sink.add(class_7924.field_41225, event.path(), event.owner(), event::sound, event.holder());
        }
        // The creative order counts only specs that get an entry, so skipped soulshale specs use
        // no slot and the entries number 0, 1, 2, ... without gaps.
        int order = 0;
        for (FrozenMasonryContent.Spec spec : FrozenMasonryContent.ALL) {
            // Block and item share one migration target naming the vanilla id minecraft:<path>.
            MigrationTarget target = MigrationTarget.toVanilla("minecraft:" + spec.path(), "26.4");
            // block(spec) runs only when the sink invokes this supplier, not during this loop.
            sink.block(spec.path(), spec.owner(), () -> block(spec), spec.block(), target);
            sink.item(spec.path(), spec.owner(),
                    () -> new class_1747(spec.block().get(), new class_1792.class_1793()), spec.item(), target);
            // Soulshale gets no creative entry, which the discovery test asserts both through the
            // tabs and through the catalog.
            if (!spec.owner().equals(SOULSHALE)) {
                sink.creativeTabEntry(GameDrop.FOURTH_DROP_2026, spec.owner(),
                        Constants.id(spec.path()), order++);
            }
        }
    }

    /**
     * Packed ice and soulshale get explicit settings. Every other spec copies its settings from a
     * base block and picks its shape by path suffix.
     */
    private static class_2248 block(FrozenMasonryContent.Spec spec) {
        String path = spec.path();
        if (path.equals(PACKED_ICE)) {
            // The harvest test expects 0.6 from method_9499, strength 0.5 and a tool requirement,
            // matching method_9628(0.6F), method_9632(0.5F) and method_29292 here.
            return new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_16016)
                    .method_51368(class_2766.field_12647).method_29292().method_9628(0.6F)
                    .method_9632(0.5F).method_9626(FrozenMasonrySounds.PACKED_ICE));
        }
        if (path.equals(SOULSHALE)) {
            return new class_2248(class_4970.class_2251.method_9637().method_31710(class_3620.field_25706)
                    .method_9629(2.0F, 6.0F).method_9626(FrozenMasonrySounds.CHISELED_SOULSHALE));
        }
        // A base named calcite means vanilla class_2246.field_27114; any other base must be a spec
        // path, whose block must already exist when this runs or get() finds nothing.
        class_2248 base = spec.base().equals("calcite") ? class_2246.field_27114
                : FrozenMasonryContent.spec(spec.base()).block().get();
        // Suffixes are tested in this order; a path matching none of them and not equal to
        // calcite_pillar becomes a plain block with copied settings.
        if (path.endsWith("_stairs")) {
            return new MasonryStairs(base.method_9564(), class_4970.class_2251.method_9630(base));
        }
        if (path.endsWith("_slab")) {
            return new class_2482(class_4970.class_2251.method_55226(base));
        }
        if (path.endsWith("_wall")) {
            return new class_2544(class_4970.class_2251.method_55226(base).method_51369());
        }
        if (path.equals("calcite_pillar")) {
            return new class_2465(class_4970.class_2251.method_9630(base));
        }
        return new class_2248(class_4970.class_2251.method_9630(base));
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        for (FrozenMasonryContent.Spec spec : FrozenMasonryContent.ALL) {
            class_2960 id = Constants.id(spec.path());
            // Lang keys always use the brecher_backport namespace, whatever the spec.
            sink.lang("block.brecher_backport." + spec.path(), spec.englishName());
            sink.tag(spec.owner(), class_3481.field_33715, id);
            // Full blocks get the archetype and blocks_motion_no_leaves tags, with packed ice also
            // getting field_15467. Stairs, slabs and walls instead get a block tag and an item tag
            // chosen by suffix. Every spec has already received field_33715 above.
            if (spec.fullBlock()) {
                sink.tag(spec.owner(), spec.owner().equals(PACKED_ICE) ? FAST_SLIDING : SLOW_BOUNCY, id);
                sink.tag(spec.owner(), SnowMasonryRegistrar.BLOCKS_MOTION_NO_LEAVES, id);
                if (spec.owner().equals(PACKED_ICE)) {
                    sink.tag(spec.owner(), class_3481.field_15467, id);
                }
            } else if (spec.path().endsWith("_stairs")) {
                sink.tag(spec.owner(), class_3481.field_15459, id);
                sink.tag(spec.owner(), class_3489.field_15526, id);
            } else if (spec.path().endsWith("_slab")) {
                sink.tag(spec.owner(), class_3481.field_15469, id);
                sink.tag(spec.owner(), class_3489.field_15535, id);
            } else if (spec.path().endsWith("_wall")) {
                sink.tag(spec.owner(), class_3481.field_15504, id);
                sink.tag(spec.owner(), class_3489.field_15560, id);
            }
        }
        // Injects soulshale into class_39.field_38438 at pool 0 with weight 3, passing the
        // enchanted_golden_apple id and its own injection id. The discovery test requires exactly
        // this pool and weight.
        sink.lootInjection(SOULSHALE, class_39.field_38438, 0,
                class_2960.method_60656("enchanted_golden_apple"),
                Constants.id("chiseled_soulshale_in_ancient_city"),
                () -> class_77.method_411(FrozenMasonryContent.spec(SOULSHALE).item().get())
                        .method_437(3).method_419());
        // Each stonecutting formula is declared as a ported recipe under the mod id of its path,
        // gated by its owner.
        for (FrozenMasonryStonecutting.Formula formula : FrozenMasonryStonecutting.ALL) {
            sink.portedRecipe(formula.owner(), Constants.id(formula.path()), formula::payload);
        }
        // Bundle entries are dispatched by family, and each payload is read only when its supplier
        // is invoked.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        for (PortBundle.Entry entry : bundle.entries()) {
            switch (entry.family()) {
                case RECIPE -> sink.portedRecipe(entry.owner(), entry.targetId(),
                        () -> bundle.payload(entry));
                case ADVANCEMENT -> sink.portedAdvancement(entry.owner(), entry.targetId(),
                        () -> bundle.payload(entry));
                case LOOT_TABLE -> sink.portedLootTable(entry.owner(),
                        class_5321.method_29179(class_7924.field_50079, entry.targetId()),
                        () -> bundle.payload(entry));
                case BLOCKSTATE -> sink.portedBlockstate(entry.targetId(), () -> bundle.payload(entry));
                case BLOCK_MODEL -> sink.portedBlockModel(entry.targetId(), () -> bundle.payload(entry));
                case ITEM_MODEL -> sink.portedItemModel(entry.targetId(), () -> bundle.payload(entry));
                // Texture and sound entries produce no data fragment here.
                case TEXTURE, SOUND -> {
                }
                // Any other family throws, so a new family in the bundle needs its own case here.
                default -> throw new IllegalStateException("Unexpected frozen masonry family " + entry.family());
            }
        }
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return FrozenMasonryGameTestLogic.descriptors();
    }

    /**
     * Adds no behaviour; it only forwards the base state and settings to the class_2510
     * constructor.
     */
    private static final class MasonryStairs extends class_2510 {
        private MasonryStairs(class_2680 base, class_4970.class_2251 properties) {
            super(base, properties);
        }
    }
}
