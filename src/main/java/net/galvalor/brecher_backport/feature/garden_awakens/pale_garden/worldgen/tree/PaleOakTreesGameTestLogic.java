/*
 * Game tests for the pale_oak_trees feature, exposed through descriptors(). Two sapling tests
 * build a 2x2 square of saplings in mixed stages and try bonemeal and growth, then require every
 * sapling state to be unchanged. They also run both tree decorators against hand-built fixtures,
 * expecting placements only when the feature is on. A third test reads the configured and placed
 * feature registries and checks decorator chains, the dirt provider, placed-feature targets and
 * decorator type ids. All tests share the fixed SQUARE positions and use seeded randoms so results
 * repeat.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2975;
import net.minecraft.class_4516;
import net.minecraft.class_4643;
import net.minecraft.class_4662;
import net.minecraft.class_4663;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5927;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.block.PaleOakSaplingBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartState;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_moss.PaleHangingMossBlock;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleOakTreesGameTestLogic {
    /**
     * SQUARE order matters: placeFourDistinctStates gives stage one to indexes 0 and 3, and index
     * 3 combines both offsets applied to NORTHWEST.
     */
    private static final class_2338 NORTHWEST = new class_2338(3, 3, 3);
    private static final List<class_2338> SQUARE = List.of(
            NORTHWEST,
            NORTHWEST.method_10078(),
            NORTHWEST.method_10072(),
            NORTHWEST.method_10078().method_10072()
    );

    private PaleOakTreesGameTestLogic() {
    }

    /**
     * The sapling tests pass opposite boolean pairs, and each body first asserts the feature state
     * it expects. The variants test uses GatePolicy.GENERATION and passes true for both booleans.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("pale_oak_sapling_active", true, false, PaleOakTreesGameTestLogic::saplingActive),
                descriptor("pale_oak_sapling_inert", false, true, PaleOakTreesGameTestLogic::saplingInert),
                new GameTestDescriptor(
                        "pale_oak_trees",
                        "pale_oak_tree_variants",
                        GatePolicy.GENERATION,
                        100,
                        true,
                        true,
                        PaleOakTreesGameTestLogic::treeVariants
                )
        );
    }

    private static GameTestDescriptor descriptor(
            String name,
            boolean enabled,
            boolean disabled,
            Consumer<class_4516> body
    ) {
        return new GameTestDescriptor(
                "pale_oak_trees",
                name,
                GatePolicy.ACTIVE_MECHANICS,
                100,
                enabled,
                disabled,
                body
        );
    }

    /**
     * Expects the enabled square to accept bonemeal, then expects a failed growth attempt to leave
     * all four sapling states as they were.
     */
    private static void saplingActive(class_4516 helper) {
        helper.method_46226(enabled(), "pale_oak_trees was not enabled in its active descriptor");
        Map<class_2338, class_2680> originals = placeFourDistinctStates(helper);
        PaleOakSaplingBlock sapling = (PaleOakSaplingBlock) ModContent.PALE_OAK_SAPLING.get();
        class_2338 source = helper.method_36052(NORTHWEST);
        class_2680 sourceState = helper.method_35943().method_8320(source);
        helper.method_46226(sapling.method_9651(helper.method_35943(), source, sourceState),
                "enabled 2x2 pale-oak saplings rejected bonemeal");

        // Puts class_2246.field_9987 above every sapling so the growth call below fails, as the
        // assertion message after it expects.
        for (class_2338 relative : SQUARE) {
            helper.method_35984(relative.method_10084(), class_2246.field_9987);
        }
        // The fixed seed makes the growth attempt take the same random path on every run.
        sapling.method_10507(helper.method_35943(), source, sourceState, class_5819.method_43049(1346456645L));

        assertStates(helper, originals, "failed tree placement did not restore each sapling state");
        // Decorators run after the square check and write only into maps, so they do not disturb
        // the sapling assertions.
        assertNaturalDecorators(helper, true);
        helper.method_36036();
    }

    /**
     * Mirror of saplingActive with the feature off: bonemeal must be refused, a direct growth call
     * must change no sapling, and the decorators must place nothing.
     */
    private static void saplingInert(class_4516 helper) {
        helper.method_46226(!enabled(), "pale_oak_trees was enabled in its inert descriptor");
        Map<class_2338, class_2680> originals = placeFourDistinctStates(helper);
        PaleOakSaplingBlock sapling = (PaleOakSaplingBlock) ModContent.PALE_OAK_SAPLING.get();
        class_2338 source = helper.method_36052(NORTHWEST);
        class_2680 sourceState = helper.method_35943().method_8320(source);
        helper.method_46226(!sapling.method_9651(helper.method_35943(), source, sourceState),
                "disabled pale-oak saplings accepted bonemeal");
        sapling.method_10507(helper.method_35943(), source, sourceState, class_5819.method_43049(1346456645L));
        assertStates(helper, originals, "disabled tree growth changed a sapling state");
        assertNaturalDecorators(helper, false);
        helper.method_36036();
    }

    /**
     * Puts class_2246.field_10566 under each square position and plants a sapling stage, returning
     * them in SQUARE order for assertStates.
     */
    private static Map<class_2338, class_2680> placeFourDistinctStates(class_4516 helper) {
        class_2680 stageZero = ModContent.PALE_OAK_SAPLING.get().method_9564().method_11657(class_2473.field_11476, 0);
        class_2680 stageOne = stageZero.method_11657(class_2473.field_11476, 1);
        Map<class_2338, class_2680> states = new LinkedHashMap<>();
        for (int index = 0; index < SQUARE.size(); index++) {
            class_2338 relative = SQUARE.get(index);
            helper.method_35984(relative.method_10074(), class_2246.field_10566);
            // Alternating stages (1, 0, 0, 1 by index) mean that writing one shared state back to
            // all four positions would fail the check.
            class_2680 state = index == 0 || index == 3 ? stageOne : stageZero;
            helper.method_35986(relative, state);
            states.put(relative, state);
        }
        return states;
    }

    /**
     * Compares the block state now at each expected position and appends that position to the
     * message, so a failure names the square cell that differs.
     */
    private static void assertStates(
            class_4516 helper,
            Map<class_2338, class_2680> expected,
            String message
    ) {
        for (Map.Entry<class_2338, class_2680> row : expected.entrySet()) {
            helper.method_46226(helper.method_35980(row.getKey()).equals(row.getValue()),
                    message + " at " + row.getKey());
        }
    }

    /**
     * Loads four configured features; configured() throws when a registrar key is missing, ending
     * the test before any type check.
     */
    private static void treeVariants(class_4516 helper) {
        var configured = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41239);
        class_2975<?, ?> paleOak = configured(configured, PaleOakTreesRegistrar.PALE_OAK);
        class_2975<?, ?> bonemeal = configured(configured, PaleOakTreesRegistrar.PALE_OAK_BONEMEAL);
        class_2975<?, ?> creaking = configured(configured, PaleOakTreesRegistrar.PALE_OAK_CREAKING);
        class_2975<?, ?> patch = configured(configured, PaleOakTreesRegistrar.PALE_MOSS_PATCH);

        // The type checks run before the casts below, so a wrong configuration type fails with its
        // message instead of a ClassCastException.
        helper.method_46226(paleOak.comp_333() instanceof class_4643,
                "pale_oak is not a tree configuration");
        helper.method_46226(bonemeal.comp_333() instanceof class_4643,
                "pale_oak_bonemeal is not a tree configuration");
        helper.method_46226(creaking.comp_333() instanceof class_4643,
                "pale_oak_creaking is not a tree configuration");
        helper.method_46226(patch.comp_333() instanceof class_5927,
                "pale_moss_patch is not a vegetation-patch configuration");
        class_4643 natural = (class_4643) paleOak.comp_333();
        class_4643 bonemealTree = (class_4643) bonemeal.comp_333();
        class_4643 heartTree = (class_4643) creaking.comp_333();

        // Exact float equality, so the registrar must use the same float literals 0.15F, 0.4F and
        // 0.8F.
        helper.method_46226(natural.field_21290.size() == 1
                && natural.field_21290.getFirst() instanceof PaleMossTreeDecorator moss
                && moss.leavesProbability() == 0.15F
                && moss.trunkProbability() == 0.4F
                && moss.groundProbability() == 0.8F,
                "pale_oak decorator probabilities differ from 1.21.5");
        helper.method_46226(bonemealTree.field_21290.isEmpty(),
                "pale_oak_bonemeal must remain decorator-free");
        // Order is checked: the moss decorator at index 0, then a heart decorator at index 1 with
        // probability exactly 1.0.
        helper.method_46226(heartTree.field_21290.size() == 2
                        && heartTree.field_21290.get(0) instanceof PaleMossTreeDecorator
                        && heartTree.field_21290.get(1) instanceof CreakingHeartTreeDecorator heart
                        && heart.probability() == 1.0F,
                "pale_oak_creaking lacks its exact moss/heart decorator chain");
        // Samples the dirt provider with seed 0 at class_2338.field_10980 and requires
        // class_2246.field_10566.
        helper.method_46226(natural.field_29279.method_23455(class_5819.method_43049(0L), class_2338.field_10980)
                        .method_27852(class_2246.field_10566),
                "1.21.5 dirt-provider adaptation was not retained");

        var placed = helper.method_35943().method_30349().method_30530(class_7924.field_41245);
        assertPlacedTarget(helper, placed, PaleOakTreesRegistrar.PALE_OAK_CHECKED, PaleOakTreesRegistrar.PALE_OAK);
        assertPlacedTarget(helper, placed, PaleOakTreesRegistrar.PALE_OAK_CREAKING_CHECKED,
                PaleOakTreesRegistrar.PALE_OAK_CREAKING);
        // The && short-circuit reaches get() only after isSet() returns true.
        helper.method_46226(PaleOakTreesContent.PALE_MOSS_DECORATOR.isSet()
                        && class_7923.field_41153.method_10221(PaleOakTreesContent.PALE_MOSS_DECORATOR.get())
                        .equals(Constants.id("pale_moss")),
                "pale_moss decorator type was not registered under the owned id");
        helper.method_46226(PaleOakTreesContent.CREAKING_HEART_DECORATOR.isSet()
                        && class_7923.field_41153.method_10221(PaleOakTreesContent.CREAKING_HEART_DECORATOR.get())
                        .equals(Constants.id("creaking_heart")),
                "creaking_heart decorator type was not registered under the owned id");
        helper.method_36036();
    }

    /**
     * Runs each decorator directly on a fixture and records placements in maps instead of the
     * world. active selects between expecting no placements and expecting a moss chain plus a
     * natural dormant heart.
     */
    private static void assertNaturalDecorators(class_4516 helper, boolean active) {
        // method_36052 turns the fixture's relative coordinates into world positions before the
        // block writes below.
        class_2338 mossLog = helper.method_36052(new class_2338(8, 7, 3));
        // Sets the six positions below the log to class_2246.field_10124 so earlier blocks cannot
        // cut the hanging chain short.
        for (int depth = 1; depth <= 6; depth++) {
            helper.method_35943().method_8652(mossLog.method_10087(depth),
                    class_2246.field_10124.method_9564(), 3);
        }
        helper.method_35943().method_8652(mossLog, class_2246.field_10431.method_9564(), 3);
        helper.method_46226(helper.method_35943().method_8320(mossLog).method_27852(class_2246.field_10431),
                "pale-moss decorator fixture did not place its source log");
        // Guard on the fixture itself: the position directly under the log must pass method_26215
        // before the decorator is judged.
        helper.method_46226(helper.method_35943().method_8320(mossLog.method_10074()).method_26215(),
                "pale-moss decorator fixture had a blocked hanger start: "
                        + helper.method_35943().method_8320(mossLog.method_10074()));

        Map<class_2338, class_2680> mossPlacements = new LinkedHashMap<>();
        // mossPlacements::put records each placement in the order made, which the TIP check later
        // depends on. Seed 41 keeps the chain length fixed, and the log set holds only mossLog.
        class_4662.class_7402 mossContext = new class_4662.class_7402(
                helper.method_35943(),
                mossPlacements::put,
                class_5819.method_43049(41L),
                Set.of(mossLog),
                Set.of(),
                Set.of()
        );
        // Only the middle probability is non-zero, at 1.0.
        new PaleMossTreeDecorator(0.0F, 1.0F, 0.0F).method_23469(mossContext);

        class_2338 heart = helper.method_36052(new class_2338(8, 6, 8));
        // A log at the centre and at every class_2350 neighbour gives surroundedByLogs the same
        // block in all directions.
        helper.method_35943().method_8652(heart, class_2246.field_10431.method_9564(), 3);
        for (class_2350 direction : class_2350.values()) {
            helper.method_35943().method_8652(heart.method_10093(direction),
                    class_2246.field_10431.method_9564(), 3);
        }
        Map<class_2338, class_2680> heartPlacements = new LinkedHashMap<>();
        class_4662.class_7402 heartContext = new class_4662.class_7402(
                helper.method_35943(),
                heartPlacements::put,
                class_5819.method_43049(17L),
                Set.of(heart),
                Set.of(),
                Set.of()
        );
        // Probability 1.0 with seed 17, and the heart position is the only candidate.
        new CreakingHeartTreeDecorator(1.0F).method_23469(heartContext);

        // Both decorators run before this branch, so the inactive case checks that each one
        // returned without placing.
        if (!active) {
            helper.method_46226(mossPlacements.isEmpty() && heartPlacements.isEmpty(),
                    "disabled natural tree decorators placed blocks");
            return;
        }
        helper.method_46226(!mossPlacements.isEmpty(),
                "enabled pale-moss decorator placed no hanging chain");
        // In insertion order, each entry must be pale hanging moss with TIP false, except the
        // last, which must have TIP true. For example, a chain of three needs false, false, true.
        var mossStates = List.copyOf(mossPlacements.values());
        for (int index = 0; index < mossStates.size(); index++) {
            boolean expectedTip = index == mossStates.size() - 1;
            helper.method_46226(mossStates.get(index).method_27852(ModContent.PALE_HANGING_MOSS.get())
                                    && mossStates.get(index).method_11654(PaleHangingMossBlock.TIP) == expectedTip,
                    "pale-moss decorator did not terminate its chain with exactly one TIP");
        }
        // heartState is null when nothing was placed at heart, and the null check comes first so
        // that case fails with the message.
        class_2680 heartState = heartPlacements.get(heart);
        helper.method_46226(heartState != null
                        && heartState.method_27852(CreakingContent.HEART_BLOCK.get())
                        && heartState.method_11654(CreakingHeartBlock.STATE) == CreakingHeartState.DORMANT
                        && heartState.method_11654(CreakingHeartBlock.NATURAL),
                "enabled heart decorator did not place a natural dormant heart");
    }

    /**
     * orElseThrow makes a missing key throw inside the test. comp_349 then returns the value held
     * for that key.
     */
    private static class_2975<?, ?> configured(
            class_2378<class_2975<?, ?>> registry,
            class_5321<class_2975<?, ?>> key
    ) {
        return registry.method_40264(key).orElseThrow().comp_349();
    }

    /**
     * The placed feature's comp_334 holder must carry a registry key; orElseThrow fails when it
     * does not, and that key must equal configuredKey.
     */
    private static void assertPlacedTarget(
            class_4516 helper,
            class_2378<class_6796> registry,
            class_5321<class_6796> placedKey,
            class_5321<class_2975<?, ?>> configuredKey
    ) {
        class_6796 feature = registry.method_40264(placedKey).orElseThrow().comp_349();
        helper.method_46226(feature.comp_334().method_40230().orElseThrow().equals(configuredKey),
                placedKey.method_29177() + " does not point to " + configuredKey.method_29177());
    }

    /**
     * Reads the feature flag at call time, so each test sees the state set for its own run.
     */
    private static boolean enabled() {
        return CommonInit.features().isEnabled("pale_oak_trees");
    }
}
