/*
 * Registers the poplar_trees backport. It declares the feature with its dependencies and its gate
 * contract. It also declares five worldgen types, whose holders live in PoplarWorldgenContent, and
 * the ported configured and placed feature data read from a PortBundle. The public keys name each
 * configured and placed feature in the Constants namespace, and the game tests look them up in the
 * level's registries. declareData emits the tree entries before the forest selector, and gameTests
 * returns PoplarWorldgenGameTestLogic.descriptors().
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.content.port.PortBundle;
import net.galvalor.brecher_backport.data.DataFragmentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.FeatureCategory;
import net.galvalor.brecher_backport.feature.GameDrop;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.mixin.accessor.FoliagePlacerTypeAccessor;
import net.galvalor.brecher_backport.mixin.accessor.TreeDecoratorTypeAccessor;
import net.galvalor.brecher_backport.mixin.accessor.TrunkPlacerTypeAccessor;

public final class PoplarWorldgenRegistrar implements ContentRegistrar {
    /**
     * Serves as the feature id, the registrar id and the key the tests pass to isEnabled; it
     * matches the literal group name in PoplarWorldgenGameTestLogic.descriptor.
     */
    public static final String FEATURE = "poplar_trees";

    /**
     * Configured-feature keys, built by configured(). The game test expects the first six to hold
     * class_4643 configurations, FALLEN_POPLAR_TREE to hold a FallenTreeConfiguration and
     * TREES_DAPPLED_FOREST to hold the weighted selector.
     */
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> RED_POPLAR =
            configured("red_poplar");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> ORANGE_POPLAR =
            configured("orange_poplar");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> YELLOW_POPLAR =
            configured("yellow_poplar");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> RED_POPLAR_LEAF_LITTER =
            configured("red_poplar_leaf_litter");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> ORANGE_POPLAR_LEAF_LITTER =
            configured("orange_poplar_leaf_litter");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> YELLOW_POPLAR_LEAF_LITTER =
            configured("yellow_poplar_leaf_litter");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> FALLEN_POPLAR_TREE =
            configured("fallen_poplar_tree");
    public static final net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> TREES_DAPPLED_FOREST =
            configured("trees_dappled_forest");

    /**
     * Placed-feature keys under class_7924.field_41245. They reuse the configured paths, and the
     * game test requires all eight to exist.
     */
    public static final net.minecraft.class_5321<net.minecraft.class_6796> RED_POPLAR_PLACED =
            placed("red_poplar");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> ORANGE_POPLAR_PLACED =
            placed("orange_poplar");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> YELLOW_POPLAR_PLACED =
            placed("yellow_poplar");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> RED_POPLAR_LEAF_LITTER_PLACED =
            placed("red_poplar_leaf_litter");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> ORANGE_POPLAR_LEAF_LITTER_PLACED =
            placed("orange_poplar_leaf_litter");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> YELLOW_POPLAR_LEAF_LITTER_PLACED =
            placed("yellow_poplar_leaf_litter");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> FALLEN_POPLAR_TREE_PLACED =
            placed("fallen_poplar_tree");
    public static final net.minecraft.class_5321<net.minecraft.class_6796> TREES_DAPPLED_FOREST_PLACED =
            placed("trees_dappled_forest");

    @Override
    public String registrarId() {
        return FEATURE;
    }

    @Override
    public List<BackportFeature> features() {
        // Declares a single worldgen feature in the WILDERNESS_BOUND drop that depends on four
        // other features by their string ids.
        return List.of(BackportFeature.builder(
                        FEATURE, GameDrop.WILDERNESS_BOUND, FeatureCategory.WORLDGEN)
                .requires("poplar_wood_set", "poplar_leaves", "leaf_litter", "shelf_mushroom")
                .description("Backports standing and fallen poplar tree generation.")
                .build());
    }

    @Override
    public List<GateContract> gateContracts() {
        // Covers both gate policies. The two behavior test names must match the sapling
        // descriptors in PoplarWorldgenGameTestLogic.
        return List.of(GateContract.builder(FEATURE)
                .policy(GatePolicy.GENERATION, GatePolicy.ACTIVE_MECHANICS)
                .behaviorTest("poplar_sapling_active", "poplar_sapling_inert")
                .build());
    }

    @Override
    public void declareContent(ContentSink sink) {
        // Each call gives a registry key, a path, the owning feature, a factory reference and the
        // holder to fill. The two decorator types share class_7924.field_41232. treeGraph expects
        // the trunk placer holder to be set and registered under poplar_trunk_placer once this has
        // run.
        sink.add(net.minecraft.class_7924.field_41233, "poplar_trunk_placer", FEATURE,
                PoplarWorldgenRegistrar::trunkPlacerType, PoplarWorldgenContent.POPLAR_TRUNK_PLACER);
        sink.add(net.minecraft.class_7924.field_41271, "poplar_foliage_placer", FEATURE,
                PoplarWorldgenRegistrar::foliagePlacerType,
                PoplarWorldgenContent.POPLAR_FOLIAGE_PLACER);
        sink.add(net.minecraft.class_7924.field_41232, "place_on_ground", FEATURE,
                PoplarWorldgenRegistrar::placeOnGroundType,
                PoplarWorldgenContent.PLACE_ON_GROUND);
        sink.add(net.minecraft.class_7924.field_41232, "shelf_mushroom", FEATURE,
                PoplarWorldgenRegistrar::shelfMushroomType,
                PoplarWorldgenContent.SHELF_MUSHROOM);
        sink.add(net.minecraft.class_7924.field_41267, "fallen_tree", FEATURE,
                PoplarWorldgenRegistrar::fallenTree,
                PoplarWorldgenContent.FALLEN_TREE);
    }

    @Override
    public void declareData(DataFragmentSink sink) {
        // The bundle is loaded by registrar id and namespace and split by family. The configured
        // and placed lists are then read index by index in parallel.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        List<PortBundle.Entry> configured = bundle.entriesFor(
                PortBundle.Family.CONFIGURED_FEATURE);
        List<PortBundle.Entry> placed = bundle.entriesFor(
                PortBundle.Family.PLACED_FEATURE);
        // The last configured and placed entries are the forest selector, declared after the trees.
        int selectorIndex = configured.size() - 1;

        // selectorIndex is size minus one. With eight configured entries, indices 0 to 6 go out
        // here as trees and index 7 as the selector below, and an empty list makes subList(0, -1)
        // throw. Payloads are passed as suppliers, so bundle.payload runs only when the sink asks
        // for one.
        for (PortBundle.Entry entry : configured.subList(0, selectorIndex)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(),
                    () -> bundle.payload(entry));
        }
        // Reuses the configured index for the placed entries. The placed list therefore needs at
        // least as many entries as the configured list, with its selector at the same index, or
        // placed.get below throws.
        for (PortBundle.Entry entry : placed.subList(0, selectorIndex)) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(),
                    () -> bundle.payload(entry));
        }

        // Emits the selector last: first its configured entry, then its placed entry.
        PortBundle.Entry selector = configured.get(selectorIndex);
        sink.portedConfiguredFeature(selector.owner(), selector.targetId(),
                () -> bundle.payload(selector));
        PortBundle.Entry selectorPlaced = placed.get(selectorIndex);
        sink.portedPlacedFeature(selectorPlaced.owner(), selectorPlaced.targetId(),
                () -> bundle.payload(selectorPlaced));
    }

    @Override
    public List<GameTestDescriptor> gameTests() {
        return PoplarWorldgenGameTestLogic.descriptors();
    }

    private static net.minecraft.class_5142<?> trunkPlacerType() {
        // Each type factory wraps a codec through a mixin accessor's create and is handed to
        // sink.add as a method reference.
        return TrunkPlacerTypeAccessor.create(PoplarTrunkPlacer.CODEC);
    }

    private static net.minecraft.class_4648<?> foliagePlacerType() {
        return FoliagePlacerTypeAccessor.create(PoplarFoliagePlacer.CODEC);
    }

    private static net.minecraft.class_4663<?> placeOnGroundType() {
        return TreeDecoratorTypeAccessor.create(PlaceOnGroundTreeDecorator.CODEC);
    }

    private static net.minecraft.class_4663<?> shelfMushroomType() {
        return TreeDecoratorTypeAccessor.create(ShelfMushroomTreeDecorator.CODEC);
    }

    private static net.minecraft.class_3031<?> fallenTree() {
        // Returns a new FallenTreeFeature on each call.
        return new FallenTreeFeature();
    }

    /**
     * Builds a key in class_7924.field_41239 with id Constants.id(path). placed() does the same in
     * class_7924.field_41245, so a configured key and a placed key can share one path.
     */
    private static net.minecraft.class_5321<net.minecraft.class_2975<?, ?>> configured(String path) {
        return net.minecraft.class_5321.method_29179(
                net.minecraft.class_7924.field_41239, Constants.id(path));
    }

    private static net.minecraft.class_5321<net.minecraft.class_6796> placed(String path) {
        return net.minecraft.class_5321.method_29179(
                net.minecraft.class_7924.field_41245, Constants.id(path));
    }
}
