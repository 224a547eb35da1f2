/*
 * Builds the sulfur spike game test descriptors and the test bodies they run. Each body sets
 * blocks through the helper and calls the spike block's growth, hit or placement code directly. It
 * then ends in the helper's success call or in a failure call with a message. descriptors() is the
 * only public entry, and every entry goes through descriptor(), which supplies the
 * ACTIVE_MECHANICS policy and the value 20. Growth runs with AlwaysGrowRandomSource so the result
 * does not hang on chance. Placed states come from placementState(), which uses the player's pitch
 * to ask for a downward or upward tip.
 */
package net.galvalor.brecher_backport.gametest;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1685;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_5691;
import net.minecraft.class_5820;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SpeleothemBlock;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SulfurSpikeBlock;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Sulfur spike growth, trident breaking, thickness propagation and the check
 * that a sulfur spike does not merge with adjacent vanilla pointed dripstone.
 */
public final class ChaosCubedGameTestLogic {

    /**
     * Start tip for both growth tests. Its sulfur support sits at method_10084 of it, and the
     * enabled test expects the spike at the first two positions method_10087 reaches below it but
     * not at the third.
     */
    private static final class_2338 GROWTH_START = new class_2338(2, 6, 2);
    /**
     * Second spike of the inert growth test. It differs from GROWTH_START by 4 in x and 1 in y, so
     * removing its support leaves the first column alone.
     */
    private static final class_2338 UNSUPPORTED = new class_2338(6, 5, 2);
    private static final class_2338 TRIDENT_TARGET = new class_2338(2, 5, 6);

    private ChaosCubedGameTestLogic() {
    }

    /**
     * Growth and trident breaking each get one enabled-only and one disabled-only entry. The
     * thickness test sets both flags, and its body has no branch on the feature state, so the same
     * checks must hold either way.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("sulfur_spike", "sulfur_spike_grows", true, false,
                        ChaosCubedGameTestLogic::growthEnabled),
                descriptor("sulfur_spike", "sulfur_spike_grows_inert", false, true,
                        ChaosCubedGameTestLogic::growthAndUnsupportedFallDisabled),
                descriptor("sulfur_spike", "sulfur_spike_trident_break", true, false,
                        helper -> tridentBreak(helper, true)),
                descriptor("sulfur_spike", "sulfur_spike_trident_break_inert", false, true,
                        helper -> tridentBreak(helper, false)),
                descriptor("sulfur_spike", "sulfur_spike_thickness_states", true, true,
                        ChaosCubedGameTestLogic::thicknessStates));
    }

    /**
     * Fixes the ACTIVE_MECHANICS policy and the value 20 for every test in this class, so only the
     * feature, name, flags and body differ between entries.
     */
    private static GameTestDescriptor descriptor(
            String feature, String name, boolean enabled, boolean disabled, Consumer<class_4516> body
    ) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, disabled, body);
    }

    /**
     * Places one downward tip under a sulfur block and calls the public growth entry point on it
     * repeatedly with a random source that never skips.
     */
    private static void growthEnabled(class_4516 helper) {
        SulfurSpikeBlock spike = sulfurSpike();
        helper.method_35984(GROWTH_START.method_10084(), ModContent.SULFUR.get());
        helper.method_35986(GROWTH_START, downwardTip(spike));
        // Four attempts are made, twice the expected length, so a spike that kept growing on every
        // call would reach method_10087(3) and fail the check below.
        for (int attempt = 0; attempt < 4; attempt++) {
            spike.growStalactiteOrStalagmiteIfPossible(
                    helper.method_35980(GROWTH_START), helper.method_35943(),
                    helper.method_36052(GROWTH_START), new AlwaysGrowRandomSource());
        }
        if (helper.method_35980(GROWTH_START.method_10074()).method_27852(spike)
                && helper.method_35980(GROWTH_START.method_10087(2)).method_27852(spike)
                && !helper.method_35980(GROWTH_START.method_10087(3)).method_27852(spike)) {
            helper.method_36036();
        } else {
            helper.method_35995("enabled sulfur spike did not grow exactly two blocks from its start");
        }
    }

    private static void growthAndUnsupportedFallDisabled(class_4516 helper) {
        SulfurSpikeBlock spike = sulfurSpike();
        helper.method_35984(GROWTH_START.method_10084(), ModContent.SULFUR.get());
        helper.method_35986(GROWTH_START, downwardTip(spike));
        // One attempt is enough here: with the always-true random source, any growth at all would
        // show up at the position below the start.
        spike.growStalactiteOrStalagmiteIfPossible(
                helper.method_35980(GROWTH_START), helper.method_35943(),
                helper.method_36052(GROWTH_START), new AlwaysGrowRandomSource());
        if (helper.method_35980(GROWTH_START.method_10074()).method_27852(spike)) {
            helper.method_35995("disabled sulfur spike grew through its public growth entry point");
            return;
        }

        // The support is set first so the tip goes in on a supported spot, then it is replaced.
        // The check is deferred through method_36003 with 4, so the spike must still stand after
        // that delay rather than only at once.
        helper.method_35984(UNSUPPORTED.method_10084(), class_2246.field_10340);
        helper.method_35986(UNSUPPORTED, downwardTip(spike));
        helper.method_35984(UNSUPPORTED.method_10084(), class_2246.field_10124);
        helper.method_36003(4L, () -> {
            if (helper.method_35980(UNSUPPORTED).method_27852(spike)) {
                helper.method_36036();
            } else {
                helper.method_35995("disabled unsupported sulfur spike did not remain standing");
            }
        });
    }

    /**
     * The trident entity is never spawned. It gets a motion of -0.7 on the y component and is
     * passed straight to the target state's method_26175, with a hit result centred on the target.
     * The block counts as broken when its position reads back through method_26215, and
     * shouldBreak picks which of the two outcomes passes.
     */
    private static void tridentBreak(class_4516 helper, boolean shouldBreak) {
        SulfurSpikeBlock spike = sulfurSpike();
        helper.method_35984(TRIDENT_TARGET.method_10084(), ModContent.SULFUR.get());
        helper.method_35986(TRIDENT_TARGET, downwardTip(spike));
        class_2338 absolute = helper.method_36052(TRIDENT_TARGET);
        class_1685 trident = new class_1685(class_1299.field_6127, helper.method_35943());
        trident.method_18800(0.0, -0.7, 0.0);
        class_2680 targetState = helper.method_35980(TRIDENT_TARGET);
        targetState.method_26175(helper.method_35943(), targetState,
                new class_3965(class_243.method_24953(absolute), class_2350.field_11036, absolute, false),
                trident);
        boolean broken = helper.method_35980(TRIDENT_TARGET).method_26215();
        if (broken == shouldBreak) {
            helper.method_36036();
        } else {
            helper.method_35995("sulfur spike trident break disagrees: expected="
                    + shouldBreak + ", actual=" + broken);
        }
    }

    /**
     * Runs three set-ups and stops at the first mismatch. A four-block column under sulfur must
     * read base, middle, frustum and tip from the top down. Two opposing tips must both read
     * tip_merge. A downward sulfur tip above vanilla pointed dripstone must stay a plain tip.
     */
    private static void thicknessStates(class_4516 helper) {
        // Called only for its cast, which throws a ClassCastException if the registered spike
        // block is not a SulfurSpikeBlock.
        sulfurSpike();
        class_2338 support = new class_2338(5, 8, 5);
        helper.method_35984(support, ModContent.SULFUR.get());
        // Offsets 1 to 4 are placed in order, each from its own computed placement state. Every
        // new block therefore sees the ones already set above it, which the per-offset thickness
        // expectations rely on.
        for (int offset = 1; offset <= 4; offset++) {
            class_2338 pos = support.method_10087(offset);
            helper.method_35986(pos, placementState(helper, pos, class_2350.field_11033));
        }
        if (!hasThickness(helper, support.method_10087(1), class_5691.field_28068)
                || !hasThickness(helper, support.method_10087(2), class_5691.field_28067)
                || !hasThickness(helper, support.method_10087(3), class_5691.field_28066)
                || !hasThickness(helper, support.method_10087(4), class_5691.field_28065)) {
            helper.method_35995("sulfur spike column did not resolve base/middle/frustum/tip thicknesses");
            return;
        }

        // Support at y 3, upward tip at y 4, downward tip at y 5 and sulfur at y 6, so the two
        // tips touch with no gap.
        class_2338 mergeSupport = new class_2338(2, 3, 5);
        helper.method_35984(mergeSupport, class_2246.field_10340);
        class_2338 upwardTip = mergeSupport.method_10084();
        helper.method_35986(upwardTip, placementState(helper, upwardTip, class_2350.field_11036));
        class_2338 downwardTip = upwardTip.method_10084();
        helper.method_35984(downwardTip.method_10084(), ModContent.SULFUR.get());
        // The downward tip is set after the upward one, yet both must read tip_merge. Setting the
        // later tip therefore has to change the state of the tip already in place.
        helper.method_35986(downwardTip, placementState(helper, downwardTip, class_2350.field_11033));
        if (!hasThickness(helper, upwardTip, class_5691.field_28064)
                || !hasThickness(helper, downwardTip, class_5691.field_28064)) {
            helper.method_35995("opposing sulfur spike tips did not resolve tip_merge");
            return;
        }

        // The vanilla dripstone state is written out property by property instead of being placed,
        // so its thickness stays fixed at the plain-tip value whatever the sulfur tip above does.
        class_2338 vanillaTip = new class_2338(8, 3, 5);
        helper.method_35984(vanillaTip.method_10074(), class_2246.field_10340);
        helper.method_35986(vanillaTip, class_2246.field_28048.method_9564()
                .method_11657(SpeleothemBlock.TIP_DIRECTION, class_2350.field_11036)
                .method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28065)
                .method_11657(SpeleothemBlock.WATERLOGGED, false));
        class_2338 sulfurTip = vanillaTip.method_10084();
        helper.method_35984(sulfurTip.method_10084(), ModContent.SULFUR.get());
        helper.method_35986(sulfurTip, placementState(helper, sulfurTip, class_2350.field_11033));
        if (!hasThickness(helper, sulfurTip, class_5691.field_28065)) {
            helper.method_35995("sulfur spike merged with adjacent vanilla pointed dripstone");
            return;
        }
        helper.method_36036();
    }

    /**
     * Pitch -90 is used for a downward tip and 90 for any other direction. The hit result always
     * names field_11036 and the target's centre. A null state throws instead of reporting a
     * failure, which aborts the test body.
     */
    private static class_2680 placementState(class_4516 helper, class_2338 relativePos, class_2350 tipDirection) {
        class_1657 player = helper.method_36021(class_1934.field_9220);
        player.method_36457(tipDirection == class_2350.field_11033 ? -90.0F : 90.0F);
        class_2338 absolute = helper.method_36052(relativePos);
        class_1750 context = new class_1750(player, class_1268.field_5808,
                new class_1799(ModContent.SULFUR_SPIKE_ITEM.get()),
                new class_3965(class_243.method_24953(absolute), class_2350.field_11036, absolute, false));
        class_2680 state = sulfurSpike().method_9605(context);
        if (state == null) {
            throw new IllegalStateException("sulfur spike placement unexpectedly had no valid direction at "
                    + relativePos);
        }
        return state;
    }

    /**
     * Returns false both when the block is not the sulfur spike and when its thickness differs, so
     * a missing block fails the same way as a wrong shape.
     */
    private static boolean hasThickness(class_4516 helper, class_2338 pos, class_5691 expected) {
        class_2680 state = helper.method_35980(pos);
        return state.method_27852(ModContent.SULFUR_SPIKE.get())
                && state.method_11654(SpeleothemBlock.THICKNESS) == expected;
    }

    /**
     * Starting state for the growth and trident tests: TIP_DIRECTION and THICKNESS are set, and
     * all other properties keep the block's default values.
     */
    private static class_2680 downwardTip(SulfurSpikeBlock spike) {
        return spike.method_9564()
                .method_11657(SpeleothemBlock.TIP_DIRECTION, class_2350.field_11033)
                .method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28065);
    }

    private static SulfurSpikeBlock sulfurSpike() {
        return (SulfurSpikeBlock) ModContent.SULFUR_SPIKE.get();
    }

    /** Random source whose boolean rolls always succeed, so no growth attempt is skipped. */
    private static final class AlwaysGrowRandomSource extends class_5820 {
        /**
         * The seed is fixed at 0. Only method_43056 is overridden, so any other roll still comes
         * from the seeded sequence.
         */
        private AlwaysGrowRandomSource() {
            super(0L);
        }

        @Override
        public boolean method_43056() {
            return true;
        }
    }
}
