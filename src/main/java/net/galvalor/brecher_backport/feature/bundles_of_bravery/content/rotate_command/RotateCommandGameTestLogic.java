/*
 * Defines two game tests for the rotate command, one run with the feature enabled and one with it
 * disabled, plus the checks both share. verifyBehavior looks up the live command node, builds a
 * level-four source at a fixed block, spawns a target with known angles and previous positions,
 * and first runs verifyTeleportFacing. With the feature off, it expects the command to be refused
 * and the angles left untouched. With it on, it covers permission boundaries, absolute and
 * relative angles, pitch clamping, both facing forms, a mob's look-control suspension and the
 * packet-only player path, then discards what it spawned and marks success.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.rotate_command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.class_1299;
import net.minecraft.class_1452;
import net.minecraft.class_1531;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.network.RotatePlayerPayload;

final class RotateCommandGameTestLogic {
    /**
     * These names are what the registrar's gate contract lists as its behaviour tests.
     */
    static final String ACTIVE_TEST = "rotate_command_active";
    static final String INERT_TEST = "rotate_command_inert";

    private RotateCommandGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false)
        );
    }

    /**
     * The same enabled flag goes into the descriptor, inverted into the next argument, and on to
     * verifyBehavior, so the assertions always match the state the test runs under.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
                RotateCommandRegistrar.FEATURE,
                name,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                enabled,
                !enabled,
                helper -> verifyBehavior(helper, enabled)
        );
    }

    private static void verifyBehavior(class_4516 helper, boolean expectedEnabled) {
        CommandDispatcher<class_2168> dispatcher = helper.method_35943()
                .method_8503()
                .method_3734()
                .method_9235();
        // The node must exist in both tests because register adds it regardless of the feature;
        // only its requirement differs.
        CommandNode<class_2168> rotate = dispatcher.getRoot().getChild("rotate");
        helper.method_46226(rotate != null, "register-always rotate command node is missing");
        // The early return keeps the rest of the test from dereferencing a missing node.
        if (rotate == null) {
            return;
        }

        // All commands run from a level-four source at the absolute position of structure block
        // (2, 2, 2), so later permission checks can lower the level from there.
        class_243 absolutePosition = class_243.method_24953(helper.method_36052(new class_2338(2, 2, 2)));
        class_2168 source = helper.method_35943()
                .method_8503()
                .method_3739()
                .method_9227(helper.method_35943())
                .method_9208(absolutePosition)
                .method_9206(4)
                .method_9217();
        helper.method_46226(
                rotate.canUse(source) == expectedEnabled,
                "rotate command visibility disagreed with the feature state"
        );

        class_1531 target = class_1299.field_6131.method_5883(helper.method_35943());
        if (target == null) {
            helper.method_35995("could not create rotate-command target");
            return;
        }

        // The target starts at yaw 11 and pitch 12, so any unwanted change shows up in the angle
        // checks.
        target.method_33574(absolutePosition);
        target.method_36456(11.0F);
        target.method_36457(12.0F);
        helper.method_35943().method_8649(target);
        // Every previous-position field is given a distinct offset from the current position,
        // which proves that rotating never resets them to the current position.
        target.field_6014 = absolutePosition.field_1352 - 1.0;
        target.field_6036 = absolutePosition.field_1351 - 2.0;
        target.field_5969 = absolutePosition.field_1350 - 3.0;
        target.field_6038 = absolutePosition.field_1352 - 4.0;
        target.field_5971 = absolutePosition.field_1351 - 5.0;
        target.field_5989 = absolutePosition.field_1350 - 6.0;
        double expectedXo = target.field_6014;
        double expectedYo = target.field_6036;
        double expectedZo = target.field_5969;
        double expectedXOld = target.field_6038;
        double expectedYOld = target.field_5971;
        double expectedZOld = target.field_5989;
        String targetId = target.method_5667().toString();
        // Teleport facing is checked in both states, using the target as the entity to face.
        verifyTeleportFacing(helper, dispatcher, source, targetId, expectedEnabled);

        if (!expectedEnabled) {
            boolean rejected = false;
            try {
                // With the requirement failing, the dispatcher treats the command as unknown and
                // throws, so reaching the catch is the expected outcome.
                dispatcher.execute("rotate " + targetId + " 135 25", source);
            } catch (CommandSyntaxException expected) {
                rejected = true;
            }
            helper.method_46226(rejected, "disabled rotate command remained executable");
            assertAngle(helper, 11.0F, target.method_36454(), "disabled yaw changed");
            assertAngle(helper, 12.0F, target.method_36455(), "disabled pitch changed");
            target.method_31472();
            helper.method_36036();
            return;
        }

        // Lowering the same source to level 1 must fail and level 2 must pass, which pins the gate
        // at level two.
        helper.method_46226(
                !rotate.canUse(source.method_9206(1)),
                "rotate command did not retain the vanilla level-two permission gate"
        );
        helper.method_46226(
                rotate.canUse(source.method_9206(2)),
                "rotate command rejected the vanilla level-two permission boundary"
        );

        // Besides the five angle fields, the six previous-position fields must still hold the
        // offsets set earlier.
        execute(helper, dispatcher, source, "rotate " + targetId + " 135 25");
        assertRotation(helper, target, 135.0F, 25.0F, "absolute rotation");
        assertCoordinate(helper, expectedXo, target.field_6014, "absolute rotation changed xo");
        assertCoordinate(helper, expectedYo, target.field_6036, "absolute rotation changed yo");
        assertCoordinate(helper, expectedZo, target.field_5969, "absolute rotation changed zo");
        assertCoordinate(helper, expectedXOld, target.field_6038, "absolute rotation changed xOld");
        assertCoordinate(helper, expectedYOld, target.field_5971, "absolute rotation changed yOld");
        assertCoordinate(helper, expectedZOld, target.field_5989, "absolute rotation changed zOld");

        // As the later results show, this source has pitch 10 and yaw 20, so relative components
        // are measured from those values rather than from the target's angles.
        class_2168 displacedSource = source.method_9216(new class_241(10.0F, 20.0F));
        execute(helper, dispatcher, displacedSource, "rotate " + targetId + " ~15 -30");
        // ~15 gives 20 + 15 = 35 for yaw, while the absolute -30 pitch is kept.
        assertRotation(helper, target, 35.0F, -30.0F, "relative-y absolute-x rotation");
        execute(helper, dispatcher, displacedSource, "rotate " + targetId + " -45 ~-5");
        // ~-5 gives 10 - 5 = 5 for pitch, while the absolute -45 yaw is kept.
        assertRotation(helper, target, -45.0F, 5.0F, "absolute-y relative-x rotation");
        execute(helper, dispatcher, displacedSource, "rotate " + targetId + " ~15 ~-5");
        assertRotation(helper, target, 35.0F, 5.0F, "source-relative rotation");
        execute(helper, dispatcher, source, "rotate " + targetId + " 0 135");
        // An absolute pitch of 135 is clamped to 90.
        assertRotation(helper, target, 0.0F, 90.0F, "positive pitch clamp");
        execute(helper, dispatcher, displacedSource, "rotate " + targetId + " 0 ~-145");
        // 10 - 145 = -135 is clamped to -90.
        assertRotation(helper, target, 0.0F, -90.0F, "source-relative negative pitch clamp");

        class_1531 facingEntity = class_1299.field_6131.method_5883(helper.method_35943());
        if (facingEntity == null) {
            helper.method_35995("could not create rotate-command facing entity");
            return;
        }
        // The facing entity stands 5 blocks along +x at the same height, so the target should face
        // yaw -90 with level pitch.
        facingEntity.method_33574(target.method_19538().method_1031(5.0, 0.0, 0.0));
        helper.method_35943().method_8649(facingEntity);
        String facingId = facingEntity.method_5667().toString();

        execute(helper, dispatcher, source, "rotate " + targetId + " facing entity " + facingId);
        assertAngle(helper, -90.0F, target.method_36454(), "facing-entity yaw was wrong");
        assertAngle(helper, 0.0F, target.method_36455(), "default facing-entity anchor was not feet");
        // The eyes anchor lies above the target's feet anchor, so the pitch must turn upward,
        // which is a negative value.
        execute(helper, dispatcher, source, "rotate " + targetId + " facing entity " + facingId + " eyes");
        assertAngle(helper, -90.0F, target.method_36454(), "facing-entity eyes yaw was wrong");
        helper.method_46226(
                target.method_36455() < -1.0F,
                "facing-entity eyes anchor did not rotate above the target's feet"
        );

        class_243 facingLocation = target.method_19538().method_1031(5.0, 0.0, 0.0);
        // Locale.ROOT keeps a dot as the decimal separator, so the coordinates parse under any
        // default locale.
        execute(helper, dispatcher, source, String.format(
                Locale.ROOT,
                "rotate %s facing %.3f %.3f %.3f",
                targetId,
                facingLocation.field_1352,
                facingLocation.field_1351,
                facingLocation.field_1350
        ));
        assertAngle(helper, -90.0F, target.method_36454(), "facing-location yaw was wrong");
        assertAngle(helper, 0.0F, target.method_36455(), "facing-location pitch was wrong");

        // A mob is used here because only mobs are suspended; the flag must be set right after the
        // command.
        class_1452 mob = helper.method_35964(class_1299.field_6093, new class_2338(2, 2, 2));
        RotateLookControl controls = (RotateLookControl) mob;
        execute(helper, dispatcher, source, "rotate " + mob.method_5667() + " 75 55");
        helper.method_46226(
                controls.brecherBackport$lookControlSuspended(),
                "mob accepted a command without reserving rotation"
        );
        // Running the move control toward a point 3 blocks along +x would normally turn the mob,
        // but its yaw must stay at 75.
        mob.method_5962().method_6239(mob.method_23317() + 3.0, mob.method_23318(), mob.method_23321(), 1.0);
        mob.method_5962().method_6240();
        assertAngle(helper, 75.0F, mob.method_36454(), "move control overwrote command yaw");
        // After one full tick the pitch must still be 55 and the suspension flag must be cleared,
        // so the command holds the mob's rotation for exactly one tick.
        mob.method_5773();
        assertAngle(helper, 55.0F, mob.method_36455(), "look control overwrote command pitch");
        helper.method_46226(
                !controls.brecherBackport$lookControlSuspended(),
                "command retained ownership past the mob tick"
        );

        mob.method_31472();
        // The mob is discarded first, then the player path is checked, and only after that are the
        // remaining entities removed and success reported.
        verifyPlayerRotationIsPacketOnly(helper);
        target.method_31472();
        facingEntity.method_31472();
        helper.method_36036();
    }

    private static void verifyTeleportFacing(
            class_4516 helper,
            CommandDispatcher<class_2168> dispatcher,
            class_2168 source,
            String facingEntityId,
            boolean expectedEnabled
    ) {
        // The mob spawns at the same structure block as the source, and both facing forms must
        // tilt it upward.
        class_1452 mob = helper.method_36007(class_1299.field_6093, 2, 2, 2);
        String teleport = "tp " + mob.method_5667() + " ~ ~ ~";
        try {
            for (String facing : List.of("~ ~2 ~1", "entity " + facingEntityId + " eyes")) {
                execute(helper, dispatcher, source, teleport + " facing " + facing);
                float actualCommandedPitch = mob.method_36455();
                helper.method_46226(actualCommandedPitch < -1.0F, "Teleport did not point the pig up");
                // After a tick the pitch survives only when the feature is on. With it off, the
                // test expects the mob's look control to have reset the pitch to 0.
                mob.method_5773();
                assertAngle(
                        helper,
                        expectedEnabled ? actualCommandedPitch : 0.0F,
                        mob.method_36455(),
                        "Mob look control ignored the teleport-facing gate"
                );
            }

            // A plain teleport with no facing clause must not leave the mob suspended. The finally
            // block discards the mob even if an assertion throws.
            execute(helper, dispatcher, source, teleport);
            helper.method_46226(
                    !((RotateLookControl) mob).brecherBackport$lookControlSuspended(),
                    "A teleport without facing reserved the mob's rotation"
            );
        } finally {
            mob.method_31472();
        }
    }

    private static void verifyPlayerRotationIsPacketOnly(class_4516 helper) {
        class_3222 player = helper.method_51891();
        try {
            class_243 position = class_243.method_24953(helper.method_36052(new class_2338(1, 2, 1)));
            player.method_33574(position);
            // Each angle gets a distinct value, so an overwrite of any single field is detectable.
            player.method_36456(11.0F);
            player.method_5847(13.0F);
            player.method_36457(12.0F);
            player.field_5982 = 15.0F;
            player.field_6004 = 16.0F;

            AtomicReference<RotatePlayerPayload> sent = new AtomicReference<>();
            // The sender overload captures the payload directly and checks that it targets this
            // player, so no network is needed.
            RotateCommandBehavior.forceRotation(player, 135.0F, false, 25.0F, false, (recipient, payload) -> {
                helper.method_46226(recipient == player, "rotation payload targeted the wrong server player");
                sent.set(payload);
            });

            helper.method_46226(sent.get() != null, "player rotation did not emit a rotation-only payload");
            assertAngle(helper, 135.0F, sent.get().yRot(), "player rotation payload yaw was wrong");
            assertAngle(helper, 25.0F, sent.get().xRot(), "player rotation payload pitch was wrong");
            assertAngle(helper, 11.0F, player.method_36454(), "player packet-only rotation changed server yaw");
            assertAngle(helper, 13.0F, player.method_5791(), "player packet-only rotation changed server head yaw");
            assertAngle(helper, 12.0F, player.method_36455(), "player packet-only rotation changed server pitch");
            assertAngle(helper, 15.0F, player.field_5982, "player packet-only rotation changed old yaw");
            assertAngle(helper, 16.0F, player.field_6004, "player packet-only rotation changed old pitch");
            assertCoordinate(helper, position.field_1352, player.method_23317(), "player packet-only rotation changed x");
            assertCoordinate(helper, position.field_1351, player.method_23318(), "player packet-only rotation changed y");
            assertCoordinate(helper, position.field_1350, player.method_23321(), "player packet-only rotation changed z");
        } finally {
            // The finally block removes the player from the server's player list even when an
            // assertion fails.
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
    }

    /**
     * Every successful command here must return 1, matching the single affected entity the
     * behaviour reports. A syntax error fails the test with the parser's message.
     */
    private static void execute(
            class_4516 helper,
            CommandDispatcher<class_2168> dispatcher,
            class_2168 source,
            String command
    ) {
        try {
            helper.method_46226(
                    dispatcher.execute(command, source) == 1,
                    "rotate command did not report one affected entity: " + command
            );
        } catch (CommandSyntaxException exception) {
            helper.method_35995("rotate command failed: " + exception.getMessage());
        }
    }

    /**
     * Comparisons use an absolute tolerance of 0.0001 so that float arithmetic in the angle math
     * does not cause false failures.
     */
    private static void assertAngle(class_4516 helper, float expected, float actual, String message) {
        helper.method_46226(Math.abs(expected - actual) < 0.0001F, message + ": expected " + expected + ", got " + actual);
    }

    /**
     * Checks each angle field that forceRotation writes for a non-player entity: yaw, head yaw,
     * old yaw, pitch and old pitch.
     */
    private static void assertRotation(
            class_4516 helper,
            class_1531 target,
            float expectedYaw,
            float expectedPitch,
            String message
    ) {
        assertAngle(helper, expectedYaw, target.method_36454(), message + " yaw was wrong");
        assertAngle(helper, expectedYaw, target.method_5791(), message + " head yaw was wrong");
        assertAngle(helper, expectedYaw, target.field_5982, message + " old yaw was wrong");
        assertAngle(helper, expectedPitch, target.method_36455(), message + " pitch was wrong");
        assertAngle(helper, expectedPitch, target.field_6004, message + " old pitch was wrong");
    }

    private static void assertCoordinate(
            class_4516 helper,
            double expected,
            double actual,
            String message
    ) {
        // Positions must match to within 1e-9, since rotation should leave them completely
        // unchanged.
        helper.method_46226(Math.abs(expected - actual) < 1.0e-9D, message + ": expected " + expected + ", got " + actual);
    }
}
