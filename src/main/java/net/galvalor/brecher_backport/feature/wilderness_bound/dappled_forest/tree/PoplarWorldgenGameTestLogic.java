/*
 * Defines the four game tests of the poplar_trees feature and the body each one runs.
 * descriptors() wraps each body through descriptor() with its gate policy and two flags. The two
 * sapling tests put a poplar sapling at SAPLING and check how bonemeal and a forced growth attempt
 * behave when the flag is on and when it is off. treeGraph checks that the level's registries hold
 * every poplar configured and placed key and the trunk placer type. fallenGeneration calls the
 * fallen-tree feature directly and counts the logs it leaves. Both sapling tests assert the flag
 * from enabled(), and fallenGeneration branches on it.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import java.util.List;

import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_2975;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.worldgen.selector.WeightedRandomSelectorConfiguration;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarSaplingBlock;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PoplarWorldgenGameTestLogic {
    /**
     * Sapling spot shared by both sapling tests. Soil goes at its method_10074 neighbour, and only
     * the active test also sets a block at method_10084.
     */
    private static final net.minecraft.class_2338 SAPLING =
            new net.minecraft.class_2338(4, 3, 4);

    private PoplarWorldgenGameTestLogic() {
    }

    /**
     * The flag pairs differ per test: the active sapling test passes (true, false), the inert one
     * passes (false, true), and both generation tests pass (true, true). The two sapling names
     * must match the behaviorTest names in PoplarWorldgenRegistrar.gateContracts.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("poplar_sapling_active", GatePolicy.ACTIVE_MECHANICS, true, false,
                        PoplarWorldgenGameTestLogic::saplingActive),
                descriptor("poplar_sapling_inert", GatePolicy.ACTIVE_MECHANICS, false, true,
                        PoplarWorldgenGameTestLogic::saplingInert),
                descriptor("poplar_tree_graph", GatePolicy.GENERATION, true, true,
                        PoplarWorldgenGameTestLogic::treeGraph),
                descriptor("fallen_poplar_generation", GatePolicy.GENERATION, true, true,
                        PoplarWorldgenGameTestLogic::fallenGeneration));
    }

    /**
     * Fixes the group to poplar_trees and the number to 100, so only the name, policy, flags and
     * body differ between tests.
     */
    private static GameTestDescriptor descriptor(
            String name,
            GatePolicy policy,
            boolean enabled,
            boolean disabled,
            java.util.function.Consumer<class_4516> body
    ) {
        return new GameTestDescriptor("poplar_trees", name, policy, 100, enabled, disabled, body);
    }

    private static void saplingActive(class_4516 helper) {
        // Guards against running this body in the wrong mode; without it, the bonemeal check below
        // would prove nothing about the enabled sapling.
        helper.method_46226(enabled(), "poplar_trees was not enabled in active descriptor");
        PoplarSaplingBlock sapling = (PoplarSaplingBlock) ModContent.POPLAR_SAPLING.get();
        // The starting state is the default sapling state with class_2473.field_11476 set to 1. It
        // is kept in original so that the state after growth can be compared with equals.
        class_2680 original = ModContent.POPLAR_SAPLING.get()
                .method_9564()
                .method_11657(class_2473.field_11476, 1);
        helper.method_35984(SAPLING.method_10074(), net.minecraft.class_2246.field_10566);
        helper.method_35986(SAPLING, original);
        // Unlike the inert test, this block is set before the growth attempt, and the check after
        // method_10507 expects growth to fail and leave the exact starting state.
        helper.method_35984(SAPLING.method_10084(), net.minecraft.class_2246.field_9987);
        net.minecraft.class_2338 absolute = helper.method_36052(SAPLING);
        // With the feature enabled, method_9651 must accept bonemeal, even though the growth
        // attempt below is expected to fail.
        helper.method_46226(sapling.method_9651(helper.method_35943(), absolute, original),
                "enabled poplar sapling rejected bonemeal");
        // The fixed seed makes the growth attempt follow the same random path on every run.
        sapling.method_10507(helper.method_35943(), absolute, original,
                net.minecraft.class_5819.method_43049(1_347_375_180L));
        helper.method_46226(helper.method_35980(SAPLING).equals(original),
                "failed poplar growth did not restore the exact sapling state");
        helper.method_36036();
    }

    private static void saplingInert(class_4516 helper) {
        // Mirrors saplingActive for the disabled mode: the same soil and starting state, but no
        // block at method_10084.
        helper.method_46226(!enabled(), "poplar_trees was enabled in inert descriptor");
        PoplarSaplingBlock sapling = (PoplarSaplingBlock) ModContent.POPLAR_SAPLING.get();
        class_2680 original = ModContent.POPLAR_SAPLING.get()
                .method_9564()
                .method_11657(class_2473.field_11476, 1);
        helper.method_35984(SAPLING.method_10074(), net.minecraft.class_2246.field_10566);
        helper.method_35986(SAPLING, original);
        net.minecraft.class_2338 absolute = helper.method_36052(SAPLING);
        // The disabled sapling must refuse bonemeal, and the forced method_10507 call must then
        // leave its state unchanged.
        helper.method_46226(!sapling.method_9651(helper.method_35943(), absolute, original),
                "disabled poplar sapling accepted bonemeal");
        sapling.method_10507(helper.method_35943(), absolute, original,
                net.minecraft.class_5819.method_43049(1_347_375_180L));
        helper.method_46226(helper.method_35980(SAPLING).equals(original),
                "disabled poplar growth changed its state");
        helper.method_36036();
    }

    private static void treeGraph(class_4516 helper) {
        // Looks up the level's registry for class_7924.field_41239, the same registry key that
        // PoplarWorldgenRegistrar.configured() builds these keys against.
        net.minecraft.class_2378<class_2975<?, ?>> configured = helper.method_35943().method_30349()
                .method_30530(net.minecraft.class_7924.field_41239);
        List<class_5321<class_2975<?, ?>>> treeKeys = List.of(
                PoplarWorldgenRegistrar.RED_POPLAR, PoplarWorldgenRegistrar.ORANGE_POPLAR,
                PoplarWorldgenRegistrar.YELLOW_POPLAR,
                PoplarWorldgenRegistrar.RED_POPLAR_LEAF_LITTER,
                PoplarWorldgenRegistrar.ORANGE_POPLAR_LEAF_LITTER,
                PoplarWorldgenRegistrar.YELLOW_POPLAR_LEAF_LITTER);
        // Each key must resolve, because orElseThrow throws on a missing entry and fails the test,
        // and each must hold a class_4643 configuration.
        for (class_5321<class_2975<?, ?>> key : treeKeys) {
            class_2975<?, ?> tree = configured.method_40264(key).orElseThrow().comp_349();
            helper.method_46226(tree.comp_333() instanceof net.minecraft.class_4643,
                    key.method_29177() + " is not a tree configuration");
        }
        class_2975<?, ?> selector = configured.method_40264(PoplarWorldgenRegistrar.TREES_DAPPLED_FOREST)
                .orElseThrow().comp_349();
        // Sums the weights of every selector entry, and the total must be 677. Adding, removing or
        // reweighting a tree in the bundled payload fails this check unless the number here
        // changes with it.
        helper.method_46226(selector.comp_333() instanceof WeightedRandomSelectorConfiguration weights
                        && weights.features().method_34994().stream()
                        .mapToInt(entry -> entry.comp_2543().method_34976())
                        .sum() == 677,
                "dappled-forest selector does not retain terminal total weight 677");
        net.minecraft.class_2378<class_6796> placed = helper.method_35943().method_30349()
                .method_30530(net.minecraft.class_7924.field_41245);
        // The placed keys include the fallen tree and the selector, eight in all; only their
        // presence is checked.
        for (class_5321<class_6796> key : List.of(
                PoplarWorldgenRegistrar.RED_POPLAR_PLACED,
                PoplarWorldgenRegistrar.ORANGE_POPLAR_PLACED,
                PoplarWorldgenRegistrar.YELLOW_POPLAR_PLACED,
                PoplarWorldgenRegistrar.RED_POPLAR_LEAF_LITTER_PLACED,
                PoplarWorldgenRegistrar.ORANGE_POPLAR_LEAF_LITTER_PLACED,
                PoplarWorldgenRegistrar.YELLOW_POPLAR_LEAF_LITTER_PLACED,
                PoplarWorldgenRegistrar.FALLEN_POPLAR_TREE_PLACED,
                PoplarWorldgenRegistrar.TREES_DAPPLED_FOREST_PLACED)) {
            helper.method_46226(placed.method_40264(key).isPresent(),
                    key.method_29177() + " is absent");
        }
        // Because && short-circuits, get() runs only after the holder reports isSet. The
        // registered id must equal Constants.id("poplar_trunk_placer"), the path passed in
        // declareContent.
        helper.method_46226(PoplarWorldgenContent.POPLAR_TRUNK_PLACER.isSet()
                        && net.minecraft.class_7923.field_41151
                        .method_10221(PoplarWorldgenContent.POPLAR_TRUNK_PLACER.get())
                        .equals(Constants.id("poplar_trunk_placer")),
                "poplar trunk placer type was not registered");
        helper.method_36036();
    }

    private static void fallenGeneration(class_4516 helper) {
        class_2975<?, ?> configured = helper.method_35943().method_30349()
                .method_30530(net.minecraft.class_7924.field_41239)
                .method_40264(PoplarWorldgenRegistrar.FALLEN_POPLAR_TREE)
                .orElseThrow().comp_349();
        // The fallen tree must use the FallenTreeConfiguration wrapper before it is invoked below.
        helper.method_46226(configured.comp_333() instanceof FallenTreeConfiguration,
                "fallen_poplar_tree lacks its target configuration wrapper");

        // The stump goes at relative (4,3,0), with soil under it. Soil is also set at (4,2,z) for
        // z from 3 to 7, beneath where the fallen logs are expected.
        net.minecraft.class_2338 relative = new net.minecraft.class_2338(4, 3, 0);
        helper.method_35984(relative.method_10074(), net.minecraft.class_2246.field_10566);
        for (int z = 3; z <= 7; z++) {
            helper.method_35984(new net.minecraft.class_2338(4, 2, z),
                    net.minecraft.class_2246.field_10566);
        }
        net.minecraft.class_2338 absolute = helper.method_36052(relative);
        // Runs the feature directly at the absolute stump position, with the generator from
        // method_14178().method_12129() and a fixed seed. Both branches below check its boolean
        // result.
        boolean placed = configured.method_12862(
                helper.method_35943(),
                helper.method_35943().method_14178().method_12129(),
                net.minecraft.class_5819.method_43049(1_178_684_492L),
                absolute);
        // Counts every POPLAR_LOG block in the box between the two converted corners, up to
        // relative (7,7,7), so a stray log anywhere in that box changes the count.
        long logs = net.minecraft.class_2338.method_20437(
                helper.method_36052(net.minecraft.class_2338.field_10980),
                helper.method_36052(new net.minecraft.class_2338(7, 7, 7)))
                .filter(pos -> helper.method_35943().method_8320(pos)
                        .method_27852(ModContent.POPLAR_LOG.get()))
                .count();
        if (enabled()) {
            // The expected count is the stump plus the corridor cells z = 3..7, that is 1 + 5 = 6
            // logs.
            helper.method_46226(placed && logs == 6L,
                    "enabled fallen-tree feature did not place the exact stump + five-log corridor");
            helper.method_46226(helper.method_35980(relative)
                            .method_27852(ModContent.POPLAR_LOG.get()),
                    "fallen-tree stump is absent");
            for (int z = 3; z <= 7; z++) {
                class_2680 state = helper.method_35980(new net.minecraft.class_2338(4, 3, z));
                // Each corridor log must sit at y = 3, directly above its soil, and its
                // class_2465.field_11459 value must be class_2350.class_2351.field_11051.
                helper.method_46226(state.method_27852(ModContent.POPLAR_LOG.get())
                                && state.method_11654(
                                net.minecraft.class_2465.field_11459)
                                == net.minecraft.class_2350.class_2351.field_11051,
                        "fallen-tree corridor has the wrong position or log axis at z=" + z);
            }
        } else {
            // The direct call itself must refuse: it must return false and leave zero logs, so the
            // gate holds even when no placement step is involved.
            helper.method_46226(!placed && logs == 0L,
                    "disabled direct fallen-tree invocation changed the world");
        }
        helper.method_36036();
    }

    /**
     * Reads the live flag for FEATURE from CommonInit.features().
     */
    private static boolean enabled() {
        return CommonInit.features().isEnabled(PoplarWorldgenRegistrar.FEATURE);
    }
}
