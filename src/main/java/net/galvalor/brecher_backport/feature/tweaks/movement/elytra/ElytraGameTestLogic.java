/*
 * Defines the two Elytra game tests the registrar gates on. Each probe places a block state at a
 * relative position and moves a mock player there. It clears the player's velocity, calls
 * method_23669 and checks the climbable result, then runs one zero-input travel step and checks
 * whether flight survived. Expected results come from the live CLIMBABLE_CANCEL and
 * THROUGH_CAVE_VINES states, so both tests pass with either setting. Finally blocks clean up the
 * player even when an assertion fails.
 */
package net.galvalor.brecher_backport.feature.tweaks.movement.elytra;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_243;
import net.minecraft.class_2533;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class ElytraGameTestLogic {
    /**
     * The registrar's gate contracts refer to these two names, so they must stay unchanged to keep
     * each contract linked to its test.
     */
    static final String CLIMBABLE_CANCEL_TEST = "elytra_climbable_cancel_behavior";
    static final String GLIDE_THROUGH_TEST = "elytra_through_cave_vines_behavior";

    private ElytraGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ElytraRegistrar.CLIMBABLE_CANCEL, CLIMBABLE_CANCEL_TEST,
                        ElytraGameTestLogic::verifyClimbableCancellation),
                descriptor(ElytraRegistrar.THROUGH_CAVE_VINES, GLIDE_THROUGH_TEST,
                        ElytraGameTestLogic::verifyGlideThroughTag));
    }

    private static GameTestDescriptor descriptor(String feature, String name, Consumer<class_4516> body) {
        // Both tests share the ACTIVE_MECHANICS policy and the same remaining descriptor settings.
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, 40, true, true, body);
    }

    private static void verifyClimbableCancellation(class_4516 helper) {
        boolean cancellationEnabled = enabled(ElytraRegistrar.CLIMBABLE_CANCEL);
        class_3222 player = helper.method_51891();
        try {
            // The item is equipped once, and the same player is reused for every probe in this
            // test.
            player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8833));
            // Ladder and scaffolding must always report climbable, and flight survives only when
            // cancellation is disabled.
            exercise(helper, player, new class_2338(2, 3, 2),
                    class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, class_2350.field_11043),
                    true, !cancellationEnabled, "ladder");
            exercise(helper, player, new class_2338(4, 3, 2), class_2246.field_16492.method_9564(),
                    true, !cancellationEnabled, "scaffolding");

            class_2338 trapdoor = new class_2338(6, 3, 2);
            class_2680 ladder = class_2246.field_9983.method_9564()
                    .method_11657(class_2399.field_11253, class_2350.field_11043);
            // A ladder placed directly below the trapdoor position makes the trapdoor above it
            // count as climbable for this probe.
            helper.method_35986(trapdoor.method_10074(), ladder);
            exercise(helper, player, trapdoor,
                    class_2246.field_10137.method_9564()
                            .method_11657(class_2533.field_11177, class_2350.field_11043)
                            .method_11657(class_2533.field_11631, true),
                    true, !cancellationEnabled, "trapdoor ladder");
            // Control case: a block that is not climbable keeps flight whatever the feature state.
            exercise(helper, player, new class_2338(7, 3, 2), class_2246.field_10124.method_9564(),
                    false, true, "ordinary air");
        } finally {
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
        helper.method_36036();
    }

    private static void verifyGlideThroughTag(class_4516 helper) {
        // Both flags are read because glide-through expectations depend on cancellation too.
        boolean cancellationEnabled = enabled(ElytraRegistrar.CLIMBABLE_CANCEL);
        boolean throughEnabled = enabled(ElytraRegistrar.THROUGH_CAVE_VINES);
        List<class_2680> members = List.of(
                class_2246.field_10597.method_9564(),
                class_2246.field_23078.method_9564(),
                class_2246.field_23079.method_9564(),
                class_2246.field_22123.method_9564(),
                class_2246.field_22124.method_9564(),
                class_2246.field_28675.method_9564(),
                class_2246.field_28676.method_9564());
        List<String> labels = List.of("vine", "twisting vines", "twisting vines plant", "weeping vines",
                "weeping vines plant", "cave vines", "cave vines plant");
        for (int i = 0; i < members.size(); i++) {
            // Checks that the loaded tag contains all seven states, including the two cave-vine
            // states that only arrive through the nested tag reference.
            helper.method_46226(members.get(i).method_26164(ElytraRegistrar.CAN_GLIDE_THROUGH),
                    "loaded #minecraft:can_glide_through omitted " + labels.get(i));
        }

        class_3222 player = helper.method_51891();
        try {
            player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8833));
            for (int i = 0; i < members.size(); i++) {
                // Cases: with glide-through on, the block is not climbable and flight is kept.
                // With it off and cancellation on, the block is climbable and flight ends. With
                // both off, the block is climbable and flight is kept.
                boolean reportsClimbable = !throughEnabled;
                boolean retainsFlight = !cancellationEnabled || throughEnabled;
                exercise(helper, player, new class_2338(1 + i, 3, 5), members.get(i),
                        reportsClimbable, retainsFlight, labels.get(i));
            }
            // Repeats the vine probe while sprinting; afterwards sprint must still be set, which
            // the message ties to the subtitle feature.
            player.method_5728(true);
            exercise(helper, player, new class_2338(2, 3, 7), class_2246.field_10597.method_9564(),
                    !throughEnabled, !cancellationEnabled || throughEnabled, "sprinting vine");
            helper.method_46226(player.method_5624(),
                    "the stable subtitle feature must not restore the superseded sprint-stop hook");
        } finally {
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
        helper.method_36036();
    }

    private static void exercise(class_4516 helper, class_3222 player, class_2338 relative,
            class_2680 state, boolean expectedClimbable, boolean expectedFlying, String label) {
        helper.method_35986(relative, state);
        class_243 position = helper.method_36052(relative).method_61082();
        player.method_5859(position.field_1352, position.field_1351, position.field_1350);
        // The player is reset before method_23669 so each probe starts from the same state
        // whatever the previous probe left behind.
        player.method_24830(false);
        player.method_18799(class_243.field_1353);
        player.method_23669();
        helper.method_46226(player.method_6128(), label + " probe could not start Elytra flight");
        helper.method_46226(player.method_6101() == expectedClimbable,
                label + " climbable result disagreed with terminal gate state");

        // Cancellation is checked after this one movement step with zero input, not at flight
        // start.
        player.method_6091(class_243.field_1353);
        helper.method_46226(player.method_6128() == expectedFlying,
                label + " flight state was " + player.method_6128() + ", expected " + expectedFlying);
    }

    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
