/*
 * Builds the game tests for fallen_trees, which FallenTreeRegistrar.gameTests returns. One test
 * places the fallen oak with the feature enabled and expects a stump. One repeats the same
 * placement with the feature disabled and expects no change. One checks the registries for the
 * configured features, selectors, placed features, decorator type and selector augmentation. The
 * two boolean flags on each descriptor choose the feature states it runs under.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2975;
import net.minecraft.class_3141;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6809;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree.FallenTreeConfiguration;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class FallenTreeGameTestLogic {
    /**
     * These names must match the behaviour tests listed in FallenTreeRegistrar.gateContracts.
     */
    static final String ACTIVE_TEST = "fallen_trees_active";
    static final String INERT_TEST = "fallen_trees_inert";

    /**
     * Placement point inside the test structure; the block one below is set before each placement.
     */
    private static final class_2338 ORIGIN = new class_2338(4, 3, 4);

    private FallenTreeGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(ACTIVE_TEST, true, false, FallenTreeGameTestLogic::active),
            descriptor(INERT_TEST, false, true, FallenTreeGameTestLogic::inert),
            // Registry integrity is checked with the feature both enabled and disabled.
            descriptor("fallen_trees_registry_graph", true, true, FallenTreeGameTestLogic::registryGraph));
    }

    private static GameTestDescriptor descriptor(String name, boolean enabled, boolean disabled,
                                                 Consumer<class_4516> body) {
        // All three tests share the feature id and the GENERATION policy that the gate contract
        // declares.
        return new GameTestDescriptor(FallenTreeRegistrar.FEATURE, name, GatePolicy.GENERATION,
            100, enabled, disabled, body);
    }

    /**
     * Places the configured fallen oak directly, with no placement modifiers, using a fixed seed
     * so the outcome is reproducible. It passes only if placement reports success and the origin
     * holds the expected log block.
     */
    private static void active(class_4516 helper) {
        class_2975<?, ?> feature = configured(helper, FallenTreeRegistrar.FALLEN_OAK);
        helper.method_35984(ORIGIN.method_10074(), class_2246.field_10566);
        boolean placed = feature.method_12862(helper.method_35943(),
            helper.method_35943().method_14178().method_12129(),
            class_5819.method_43049(77246266885454L), helper.method_36052(ORIGIN));
        helper.method_46226(placed && helper.method_35980(ORIGIN).method_27852(class_2246.field_10431),
            "enabled fallen_oak_tree did not place its stump");
        helper.method_36036();
    }

    /**
     * Uses the same setup and seed as active, so the feature state is the only difference; it
     * passes only if placement fails and the origin stays empty.
     */
    private static void inert(class_4516 helper) {
        class_2975<?, ?> feature = configured(helper, FallenTreeRegistrar.FALLEN_OAK);
        helper.method_35984(ORIGIN.method_10074(), class_2246.field_10566);
        boolean placed = feature.method_12862(helper.method_35943(),
            helper.method_35943().method_14178().method_12129(),
            class_5819.method_43049(77246266885454L), helper.method_36052(ORIGIN));
        helper.method_46226(!placed && helper.method_35980(ORIGIN).method_26215(),
            "disabled fallen_oak_tree changed the world");
        helper.method_36036();
    }

    /**
     * Each fallen configured feature must carry a FallenTreeConfiguration that is gated on this
     * feature and has exactly one log decorator. The selectors, placed features and decorator type
     * must all exist.
     */
    private static void registryGraph(class_4516 helper) {
        var configured = helper.method_35943().method_30349().method_30530(class_7924.field_41239);
        for (var key : List.of(FallenTreeRegistrar.FALLEN_OAK, FallenTreeRegistrar.FALLEN_BIRCH,
                FallenTreeRegistrar.FALLEN_SUPER_BIRCH, FallenTreeRegistrar.FALLEN_SPRUCE,
                FallenTreeRegistrar.FALLEN_JUNGLE)) {
            class_2975<?, ?> feature = configured.method_40264(key).orElseThrow().comp_349();
            helper.method_46226(feature.comp_333() instanceof FallenTreeConfiguration config
                    && config.gateFeature().equals(FallenTreeRegistrar.FEATURE)
                    && config.logDecorators().size() == 1,
                key.method_29177() + " does not retain the fallen-tree gate/decorator graph");
        }
        for (var key : List.of(FallenTreeRegistrar.TREES_BADLANDS, FallenTreeRegistrar.TREES_SNOWY,
                FallenTreeRegistrar.TREES_BIRCH)) {
            helper.method_46226(configured.method_40264(key).isPresent(),
                key.method_29177() + " selector is absent");
        }
        var placed = helper.method_35943().method_30349().method_30530(class_7924.field_41245);
        for (var key : List.of(FallenTreeRegistrar.FALLEN_OAK_PLACED, FallenTreeRegistrar.FALLEN_BIRCH_PLACED,
                FallenTreeRegistrar.FALLEN_SUPER_BIRCH_PLACED, FallenTreeRegistrar.FALLEN_SPRUCE_PLACED,
                FallenTreeRegistrar.FALLEN_JUNGLE_PLACED)) {
            helper.method_46226(placed.method_40264(key).isPresent(), key.method_29177() + " is absent");
        }
        // The holder must be set and registered under the mod's attached_to_logs id.
        helper.method_46226(FallenTreeContent.ATTACHED_TO_LOGS.isSet()
                && class_7923.field_41153.method_10221(FallenTreeContent.ATTACHED_TO_LOGS.get())
                    .equals(Constants.id("attached_to_logs")),
            "attached_to_logs decorator type was not registered");
        // If augment finds no match it returns null, and the test then fails with a
        // NullPointerException instead of the assertion message.
        var taiga = configured.method_40264(class_6809.field_35927).orElseThrow().comp_349();
        helper.method_46226(taiga.comp_333() instanceof class_3141 base
                && FallenTreeSelectorHooks.augment(base,
                    helper.method_35943().method_30349()).field_13744.size() == base.field_13744.size() + 1,
            "1.21.1 taiga selector did not accept the exact fallen-spruce augmentation");
        helper.method_36036();
    }

    /**
     * Resolves a configured feature from the live registry and throws if the key is absent.
     */
    private static class_2975<?, ?> configured(class_4516 helper, class_5321<class_2975<?, ?>> key) {
        return helper.method_35943().method_30349().method_30530(class_7924.field_41239)
            .method_40264(key).orElseThrow().comp_349();
    }
}
