/*
 * Game tests for three gated height-limit repairs: Nether bucket bounds, ceiling placement
 * feedback and the projectile height cutoff. Each handler reads its flag through
 * CommonInit.features() and mixes assertions that hold in both gate states with ones that switch
 * on the flag. The placement and projectile tests route packets sent to a capture player into
 * local lists through GameTestSoundCapture. ceilingMessages then counts the build.tooHigh chat
 * messages among them. Blocks and entities touched by a case are reset before the next case or in
 * a finally block.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1668;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2588;
import net.minecraft.class_2596;
import net.minecraft.class_2664;
import net.minecraft.class_2680;
import net.minecraft.class_2885;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_7439;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.tweaks.player_loaded.PlayerLoadedServerConnection;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.gametest.GameTestSoundCapture;

final class Pre3LimitsGameTests {

    /**
     * Each test name is its feature id plus "_contract", matching the names the registrar's gate
     * contracts require.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor(
                        Pre3RepairRegistrar.NETHER_BUCKET, "nether_bucket_build_bounds_contract",
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true, Pre3LimitsGameTests::bucket),
                new GameTestDescriptor(
                        Pre3RepairRegistrar.PLACEMENT_CEILING, "placement_ceiling_feedback_contract",
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true, Pre3LimitsGameTests::placement),
                new GameTestDescriptor(
                        Pre3RepairRegistrar.PROJECTILE_HEIGHT, "hurting_projectile_height_cutoff_contract",
                        GatePolicy.ACTIVE_MECHANICS, 40, true, true, Pre3LimitsGameTests::projectiles));
    }

    /**
     * Works in the class_1937.field_25180 level at x=0, z=0. airPosition has y equal to that
     * level's method_31600, and waterPosition is airPosition.method_10074(), which the message
     * calls just inside the ceiling. Emptying at waterPosition must succeed and leave method_26215
     * true. Emptying at airPosition must return the opposite of the flag: with the flag on the
     * call returns false, and with it off it returns true.
     */
    private static void bucket(final class_4516 helper) {
        class_3218 nether = helper.method_35943().method_8503().method_3847(class_1937.field_25180);
        helper.method_46226(nether != null, "The Nether is required for water evaporation");
        class_1755 bucket = (class_1755) (Object) class_1802.field_8705;
        class_2338 airPosition = new class_2338(0, nether.method_31600(), 0);
        class_2338 waterPosition = airPosition.method_10074();
        // This level is not the helper's test level, so the original state is saved here and
        // written back in finally whatever the assertions do.
        class_2680 savedState = nether.method_8320(waterPosition);
        try {
            // Clearing to field_10124 first makes the in-bounds call start from the same block
            // state on any world.
            nether.method_8501(waterPosition, class_2246.field_10124.method_9564());
            helper.method_46226(bucket.method_7731(null, nether, waterPosition, null)
                            && nether.method_8320(waterPosition).method_26215(),
                    "Water should evaporate just inside the Nether ceiling");
            helper.method_46226(bucket.method_7731(null, nether, airPosition, null)
                            != CommonInit.features().isEnabled(Pre3RepairRegistrar.NETHER_BUCKET),
                    "Out-of-bounds water evaporation disagrees with its gate");
        } finally {
            nether.method_8501(waterPosition, savedState);
        }
        helper.method_36036();
    }

    private static void placement(final class_4516 helper) {
        class_3218 level = helper.method_35943();
        // The ceiling block is the helper column at relative (2, 2, 2) with y set to
        // method_31600() - 1.
        class_2338 ceiling = helper.method_36052(new class_2338(2, 2, 2))
                .method_33096(level.method_31600() - 1);
        ArrayList<class_2596<?>> feedback = new ArrayList<>();
        class_1268 hand = class_1268.field_5808;
        boolean enabled = CommonInit.features().isEnabled(Pre3RepairRegistrar.PLACEMENT_CEILING);
        // The capture player stands one block above the ceiling block, and every packet sent to it
        // is appended to feedback.
        try (GameTestSoundCapture player = new GameTestSoundCapture(
                helper, class_243.method_24953(ceiling).method_1031(0.0D, 1.0D, 0.0D), feedback::add)) {
            // The connection's loaded state is marked before any packet goes through field_13987,
            // and the player is switched to class_1934.field_9215.
            class_3222 survivalPlayer = player.player();
            ((PlayerLoadedServerConnection) survivalPlayer.field_13987)
                    .brecherBackport$playerLoadedState()
                    .markClientLoaded();
            survivalPlayer.method_7336(class_1934.field_9215);
            // Pre-incremented per packet, so the four placement packets carry sequence numbers 1
            // to 4.
            int sequence = 0;
            for (class_1792 item : List.of(class_1802.field_8884, class_1802.field_8814)) {
                // The first case places on the block below the ceiling, so the target space is the
                // ceiling block. The second places on the ceiling block itself, so the target
                // space lies beyond it.
                for (class_2338 support : List.of(ceiling.method_10074(), ceiling)) {
                    // Cleared per case so the count covers only this placement.
                    feedback.clear();
                    level.method_8501(support, class_2246.field_10340.method_9564());
                    class_1799 stack = new class_1799(item);
                    survivalPlayer.method_6122(hand, stack);
                    class_3965 result = new class_3965(
                            class_243.method_24953(support).method_1031(0.0D, 0.5D, 0.0D),
                            class_2350.field_11036, support, false);
                    survivalPlayer.field_13987.method_12046(
                            new class_2885(hand, result, ++sequence));
                    boolean blocked = support.equals(ceiling);
                    // Exactly one message is expected only for the ceiling support with the flag
                    // on; every other case expects zero.
                    helper.method_46226(ceilingMessages(feedback, ceiling.method_10264()) == (blocked && enabled ? 1 : 0),
                            "Unexpected ceiling feedback for " + item);
                    // A blocked case with the flag on must leave the stack non-empty with damage
                    // 0. A case below the ceiling must leave field_10036 at the ceiling. A blocked
                    // case with the flag off checks nothing further.
                    if (blocked && enabled) {
                        helper.method_46226(!stack.method_7960() && stack.method_7919() == 0,
                                "Rejected fire placement consumed the item");
                    } else if (!blocked) {
                        helper.method_46226(level.method_8320(ceiling).method_27852(class_2246.field_10036),
                                "Fire did not place inside the ceiling");
                    }
                    // Both positions are reset to field_10124 so the next item starts on an empty
                    // column.
                    level.method_8501(ceiling, class_2246.field_10124.method_9564());
                    level.method_8501(support, class_2246.field_10124.method_9564());
                }
            }
            // The lily-pad cases call method_7913 with no hit result, so what they target comes
            // from the player's position and this pitch of 90.
            survivalPlayer.method_36457(90.0F);
            for (class_2338 support : List.of(ceiling.method_10074(), ceiling)) {
                feedback.clear();
                level.method_8501(support, class_2246.field_10382.method_9564());
                class_1799 lily = new class_1799(class_1802.field_17524);
                survivalPlayer.method_6122(hand, lily);
                class_1271<class_1799> use = lily.method_7913(level, survivalPlayer, hand);
                boolean blocked = support.equals(ceiling);
                // The use result must be positive (method_23665) below the ceiling and not
                // positive at it, whatever the flag.
                helper.method_46226(use.method_5467().method_23665() != blocked,
                        "Lily pad use crossed the build ceiling");
                helper.method_46226(ceilingMessages(feedback, ceiling.method_10264()) == (blocked && enabled ? 1 : 0),
                        "Unexpected ceiling feedback for lily pad");
                level.method_8501(ceiling, class_2246.field_10124.method_9564());
                level.method_8501(support, class_2246.field_10124.method_9564());
            }
        }
        helper.method_36036();
    }

    /**
     * Counts packets that are class_7439 with comp_906 true and whose content is a class_2588
     * keyed "build.tooHigh" with a first argument equal to the boxed ceiling. For a ceiling passed
     * as 5, a matching message with an argument of 6 is not counted, and neither is one whose
     * argument is not an Integer.
     */
    private static long ceilingMessages(final List<class_2596<?>> packets, final int ceiling) {
        return packets.stream()
                .filter(packet -> packet instanceof class_7439 message
                        && message.comp_906()
                        && message.comp_763().method_10851() instanceof class_2588 component
                        && component.method_11022().equals("build.tooHigh")
                        && component.method_11023()[0].equals(ceiling))
                .count();
    }

    /**
     * Each of four class_1668 types is created fresh, placed at outside and ticked once: it must
     * stay and send no class_2664. It is then moved one block higher and ticked again. Removal
     * must equal the flag, and a single explosion packet is expected only with the flag on and a
     * type other than field_6049. If removed, a third tick must not add another packet.
     */
    private static void projectiles(final class_4516 helper) {
        class_3218 level = helper.method_35943();
        // The y is method_31600() + 29, the position the first message calls the last valid block.
        class_2338 outside = helper.method_36052(new class_2338(2, 2, 2))
                .method_33096(level.method_31600() + 29);
        class_243 position = class_243.method_24955(outside);
        ArrayList<class_2664> explosions = new ArrayList<>();
        boolean enabled = CommonInit.features().isEnabled(Pre3RepairRegistrar.PROJECTILE_HEIGHT);
        // The capture player sits ten blocks along z from the projectile, and only class_2664
        // packets are kept.
        try (GameTestSoundCapture sink = new GameTestSoundCapture(
                helper, position.method_1031(0.0D, 0.0D, 10.0D), packet -> {
            if (packet instanceof class_2664 explosion) {
                explosions.add(explosion);
            }
        })) {
            for (class_1299<? extends class_1668> type : List.of(
                    class_1299.field_6066, class_1299.field_6130,
                    class_1299.field_47243, class_1299.field_6049)) {
                class_1668 projectile = (class_1668) (Object) type.method_5883(level);
                projectile.method_33574(position);
                projectile.method_5773();
                helper.method_46226(!projectile.method_31481() && explosions.isEmpty(),
                        type + " stopped at the last valid block");
                projectile.method_33574(position.method_1031(0.0D, 1.0D, 0.0D));
                projectile.method_5773();
                helper.method_46226(projectile.method_31481() == enabled,
                        type + " failed the first out-of-bounds block");
                helper.method_46226(explosions.size() == (enabled && type != class_1299.field_6049 ? 1 : 0),
                        type + " emitted the wrong number of cutoff explosions");
                // The extra tick runs only when the projectile reports removal, which the previous
                // assertion ties to the flag being on.
                if (projectile.method_31481()) {
                    projectile.method_5773();
                    helper.method_46226(explosions.size() == (type != class_1299.field_6049 ? 1 : 0),
                            type + " exploded again after removal");
                }
                // Discarded and cleared so the next type starts with no leftover entity or
                // packets.
                projectile.method_31472();
                explosions.clear();
            }
        }
        helper.method_36036();
    }

    private Pre3LimitsGameTests() {
    }
}
