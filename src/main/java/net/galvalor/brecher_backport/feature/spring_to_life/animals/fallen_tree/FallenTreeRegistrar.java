/*
 * Declares the fallen_trees backport: its feature entry, a generation gate contract, two
 * code-registered types (a tree decorator and a gated random selector feature), and its game
 * tests. The configured and placed features themselves come from a port bundle as data. The
 * resource keys defined here are shared with the selector hooks, the direct placement hooks and
 * the tests, which look them up in the live registries.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import java.util.List;

import net.minecraft.class_2975;
import net.minecraft.class_4663;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;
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
import net.galvalor.brecher_backport.mixin.accessor.TreeDecoratorTypeAccessor;

/** Fallen-tree worldgen graph: configured/placed features plus selector patches. */
public final class FallenTreeRegistrar implements ContentRegistrar {
    /**
     * Used as the registrar id, gate key and owner of the declared content; the hooks and tests
     * check feature state by this string.
     */
    public static final String FEATURE = "fallen_trees";

    /**
     * Keys for the five fallen configured features; each path is placed under the mod namespace by
     * Constants.id.
     */
    public static final class_5321<class_2975<?, ?>> FALLEN_OAK = configured("fallen_oak_tree");
    public static final class_5321<class_2975<?, ?>> FALLEN_BIRCH = configured("fallen_birch_tree");
    public static final class_5321<class_2975<?, ?>> FALLEN_SUPER_BIRCH = configured("fallen_super_birch_tree");
    public static final class_5321<class_2975<?, ?>> FALLEN_SPRUCE = configured("fallen_spruce_tree");
    public static final class_5321<class_2975<?, ?>> FALLEN_JUNGLE = configured("fallen_jungle_tree");

    /**
     * Configured selector keys whose presence the registry test checks.
     */
    public static final class_5321<class_2975<?, ?>> TREES_BADLANDS = configured("trees_badlands_fallen");
    public static final class_5321<class_2975<?, ?>> TREES_SNOWY = configured("trees_snowy_fallen");
    public static final class_5321<class_2975<?, ?>> TREES_BIRCH = configured("trees_birch_fallen");

    /**
     * Placed-feature keys reuse the configured paths but live in the placed-feature registry, so
     * the same path exists in both.
     */
    public static final class_5321<class_6796> FALLEN_OAK_PLACED = placed("fallen_oak_tree");
    public static final class_5321<class_6796> FALLEN_BIRCH_PLACED = placed("fallen_birch_tree");
    public static final class_5321<class_6796> FALLEN_SUPER_BIRCH_PLACED = placed("fallen_super_birch_tree");
    public static final class_5321<class_6796> FALLEN_SPRUCE_PLACED = placed("fallen_spruce_tree");
    public static final class_5321<class_6796> FALLEN_JUNGLE_PLACED = placed("fallen_jungle_tree");

    @Override public String registrarId() { return FEATURE; }

    @Override public List<BackportFeature> features() {
        return List.of(BackportFeature
            .builder(FEATURE, GameDrop.SPRING_TO_LIFE, FeatureCategory.WORLDGEN)
            .description("Adds origin-accurate fallen oak, birch, spruce, and jungle trees.")
            .build());
    }

    /**
     * Links the gate to its two behaviour tests by name; the names must equal ACTIVE_TEST and
     * INERT_TEST.
     */
    @Override public List<GateContract> gateContracts() {
        return List.of(GateContract.builder(FEATURE)
            .policy(GatePolicy.GENERATION)
            .behaviorTest("fallen_trees_active", "fallen_trees_inert")
            .build());
    }

    /**
     * Each type is handed its FallenTreeContent holder, which receives the registered instance.
     */
    @Override public void declareContent(ContentSink sink) {
        sink.add(class_7924.field_41232, "attached_to_logs", FEATURE,
            FallenTreeRegistrar::attachedToLogs, FallenTreeContent.ATTACHED_TO_LOGS);
        sink.add(class_7924.field_41267, "gated_fallen_tree_selector", FEATURE,
            GatedRandomSelectorFeature::new, FallenTreeContent.GATED_RANDOM_SELECTOR);
    }

    @Override public void declareData(DataFragmentSink sink) {
        // Payloads are passed as suppliers, so bundle.payload runs only when the sink calls them.
        PortBundle bundle = PortBundle.load(registrarId(), namespace());
        List<PortBundle.Entry> configured = bundle.entriesFor(PortBundle.Family.CONFIGURED_FEATURE);
        List<PortBundle.Entry> placed = bundle.entriesFor(PortBundle.Family.PLACED_FEATURE);
        // The first five configured features come first, then all placed features, then the
        // remaining configured features.
        for (var entry : configured.subList(0, 5)) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : placed) {
            sink.portedPlacedFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
        for (var entry : configured.subList(5, configured.size())) {
            sink.portedConfiguredFeature(entry.owner(), entry.targetId(), () -> bundle.payload(entry));
        }
    }

    @Override public List<GameTestDescriptor> gameTests() { return FallenTreeGameTestLogic.descriptors(); }

    /**
     * Creates the decorator type through the mixin accessor from the decorator's CODEC.
     */
    private static class_4663<?> attachedToLogs() {
        return TreeDecoratorTypeAccessor.create(AttachedToLogsTreeDecorator.CODEC);
    }

    /**
     * For example, configured("fallen_oak_tree") yields a configured-feature key for that path in
     * the mod namespace.
     */
    private static class_5321<class_2975<?, ?>> configured(String path) {
        return class_5321.method_29179(class_7924.field_41239, Constants.id(path));
    }

    private static class_5321<class_6796> placed(String path) {
        return class_5321.method_29179(class_7924.field_41245, Constants.id(path));
    }
}
