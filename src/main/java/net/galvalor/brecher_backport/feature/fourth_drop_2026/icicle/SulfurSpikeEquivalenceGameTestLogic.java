/*
 * Game test that checks sulfur-spike behaviour against fixed expectations. verify runs two seeded
 * growth replays in separate columns, a fall-damage check on a pig, and a deferred falling-column
 * check. Expected states and RNG outputs depend on whether the sulfur_spike feature is enabled;
 * when disabled, growth must leave only the placed tip and nothing may fall.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1540;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.minecraft.class_5691;
import net.minecraft.class_5820;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SpeleothemBlock;
import net.galvalor.brecher_backport.feature.chaos_cubed.block.SulfurSpikeBlock;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** Replays seeded sulfur-spike growth, fall damage and falling-column checks. */
public final class SulfurSpikeEquivalenceGameTestLogic {
    private SulfurSpikeEquivalenceGameTestLogic() { }

    public static GameTestDescriptor descriptor() {
        return new GameTestDescriptor("sulfur_spike", "sulfur_spike_s7_equivalence",
                GatePolicy.ACTIVE_MECHANICS, 30, true, true, SulfurSpikeEquivalenceGameTestLogic::verify);
    }

    public static void verify(class_4516 helper) {
        // Read once so every expectation below uses the same enabled state.
        boolean enabled = CommonInit.features().isEnabled("sulfur_spike");
        SulfurSpikeBlock spike = (SulfurSpikeBlock) ModContent.SULFUR_SPIKE.get();
        // The first replay's column, reused afterwards for the damage and falling checks.
        class_2338 start = new class_2338(2, 7, 2);
        class_2680 down = spike.method_9564().method_11657(
                SpeleothemBlock.TIP_DIRECTION, class_2350.field_11033);
        class_2680 up = down.method_11657(SpeleothemBlock.TIP_DIRECTION, class_2350.field_11036);
        class_2680 downFrustum = down.method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28066);
        class_2680 upFrustum = up.method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28066);
        class_2680 air = class_2246.field_10124.method_9564();

        // Two seeds with different floor distances: the first grows downward only, the second
        // also grows upward from the floor until the tips merge.
        verifySeededGrowth(helper, spike, start, 0L, 5, 6, enabled, 1_033_096_058, -1_155_484_576,
                new class_2680[][]{
                        {downFrustum, down, air, air},
                        {down.method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28068), downFrustum, down, air}
                });
        // Placed at x 6 so its column stays clear of the first; with floor distance 4, depths 0 to
        // 3 cover the whole gap, and attempts 4 to 6 all check row 3.
        verifySeededGrowth(helper, spike, new class_2338(6, 7, 2), 1L, 6, 4, enabled,
                892_128_508, -1_155_869_325, new class_2680[][]{
                        {downFrustum, down, air, air},
                        {downFrustum, down, air, up},
                        {downFrustum, down, up, upFrustum},
                        {downFrustum,
                                down.method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28064),
                                up.method_11657(SpeleothemBlock.THICKNESS, class_5691.field_28064), upFrustum}
                });

        class_1452 pig = class_1299.field_6093.method_5883(helper.method_35943());
        float health = pig.method_6032();
        // Called with a fall distance of 4.25; the exact float comparison below expects a loss of
        // exactly 2.0 health.
        spike.method_9554(helper.method_35943(), spike.method_9564(), helper.method_36052(start), pig, 4.25F);
        helper.method_46226(pig.method_6032() == health - 2.0F, "Sulfur ordinary target fall damage changed");
        pig.method_31472();

        // Removes the sulfur support that verifySeededGrowth placed at start.method_10084() so the
        // grown column can fall.
        helper.method_35984(start.method_10084(), class_2246.field_10124);
        helper.method_36003(3L, () -> {
            class_238 box = new class_238(helper.method_36052(start)).method_1009(2.0D, 5.0D, 2.0D);
            List<class_1540> falling = helper.method_35943().method_8390(class_1540.class, box,
                    entity -> entity.method_6962().method_27852(spike));
            // The first replay leaves spike blocks at depths 0 to 2, hence three falling entities
            // when enabled.
            helper.method_46226(falling.size() == (enabled ? 3 : 0), "Sulfur falling column changed");
            if (enabled) {
                // The tip is the one entity whose saved data has HurtEntities set; orElseThrow
                // fails the test if none has it.
                class_2487 tip = falling.stream().map(entity -> entity.method_5647(new class_2487()))
                        .filter(tag -> tag.method_10577("HurtEntities")).findFirst().orElseThrow();
                helper.method_46226(tip.method_10583("FallHurtAmount") == 6.0F
                        && tip.method_10550("FallHurtMax") == 40, "Sulfur falling damage size/cap changed");
            } else {
                helper.method_46226(helper.method_35980(start).method_27852(spike), "Disabled sulfur fell");
            }
            falling.forEach(class_1297::method_31472);
            helper.method_36036();
        });
    }

    private static void verifySeededGrowth(
            class_4516 helper,
            SulfurSpikeBlock spike,
            class_2338 start,
            long seed,
            int attempts,
            int floorDistance,
            boolean enabled,
            int enabledNextInt,
            int disabledNextInt,
            class_2680[][] expectedSteps
    ) {
        // enabledNextInt and disabledNextInt are the values the seeded random must return after
        // all attempts, which checks how many random draws growth consumed.
        class_2680 down = spike.method_9564().method_11657(
                SpeleothemBlock.TIP_DIRECTION, class_2350.field_11033);
        helper.method_35984(start.method_10084(), ModContent.SULFUR.get());
        // Stone floor at floorDistance below the spike, air in between.
        helper.method_35984(start.method_10087(floorDistance), class_2246.field_10340);
        for (int i = 1; i < floorDistance; i++) {
            helper.method_35984(start.method_10087(i), class_2246.field_10124);
        }
        helper.method_35986(start, down);
        // A fresh random per replay, seeded from the argument, makes each replay reproducible.
        class_5820 random = new class_5820(seed);
        for (int attempt = 0; attempt < attempts; attempt++) {
            spike.growStalactiteOrStalagmiteIfPossible(helper.method_35980(start), helper.method_35943(),
                    helper.method_36052(start), random);
            class_2680[] expected = expectedSteps[Math.min(attempt, expectedSteps.length - 1)];
            for (int depth = 0; depth < expected.length; depth++) {
                // When disabled, only the placed tip at depth 0 may remain and every deeper
                // position must be air.
                class_2680 state = enabled ? expected[depth] : depth == 0 ? down : class_2246.field_10124.method_9564();
                helper.method_46226(helper.method_35980(start.method_10087(depth)).equals(state),
                        "Sulfur seeded state changed: seed=" + seed + ", attempt=" + (attempt + 1)
                                + ", depth=" + depth);
            }
        }
        helper.method_46226(random.method_43054() == (enabled ? enabledNextInt : disabledNextInt),
                "Sulfur RNG consumption changed: seed=" + seed + ", attempts=" + attempts);
    }
}
