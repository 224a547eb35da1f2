/*
 * Sets up one game test for the bubble-column effect filter and runs it. The test reads whether
 * the feature is enabled and places a column block state at relative (2, 3, 2). It then passes a
 * series of entities through that state's method_26178 with the column position. Each probe starts
 * with horizontal velocity (0.25, -0.5) and must keep it, while its vertical velocity must match a
 * value picked for the enabled or disabled case. A boat spawned at the column is then ridden for
 * sixty timer ticks and sent two status bytes, and a finally block cleans up the boat and the mock
 * player even when an assertion fails.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.bubble_column;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1531;
import net.minecraft.class_1642;
import net.minecraft.class_1667;
import net.minecraft.class_1680;
import net.minecraft.class_1684;
import net.minecraft.class_1690;
import net.minecraft.class_2246;
import net.minecraft.class_2258;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column.BubbleColumnAbstractArrowAccess;
import net.galvalor.brecher_backport.mixin.impl.feature.tweaks.movement.bubble_column.BubbleColumnBoatAccess;

final class BubbleColumnGameTestLogic {
    /**
     * The registrar's gate contract uses this constant as its behavior test, so the descriptor and
     * the contract always name the same test.
     */
    static final String BEHAVIOR_TEST = "bubble_column_effect_filter_behavior";

    /**
     * Velocities are compared within this tolerance rather than for exact equality, because
     * expected values such as 0.86 come out of floating-point arithmetic.
     */
    private static final double EPSILON = 1.0e-9;

    private BubbleColumnGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                BubbleColumnRegistrar.BUBBLE_COLUMN_EFFECT_FILTER,
                BEHAVIOR_TEST,
                GatePolicy.ACTIVE_MECHANICS,
                40,
                true,
                true,
                BubbleColumnGameTestLogic::verifyBehavior));
    }

    private static void verifyBehavior(class_4516 helper) {
        // Every expected value below is chosen from this flag, so the test passes in either state:
        // it checks the new results when enabled and the unchanged baseline when disabled.
        boolean enabled = CommonInit.features().isEnabled(BubbleColumnRegistrar.BUBBLE_COLUMN_EFFECT_FILTER);
        class_2338 relativeColumn = new class_2338(2, 3, 2);
        class_2338 columnPos = helper.method_36052(relativeColumn);
        class_2680 column = class_2246.field_10422.method_9564()
                .method_11657(class_2258.field_10680, false);
        helper.method_35986(relativeColumn, column);

        // Probes built through require fail the test with a labelled message if creation returns
        // null; the pearl and the boat are built by constructor and are not checked.
        class_1531 ordinary = require(helper, class_1299.field_6131.method_5883(helper.method_35943()), "armor stand");
        class_1642 noAiMob = require(helper, class_1299.field_6051.method_5883(helper.method_35943()), "no-AI zombie");
        // The label calls this the no-AI probe; it must get exactly the same result as the armor
        // stand.
        noAiMob.method_5977(true);
        class_1680 snowball = require(helper, class_1299.field_6068.method_5883(helper.method_35943()), "snowball");
        class_1684 pearl = new class_1684(class_1299.field_6082, helper.method_35943());
        class_1667 arrow = require(helper, class_1299.field_6122.method_5883(helper.method_35943()), "arrow");
        class_1690 boat = new class_1690(class_1299.field_6121, helper.method_35943());
        class_3222 player = helper.method_51891();
        try {
            // The boat sits at the centre of the column position and is added to the world before
            // any probe runs; the finally block discards it.
            boat.method_33574(columnPos.method_46558());
            helper.method_35943().method_8649(boat);

            class_2680 dryNonAir = class_2246.field_31037.method_9564();
            // The block placed above the column must not be air, must have an empty collision
            // shape at the column position and an empty fluid state, so the next two probes really
            // test a dry surface with no collision.
            helper.method_35986(relativeColumn.method_10084(), dryNonAir);
            helper.method_46226(!dryNonAir.method_26215()
                    && dryNonAir.method_26220(helper.method_35943(), columnPos).method_1110()
                    && dryNonAir.method_26227().method_15769(),
                    "dry surface probe no longer distinguishes terminal and target rules");

            // Worked case: the stand and the mob start at y 0.75 and must end at 0.85 with the
            // feature on, or at 0.7 with it off.
            double nonterminal = enabled ? 0.85 : 0.7;
            exercise(column, helper, columnPos, ordinary, 0.75, nonterminal, "dry empty-collision surface");
            exercise(column, helper, columnPos, noAiMob, 0.75, nonterminal, "server-authoritative no-AI mob");

            // Swaps the block above the column before the flying-player, arrow and projectile
            // probes, so they see a different surface from the dry probe.
            helper.method_35986(relativeColumn.method_10084(), class_2246.field_10124.method_9564());
            player.method_31549().field_7479 = true;
            // A flying player starting at 0.2 must keep 0.2 when enabled and be raised to 0.3 when
            // disabled; the grounded arrow has the same expectations.
            exercise(column, helper, columnPos, player, 0.2, enabled ? 0.2 : 0.3, "ability-flying player");
            ((BubbleColumnAbstractArrowAccess) arrow).brecherBackport$setInGround(true);
            exercise(column, helper, columnPos, arrow, 0.2, enabled ? 0.2 : 0.3, "grounded arrow");
            // From 2.0 a snowball ends at 2.1 enabled and 1.8 disabled, while the pearl ends at
            // 1.8 in both states.
            exercise(column, helper, columnPos, snowball, 2.0, enabled ? 2.1 : 1.8, "ordinary projectile surface current");
            exercise(column, helper, columnPos, pearl, 2.0, 1.8, "ender pearl generic surface cap");

            // Swaps the block above a second time for the inside-current case, where a snowball
            // starting at 0.8 must end at 0.86 enabled or 0.7 disabled.
            helper.method_35986(relativeColumn.method_10084(), class_2246.field_10382.method_9564());
            exercise(column, helper, columnPos, snowball, 0.8, enabled ? 0.86 : 0.7, "ordinary projectile inside current");

            // Seats the player in the boat so that the timer loop below runs with a passenger.
            player.method_5873(boat, true);
            boat.method_18800(0.25, 0.4, -0.5);
            BubbleColumnBoatAccess boatAccess = (BubbleColumnBoatAccess) boat;
            // Each of the sixty passes calls method_5700(false) and then the column tick through
            // the accessor. The timer must reach zero, and the boat's y must end at 0.4 when
            // enabled or stay at the 2.7 baseline when disabled.
            for (int i = 0; i < 60; i++) {
                boat.method_5700(false);
                boatAccess.brecherBackport$tickBubbleColumn();
            }
            assertY(helper, boat, enabled ? 0.4 : 2.7, "real passenger boat timer completion");
            helper.method_46226(boatAccess.brecherBackport$getBubbleTime() == 0,
                    "real boat callback did not preserve and complete the 60-tick timer");

            // The player gets off before the status-byte probes. From 0.4, byte 71 must give -0.3
            // when enabled and leave 0.4 when disabled; from 2.7, byte 72 must give 0.6 when
            // enabled and leave 2.7 when disabled.
            player.method_5848();
            boat.method_18800(0.25, 0.4, -0.5);
            boat.method_5711((byte) 71);
            assertY(helper, boat, enabled ? -0.3 : 0.4, "downward synchronized boat launch event");
            boat.method_18800(0.25, 2.7, -0.5);
            boat.method_5711((byte) 72);
            assertY(helper, boat, enabled ? 0.6 : 2.7, "upward synchronized boat launch event");
            helper.method_46226(Math.abs(boat.method_18798().field_1352 - 0.25) < EPSILON
                    && Math.abs(boat.method_18798().field_1350 + 0.5) < EPSILON,
                    "boat launch event changed horizontal velocity");
        } finally {
            // Runs even when an assertion throws, so neither the boat nor the mock player survives
            // into later tests.
            boat.method_31472();
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
        // Reached only if no assertion above has failed.
        helper.method_36036();
    }

    /**
     * On null it calls method_35995 with a message naming the probe; otherwise it returns the
     * value unchanged.
     */
    private static <T> T require(class_4516 helper, T value, String label) {
        if (value == null) {
            helper.method_35995("could not create " + label + " bubble-column probe");
        }
        return value;
    }

    /**
     * Sets velocity (0.25, initialY, -0.5) and runs the column's handler for this entity at pos.
     * It then checks y against expectedY and x and z against their start values, each within
     * EPSILON.
     */
    private static void exercise(class_2680 column, class_4516 helper, class_2338 pos, class_1297 entity,
            double initialY, double expectedY, String label) {
        entity.method_18799(new class_243(0.25, initialY, -0.5));
        column.method_26178(helper.method_35943(), pos, entity);
        assertY(helper, entity, expectedY, label);
        helper.method_46226(Math.abs(entity.method_18798().field_1352 - 0.25) < EPSILON
                && Math.abs(entity.method_18798().field_1350 + 0.5) < EPSILON, label + " changed horizontal velocity");
    }

    /**
     * The failure message includes the y actually produced, so a mismatch shows the computed value
     * next to the expected one.
     */
    private static void assertY(class_4516 helper, class_1297 entity, double expected, String label) {
        helper.method_46226(Math.abs(entity.method_18798().field_1351 - expected) < EPSILON,
                label + " produced y=" + entity.method_18798().field_1351 + ", expected " + expected);
    }
}
