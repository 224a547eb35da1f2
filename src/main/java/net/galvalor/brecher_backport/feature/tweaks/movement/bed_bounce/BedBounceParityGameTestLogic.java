/*
 * Defines one GameTest, registered through descriptors(), that runs the vanilla bed's bounce hook
 * on several probe entities and compares their resulting velocity with expected values. The
 * expected vertical rebound follows whether bed_bounce_parity is enabled when the test runs, so
 * one test covers either feature state. It also checks that the Straw Bed sits outside the
 * bouncy-bed tag and does not rebound, that Sulfur Cube physics gives it zero restitution, and
 * that Sulfur Cube physics uses the same bed restitution as the hook. Probes are created through
 * require, moved through applyBedHook and checked through assertMovement.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.bed_bounce;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_3481;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubePhysics;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/** GameTest checking that the bed bounce hook scales vertical motion and preserves horizontal motion. */
final class BedBounceParityGameTestLogic {
    static final String BED_BOUNCE_TEST = "bed_bounce_parity_behavior";
    /**
     * Absolute per-axis tolerance used by every velocity and restitution comparison instead of
     * exact equality.
     */
    private static final double EPSILON = 0.0000001d;

    private BedBounceParityGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        // One descriptor holding the feature id, test name, ACTIVE_MECHANICS policy, 20, two true
        // flags and the test body; the registrar's gate contract names the same BED_BOUNCE_TEST.
        return List.of(new GameTestDescriptor(BedBounceParityRegistrar.FEATURE,
                BED_BOUNCE_TEST, GatePolicy.ACTIVE_MECHANICS, 20, true, true,
                BedBounceParityGameTestLogic::verifyBedBounce));
    }

    private static void verifyBedBounce(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(BedBounceParityRegistrar.FEATURE);
        // The expected factor comes from the live feature state: 0.75 when enabled, otherwise 0.66
        // widened from float, which is why comparisons use EPSILON.
        double restitution = enabled ? BedBounceParityBehavior.TERMINAL_RESTITUTION : 0.66F;
        helper.method_46226(class_2246.field_10069.method_9564().method_26164(class_3481.field_16443),
                "live vanilla bed tag omitted minecraft:red_bed");

        // Each probe starts with a Y of -1.0 unless noted, so the expected upward Y equals the
        // factor itself; with the feature enabled that is 0.75, and the horizontal components stay
        // unchanged.
        class_1430 living = require(helper, class_1299.field_6085.method_5883(helper.method_35943()), "living probe");
        living.method_18800(0.25d, -1.0d, -0.125d);
        applyBedHook(helper, living);
        assertMovement(helper, living, 0.25d, restitution, -0.125d, "living rebound");

        class_1542 nonLiving = new class_1542(helper.method_35943(), 0.0d, 0.0d, 0.0d, new class_1799(class_1802.field_8600));
        nonLiving.method_18800(-0.2d, -1.0d, 0.1d);
        applyBedHook(helper, nonLiving);
        // The non-living item probe expects 80% of the living factor: enabled gives 0.75 × 0.8 =
        // 0.6, disabled gives 0.66 × 0.8 ≈ 0.528.
        assertMovement(helper, nonLiving, -0.2d, restitution * 0.8d, 0.1d, "non-living rebound");

        class_1430 suppressing = require(helper, class_1299.field_6085.method_5883(helper.method_35943()),
                "bounce-suppression probe");
        // This probe has method_5660(true) set, and its Y is expected to end at 0 instead of
        // rebounding.
        suppressing.method_5660(true);
        suppressing.method_18800(0.3d, -1.0d, -0.3d);
        applyBedHook(helper, suppressing);
        assertMovement(helper, suppressing, 0.3d, 0.0d, -0.3d, "suppressed rebound");

        class_1430 rising = require(helper, class_1299.field_6085.method_5883(helper.method_35943()), "rising probe");
        // An upward Y of 0.25 must pass through untouched, showing that the hook acts only on
        // descending motion.
        rising.method_18800(-0.1d, 0.25d, 0.2d);
        applyBedHook(helper, rising);
        assertMovement(helper, rising, -0.1d, 0.25d, 0.2d, "non-descending motion");

        // The Straw Bed must not bounce like a vanilla bed.
        helper.method_46226(!ModContent.STRAW_BED.get().method_9564().method_26164(class_3481.field_16443),
                "Straw Bed must remain outside the vanilla bouncy-bed tag");
        class_1430 strawBedProbe = require(helper, class_1299.field_6085.method_5883(helper.method_35943()), "Straw Bed probe");
        strawBedProbe.method_18800(0.4d, -1.0d, -0.4d);
        // Calls the Straw Bed's own method_9502 rather than applyBedHook, because applyBedHook
        // always targets the vanilla bed block.
        ModContent.STRAW_BED.get().method_9502(helper.method_35943(), strawBedProbe);
        assertMovement(helper, strawBedProbe, 0.4d, 0.0d, -0.4d, "Straw Bed no-bounce");

        // Sulfur Cube physics must use the same bed restitution and none for the Straw Bed.
        float sulfurBedRestitution = SulfurCubePhysics.blockBounciness(class_2246.field_10069.method_9564());
        helper.method_46226(Math.abs(sulfurBedRestitution - restitution) < EPSILON,
                "Sulfur Cube vanilla-bed restitution was " + sulfurBedRestitution
                        + ", expected " + restitution);
        float sulfurStrawRestitution = SulfurCubePhysics.blockBounciness(ModContent.STRAW_BED.get().method_9564());
        helper.method_46226(Math.abs(sulfurStrawRestitution) < EPSILON,
                "Sulfur Cube Straw Bed restitution was " + sulfurStrawRestitution + ", expected 0.0");
        helper.method_36036();
    }

    /**
     * Always uses field_10069, the same block whose tag membership is checked at the top of the
     * test.
     */
    private static void applyBedHook(class_4516 helper, class_1297 entity) {
        class_2246.field_10069.method_9502(helper.method_35943(), entity);
    }

    private static void assertMovement(class_4516 helper, class_1297 entity, double expectedX,
            double expectedY, double expectedZ, String label) {
        class_243 actual = entity.method_18798();
        helper.method_46226(Math.abs(actual.field_1352 - expectedX) < EPSILON
                        && Math.abs(actual.field_1351 - expectedY) < EPSILON
                        && Math.abs(actual.field_1350 - expectedZ) < EPSILON,
                label + " was " + actual + ", expected [" + expectedX + ", " + expectedY + ", " + expectedZ + "]");
    }

    /**
     * Passes a null result to method_35995 with a "could not create" message naming the probe;
     * otherwise returns the entity unchanged.
     */
    private static <T extends class_1297> T require(class_4516 helper, T entity, String label) {
        if (entity == null) helper.method_35995("could not create " + label);
        return entity;
    }
}
