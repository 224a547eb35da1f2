/*
 * Defines game tests for the copper chest and shelf backport features. descriptors() pairs each
 * test name with a feature key, two flags and a body. Most bodies build blocks around the relative
 * position PRIMARY through the helper. Each then compares the result with enabled(feature) and
 * either reports a failure message and returns, or calls the helper's pass method at the end. The
 * chest-opener bodies share the global CopperChestOpeners recorder: each first checks that it is
 * clear, installs a Capture that keeps only events at that test's own absolute positions, and
 * resets the recorder to null in a finally block so a failing test cannot leak it into the next
 * one.
 */
package net.galvalor.brecher_backport.gametest;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.OptionalInt;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_1258;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1451;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2286;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2599;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_9062;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestOpeners;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlock;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.shelf.SideChainPart;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Holds only static test bodies, helpers and private nested types; the private constructor keeps
 * it from being instantiated.
 */
public final class CopperAgePilot2GameTestLogic {
    /**
     * Relative position that most bodies treat as their main block spot. Wherever code talks to
     * the level directly, it first converts this with helper.method_36052 into the absolute
     * position the level and the recorder callbacks use.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 2, 2);

    private CopperAgePilot2GameTestLogic() {}

    /**
     * Returns twenty tests in a fixed order. Most behaviours appear twice with the same body, once
     * flagged (true, false) and once (false, true); such a body reads enabled(feature) itself and
     * flips its expectation. The (true, true) entries use bodies that never consult enabled and
     * expect the same result either way.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("copper_chest", "copper_chest_oxidize", true, false,
                        CopperAgePilot2GameTestLogic::oxidation),
                descriptor("copper_chest", "copper_chest_inert", false, true,
                        CopperAgePilot2GameTestLogic::oxidation),
                descriptor("copper_chest", "copper_chest_contents_survive_transition", true, false,
                        CopperAgePilot2GameTestLogic::contents),
                descriptor("copper_chest", "copper_chest_contents_reachable_inert", false, true,
                        CopperAgePilot2GameTestLogic::contents),
                descriptor("copper_chest", "copper_chest_pairing_active", true, false,
                        CopperAgePilot2GameTestLogic::pairing),
                descriptor("copper_chest", "copper_chest_pairing_inert", false, true,
                        CopperAgePilot2GameTestLogic::pairing),
                descriptor("copper_chest", "chest_openers_player_and_golem", true, false,
                        CopperAgePilot2GameTestLogic::playerAndGolemOpeners),
                descriptor("copper_chest", "chest_openers_inert", false, true,
                        CopperAgePilot2GameTestLogic::playerAndGolemOpeners),
                descriptor("copper_chest", "chest_openers_double_lid", true, false,
                        CopperAgePilot2GameTestLogic::doubleChestMenuOpeners),
                descriptor("copper_chest", "chest_openers_no_golem_inert", false, true,
                        CopperAgePilot2GameTestLogic::doubleChestMenuOpeners),
                descriptor("copper_chest", "chest_cat_obstruction", true, true,
                        CopperAgePilot2GameTestLogic::catObstruction),
                descriptor("shelf", "shelf_hotbar_swap_active", true, false,
                        CopperAgePilot2GameTestLogic::hotbarSwap),
                descriptor("shelf", "shelf_hotbar_swap_inert", false, true,
                        CopperAgePilot2GameTestLogic::hotbarSwap),
                descriptor("shelf", "shelf_comparator_active", true, false,
                        CopperAgePilot2GameTestLogic::comparator),
                descriptor("shelf", "shelf_comparator_inert", false, true,
                        CopperAgePilot2GameTestLogic::comparator),
                descriptor("shelf", "shelf_side_chain_active", true, false,
                        CopperAgePilot2GameTestLogic::sideChain),
                descriptor("shelf", "shelf_side_chain_inert", false, true,
                        CopperAgePilot2GameTestLogic::sideChain),
                descriptor("shelf", "shelf_single_swap_always", true, true,
                        CopperAgePilot2GameTestLogic::singleSwapAndDrops),
                descriptor("shelf", "shelf_furnace_fuel", true, true,
                        CopperAgePilot2GameTestLogic::furnaceFuel),
                descriptor("shelf", "shelf_placed_block_fire", true, true,
                        CopperAgePilot2GameTestLogic::placedBlockFire));
    }

    /**
     * Every test gets GatePolicy.ACTIVE_MECHANICS and the value 20, so only the feature, name, the
     * two flags and the body differ between entries.
     */
    private static GameTestDescriptor descriptor(String feature, String name, boolean enabled,
            boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, 20, enabled, disabled, body);
    }

    /**
     * Checks that the chest state's method_26229 answer equals enabled. When enabled, it then
     * forces ticks until the block stops being COPPER_CHEST, and expects EXPOSED_COPPER_CHEST
     * exactly when enabled.
     */
    private static void oxidation(class_4516 helper) {
        boolean enabled = enabled("copper_chest");
        helper.method_35984(PRIMARY, ModContent.COPPER_CHEST.get());
        class_2680 initial = helper.method_35980(PRIMARY);
        if (initial.method_26229() != enabled) {
            helper.method_35995("copper chest random-tick precondition disagrees with enabled=" + enabled);
            return;
        }
        class_3218 level = helper.method_35943();
        class_2338 absolute = helper.method_36052(PRIMARY);
        // The leading enabled term skips the loop entirely when disabled, so that case only proves
        // the block is unchanged. The 4096 cap keeps the loop finite if the block never changes.
        for (int attempt = 0; enabled && attempt < 4096
                && helper.method_35980(PRIMARY).method_27852(ModContent.COPPER_CHEST.get()); attempt++) {
            // Calls method_26199 on the state directly with the level's field_9229, instead of
            // waiting for the world to choose this block.
            helper.method_35980(PRIMARY).method_26199(level, absolute, level.field_9229);
        }
        // Only the exposed variant counts as advanced. Any other block left after the loop fails
        // when enabled, even if it is no longer COPPER_CHEST.
        boolean advanced = helper.method_35980(PRIMARY).method_27852(ModContent.EXPOSED_COPPER_CHEST.get());
        if (advanced != enabled) {
            helper.method_35995("forced copper chest random tick advanced=" + advanced + " while enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Builds a genuine copper double chest and seeds slots 0, 13 and 26 in both halves. Each block
     * entity is replaced with a copy loaded from its own save, and the 54-slot combined inventory
     * is checked. When enabled, the left block is also switched to the exposed variant, and the
     * same block entity with the same contents must remain.
     */
    private static void contents(class_4516 helper) {
        class_2338 other = PRIMARY.method_10078();
        placeDoubleChest(helper, PRIMARY);
        class_2680 left = helper.method_35980(PRIMARY);
        class_2680 right = helper.method_35980(other);
        if (!isGenuinePair(left, right)) {
            helper.method_35995("production placement did not create a genuine copper double chest");
            return;
        }
        CopperChestBlockEntity first = chest(helper, PRIMARY);
        CopperChestBlockEntity second = chest(helper, other);
        seedChest(first, class_1802.field_8477, class_1802.field_8695, class_1802.field_8600);
        seedChest(second, class_1802.field_8687, class_1802.field_8620, class_1802.field_8621);
        // Guards the seeding itself, so a later mismatch can only come from the save/load or the
        // state change.
        if (!seeded(first) || !seeded(second)) {
            helper.method_35995("double-chest precondition: distinct non-empty first/middle/last slots absent");
            return;
        }
        // roundTripChest has already reported the failure when it returns null, so the caller only
        // returns.
        first = roundTripChest(helper, first);
        second = roundTripChest(helper, second);
        if (first == null || second == null) {
            return;
        }
        // The reloaded copies are detached until method_8438 installs them. After that the combine
        // call reads their inventories, and the later method_8321 identity check compares against
        // them rather than the originals.
        helper.method_35943().method_8438(first);
        helper.method_35943().method_8438(second);
        // Uses the same static combine method as the vanilla chest class with the left state. A
        // null result or any size other than 54 means the two halves did not combine.
        class_1263 combined = class_2281.method_17458(
                (class_2281) left.method_26204(), left, helper.method_35943(),
                helper.method_36052(PRIMARY), false);
        if (combined == null || combined.method_5439() != 54) {
            helper.method_35995("production combine path did not expose the persisted 54-slot chest while enabled="
                    + enabled("copper_chest"));
            return;
        }
        // In the disabled state a menu is also opened on the combined inventory to prove six rows
        // and 54 slots are reachable. method_7595 closes it again so no open menu is left behind.
        if (!enabled("copper_chest")) {
            class_1657 player = helper.method_36021(class_1934.field_9215);
            class_1707 menu = class_1707.method_19247(1, player.method_31548(), combined);
            if (menu.method_17388() != 6 || menu.method_7629().method_5439() != 54) {
                helper.method_35995("disabled persisted copper chest did not remain accessible as six rows");
                return;
            }
            menu.method_7595(player);
        }
        // Sets the exposed block's state built from left's properties with method_34725. The check
        // that follows requires the block entity at PRIMARY to still be the installed copy, not a
        // new one.
        if (enabled("copper_chest")) {
            helper.method_35943().method_8652(helper.method_36052(PRIMARY),
                    ModContent.EXPOSED_COPPER_CHEST.get().method_34725(left), 3);
            if (helper.method_35943().method_8321(helper.method_36052(PRIMARY)) != first) {
                helper.method_35995("oxidation replaced the server-side copper chest block entity");
                return;
            }
        }
        // seedChest wrote counts 1, 2 and 3; a change in any item or count, in either half, fails
        // here.
        if (!matches(first, class_1802.field_8477, class_1802.field_8695, class_1802.field_8600)
                || !matches(second, class_1802.field_8687, class_1802.field_8620, class_1802.field_8621)) {
            helper.method_35995("copper chest slot identity/count changed across reachable transition");
            return;
        }
        helper.method_36036();
    }

    /**
     * Places a single copper chest, then asks CopperChestBlock.getFromCopperBlock for the state to
     * place beside it as if from class_2246.field_27118. Neither half may stay type field_12569,
     * and PRIMARY must remain COPPER_CHEST. A vanilla chest placed at PRIMARY.method_10072() must
     * then be refused as a partner.
     */
    private static void pairing(class_4516 helper) {
        class_2680 left = ModContent.COPPER_CHEST.get().method_9564()
                .method_11657(class_2281.field_10768, class_2350.field_11043)
                .method_11657(class_2281.field_10770, class_2745.field_12569);
        helper.method_35943().method_8652(helper.method_36052(PRIMARY), left, 2);
        class_2680 right = CopperChestBlock.getFromCopperBlock(class_2246.field_27118, class_2350.field_11043,
                helper.method_35943(), helper.method_36052(PRIMARY.method_10078()));
        helper.method_35943().method_8652(helper.method_36052(PRIMARY.method_10078()), right, 2);
        // Keeping PRIMARY as COPPER_CHEST while its partner came from another copper block is the
        // least-oxidized reconciliation named in the failure text.
        if (helper.method_35980(PRIMARY).method_11654(class_2281.field_10770) == class_2745.field_12569
                || helper.method_35980(PRIMARY.method_10078()).method_11654(class_2281.field_10770) == class_2745.field_12569
                || !helper.method_35980(PRIMARY).method_27852(ModContent.COPPER_CHEST.get())) {
            helper.method_35995("copper chest double pairing/least-oxidized reconciliation failed");
            return;
        }
        helper.method_35984(PRIMARY.method_10072(), class_2246.field_10034);
        // Calls brecherBackport$chestCanConnectTo on the registered copper chest block with the
        // vanilla chest's state; true would mean copper and vanilla chests pair.
        if (((CopperChestBlock) ModContent.COPPER_CHEST.get()).brecherBackport$chestCanConnectTo(
                helper.method_35980(PRIMARY.method_10072()))) {
            helper.method_35995("vanilla chest paired with copper chest");
            return;
        }
        helper.method_36036();
    }

    /**
     * Starts a golem opener and a player opener on one chest, stops the player, then runs
     * method_31671. Exactly one field_28176 event and no field_28177 event may be recorded,
     * because the golem keeps the chest counted across the player's stop. At least two rechecks
     * must have been scheduled across the sequence.
     */
    private static void playerAndGolemOpeners(class_4516 helper) {
        // The recorder is static, so a leftover from an earlier test would add foreign events to
        // this capture; refusing to run keeps the counts meaningful.
        if (!CopperChestOpeners.isRecorderClear()) {
            helper.method_35995("a previous test leaked a CopperChestOpeners.Recorder");
            return;
        }
        CopperChestBlockEntity chest = placeChest(helper, PRIMARY);
        Capture capture = new Capture(helper, Set.of(PRIMARY));
        CopperChestOpeners.setRecorder(capture);
        // The finally block clears the recorder on the early-return failure path and on the pass
        // path alike.
        try {
            UUID golem = UUID.randomUUID();
            class_1657 player = helper.method_36021(class_1934.field_9215);
            // The golem starts first so that the player's start and stop never take the opener
            // count to zero, which is why no field_28177 event is expected.
            chest.startOpenByGolem(golem);
            chest.method_5435(player);
            chest.method_5432(player);
            chest.method_31671();
            // field_28176 is counted with ==1, so a second start event for the player also fails,
            // not only a missing one.
            if (capture.gameEvents.stream().filter(class_5712.field_28176::equals).count() != 1L
                    || capture.gameEvents.stream().anyMatch(class_5712.field_28177::equals)
                    || capture.rechecks < 2) {
                helper.method_35995("player+golem opener transition or rolling 5-tick reschedule failed");
                return;
            }
            helper.method_36036();
        } finally {
            CopperChestOpeners.setRecorder(null);
        }
    }

    /**
     * Opens a genuine copper double chest through the block-use route with a player whose menu
     * opening is captured. Open, repeated start, unchanged recheck, close and repeated stop must
     * each produce exactly the expected signals on both halves. When enabled, the three-golem
     * sequence then runs at a separate spot.
     */
    private static void doubleChestMenuOpeners(class_4516 helper) {
        if (!CopperChestOpeners.isRecorderClear()) {
            helper.method_35995("a previous test leaked a CopperChestOpeners.Recorder");
            return;
        }
        class_2338 other = PRIMARY.method_10078();
        placeDoubleChest(helper, PRIMARY);
        class_2680 left = helper.method_35980(PRIMARY);
        class_2680 right = helper.method_35980(other);
        if (!isGenuinePair(left, right)) {
            helper.method_35995("double-lid opener precondition was not a genuine paired chest");
            return;
        }
        // The capture covers both halves, so signals sent to the partner block are counted as
        // well.
        Capture capture = new Capture(helper, Set.of(PRIMARY, other));
        // The player is created before the try block so the finally block can always call
        // method_31472 on it, even when adding it to the level fails.
        class_1657 player = menuCapturingPlayer(helper);
        CopperChestOpeners.setRecorder(capture);
        try {
            // The failure text ties this step to the recheck ownership proof: the later recheck
            // relies on the player being present in the level.
            if (!helper.method_35943().method_8649(player)) {
                helper.method_35995("could not add the menu player for the recheck ownership proof");
                return;
            }
            // method_36034 runs the use path at PRIMARY. Through the overridden method_17355 in
            // menuCapturingPlayer, any menu it opens ends up in field_7512, which the checks below
            // read.
            helper.method_36034(PRIMARY, player);
            // The menu must wrap a 54-slot class_1258 containing both halves' block entities,
            // proving the combine route was taken rather than a single chest.
            if (!(player.field_7512 instanceof class_1707 menu)
                    || !(menu.method_7629() instanceof class_1258 compound)
                    || menu.method_7629().method_5439() != 54
                    || !compound.method_5405(chest(helper, PRIMARY))
                    || !compound.method_5405(chest(helper, other))) {
                helper.method_35995("production block/menu/combine route did not open six rows");
                return;
            }
            // After one open, each half needs one block signal with count 1, one field_28176 event
            // and one scheduled recheck. The sound list, which has no positions, must hold exactly
            // one open sound for the whole pair.
            if (!capture.hasExactlyOneCount(helper.method_36052(PRIMARY), 1)
                    || !capture.hasExactlyOneCount(helper.method_36052(other), 1)
                    || !capture.sounds.equals(List.of(ModContent.BLOCK_COPPER_CHEST_OPEN.get()))
                    || !capture.hasExactlyOneGameEvent(helper.method_36052(PRIMARY), class_5712.field_28176)
                    || !capture.hasExactlyOneGameEvent(helper.method_36052(other), class_5712.field_28176)
                    || !capture.hasExactlyOneSchedule(helper.method_36052(PRIMARY))
                    || !capture.hasExactlyOneSchedule(helper.method_36052(other))) {
                helper.method_35995("paired menu open did not signal both lids once with one canonical sound/event: "
                        + capture.blockSignals + "/" + capture.sounds + "/" + capture.gameSignals);
                return;
            }
            // Snapshotting the four list sizes lets the repeated start be checked for emitting
            // nothing of any kind.
            EffectCounts afterOpen = capture.effectCounts();
            // A second start for a player who is already counted must be ignored.
            chest(helper, PRIMARY).method_5435(player);
            if (!capture.effectCounts().equals(afterOpen)) {
                helper.method_35995("duplicate paired player start emitted world effects: "
                        + afterOpen + " -> " + capture.effectCounts());
                return;
            }
            // A fresh Capture limited to PRIMARY starts with empty lists, so earlier open signals
            // cannot mask what the recheck emits. The original capture is reinstalled afterwards
            // to keep accumulating.
            CopperChestOpeners.setRecorder(null);
            Capture recheck = new Capture(helper, Set.of(PRIMARY));
            CopperChestOpeners.setRecorder(recheck);
            chest(helper, PRIMARY).method_31671();
            // With the player's menu still open, the recheck must signal count 1 once and
            // reschedule once, with no sound and no game event.
            if (!recheck.blockCounts.equals(List.of(1)) || recheck.rechecks != 1
                    || !recheck.sounds.isEmpty() || !recheck.gameEvents.isEmpty()) {
                helper.method_35995("unchanged owned-menu recheck did not signal+reschedule only: "
                        + recheck.blockCounts + "/" + recheck.rechecks + "/" + recheck.sounds
                        + "/" + recheck.gameEvents);
                return;
            }
            CopperChestOpeners.setRecorder(capture);
            // Closing the menu must send count 0 to both halves and add exactly one close sound
            // after the open sound. It must also add one field_28177 event per half.
            menu.method_7595(player);
            if (!capture.hasExactlyOneCount(helper.method_36052(PRIMARY), 0)
                    || !capture.hasExactlyOneCount(helper.method_36052(other), 0)
                    || !capture.sounds.equals(List.of(ModContent.BLOCK_COPPER_CHEST_OPEN.get(),
                            ModContent.BLOCK_COPPER_CHEST_CLOSE.get()))
                    || !capture.hasExactlyOneGameEvent(helper.method_36052(PRIMARY), class_5712.field_28177)
                    || !capture.hasExactlyOneGameEvent(helper.method_36052(other), class_5712.field_28177)) {
                helper.method_35995("paired menu close did not signal both lids once with one canonical sound/event: "
                        + capture.blockSignals + "/" + capture.sounds + "/" + capture.gameSignals);
                return;
            }
            // A stop for a player who is no longer counted must leave every list size unchanged.
            EffectCounts afterClose = capture.effectCounts();
            chest(helper, PRIMARY).method_5432(player);
            if (!capture.effectCounts().equals(afterClose)) {
                helper.method_35995("absent paired player stop emitted world effects: "
                        + afterClose + " -> " + capture.effectCounts());
                return;
            }
            // The recorder is cleared first because assertThreeOpenerSequence refuses to run while
            // one is installed. The chest it places sits at PRIMARY.method_10077(3), away from
            // both halves.
            if (enabled("copper_chest")) {
                CopperChestOpeners.setRecorder(null);
                assertThreeOpenerSequence(helper, PRIMARY.method_10077(3));
            }
            helper.method_36036();
        } finally {
            CopperChestOpeners.setRecorder(null);
            player.method_31472();
        }
    }

    /**
     * Three golem openers go up and come back down around one recheck. Traced: starts a, b, c
     * signal 1, 2, 3; stop c gives 2; stop b gives 1; the recheck with a still present re-signals
     * 1; stop a gives 0. That yields blockCounts 1,2,3,2,1,1,0, with an open sound only on the
     * first start and a close sound only on the last stop. This helper never resets the recorder,
     * so the caller's finally block clears the one it installs.
     */
    private static void assertThreeOpenerSequence(class_4516 helper, class_2338 pos) {
        if (!CopperChestOpeners.isRecorderClear()) {
            helper.method_35995("double-chest recorder was not reset before the three-opener check");
            return;
        }
        CopperChestBlockEntity chest = placeChest(helper, pos);
        Capture capture = new Capture(helper, Set.of(pos));
        CopperChestOpeners.setRecorder(capture);
        UUID a = UUID.randomUUID();
        UUID b = UUID.randomUUID();
        UUID c = UUID.randomUUID();
        chest.startOpenByGolem(a);
        chest.startOpenByGolem(b);
        chest.startOpenByGolem(c);
        chest.stopOpenByGolem(c);
        chest.stopOpenByGolem(b);
        // The recheck sits between the last two stops so that it runs with one opener left and
        // must re-signal 1 without any sound.
        chest.method_31671();
        chest.stopOpenByGolem(a);
        if (!capture.blockCounts.equals(List.of(1, 2, 3, 2, 1, 1, 0))
                || !capture.sounds.equals(List.of(
                        ModContent.BLOCK_COPPER_CHEST_OPEN.get(),
                        ModContent.BLOCK_COPPER_CHEST_CLOSE.get()))) {
            helper.method_35995("three-opener count/no-op recheck sequence drifted: "
                    + capture.blockCounts + "/" + capture.sounds);
        }
    }

    /**
     * Spawns a cat at PRIMARY.method_10084() and calls method_6179(true) on it. The vanilla chest
     * class's static method_9756 must then report the copper chest at PRIMARY as obstructed. The
     * recorder is installed and cleared around this but never asserted on.
     */
    private static void catObstruction(class_4516 helper) {
        if (!CopperChestOpeners.isRecorderClear()) {
            helper.method_35995("a previous test leaked a CopperChestOpeners.Recorder");
            return;
        }
        placeChest(helper, PRIMARY);
        Capture capture = new Capture(helper, Set.of(PRIMARY));
        CopperChestOpeners.setRecorder(capture);
        try {
            class_1451 cat = helper.method_35964(class_1299.field_16281, PRIMARY.method_10084());
            cat.method_6179(true);
            if (!class_2281.method_9756(
                    helper.method_35943(), helper.method_36052(PRIMARY))) {
                helper.method_35995("sitting cat did not obstruct a copper chest");
                return;
            }
            helper.method_36036();
        } finally {
            CopperChestOpeners.setRecorder(null);
        }
    }

    /**
     * Places a powered shelf with an item in slot 1 and puts an item in the player's inventory
     * slot 6. The player then uses the shelf with a separate stack. Shelf slot 0 ending up with
     * the slot-6 item is read as the hotbar-window swap, which must happen exactly when enabled.
     */
    private static void hotbarSwap(class_4516 helper) {
        boolean enabled = enabled("shelf");
        class_2680 state = shelfState().method_11657(ShelfBlock.POWERED, true);
        helper.method_35986(PRIMARY, state);
        ShelfBlockEntity shelf = shelf(helper, PRIMARY);
        shelf.method_5447(1, new class_1799(class_1802.field_20391));
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_31548().method_5447(6, new class_1799(class_1802.field_8477));
        useShelf(helper, PRIMARY, player, new class_1799(class_1802.field_8600));
        boolean movedWindow = shelf.method_5438(0).method_31574(class_1802.field_8477);
        if (movedWindow != enabled) {
            helper.method_35995("powered shelf hotbar-window swap=" + movedWindow + " while enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Builds three shelf/comparator setups: directly adjacent, with one field_10340 block between,
     * and a shelf facing away from its comparator. Four ticks later the first two must read 7 when
     * enabled and 0 otherwise, and the wrong-facing one 0. The first two shelves are then
     * overwritten with field_10124, and both of their comparators must read 0 four ticks after
     * that.
     */
    private static void comparator(class_4516 helper) {
        boolean enabled = enabled("shelf");
        class_2338 directShelf = PRIMARY;
        class_2338 directComparator = directShelf.method_10072();
        // The setups are offset by 4 on different axes so their shelves, spacers and comparators
        // never touch one another.
        class_2338 throughSolidShelf = PRIMARY.method_10069(0, 0, 4);
        // These comparator positions must equal the ones comparatorSignal derives from the
        // direction and distance it receives. If either side changes, comparatorOutput finds no
        // comparator entity there and returns -1.
        class_2338 throughSolidComparator = throughSolidShelf.method_10077(2);
        class_2338 wrongFaceShelf = PRIMARY.method_10069(4, 0, 0);
        class_2338 wrongFaceComparator = wrongFaceShelf.method_10078();
        // The immediate outputs returned here are ignored; only the values read after the 4-tick
        // delay decide the result.
        comparatorSignal(helper, directShelf, false, class_2350.field_11035, true);
        comparatorSignal(helper, throughSolidShelf, true, class_2350.field_11035, true);
        comparatorSignal(helper, wrongFaceShelf, false, class_2350.field_11034, false);
        int expected = enabled ? 7 : 0;
        // The delays are nested, so the removal only happens after the first check has passed, and
        // its effect is read four ticks later.
        helper.method_36003(4L, () -> {
            int direct = comparatorOutput(helper, directComparator);
            int throughSolid = comparatorOutput(helper, throughSolidComparator);
            int wrongFace = comparatorOutput(helper, wrongFaceComparator);
            if (direct != expected || throughSolid != expected || wrongFace != 0) {
                helper.method_35995("shelf comparator direct/solid/wrong-face mismatch: "
                        + direct + "/" + throughSolid + "/" + wrongFace + ", enabled=" + enabled);
                return;
            }
            // The wrong-face shelf is left in place; only the two setups that carried a signal are
            // checked for dropping to 0.
            helper.method_35984(directShelf, class_2246.field_10124);
            helper.method_35984(throughSolidShelf, class_2246.field_10124);
            helper.method_36003(4L, () -> {
                int directAfterRemoval = comparatorOutput(helper, directComparator);
                int throughSolidAfterRemoval = comparatorOutput(helper, throughSolidComparator);
                if (directAfterRemoval != 0 || throughSolidAfterRemoval != 0) {
                    helper.method_35995("removed shelf left comparator output direct/solid="
                            + directAfterRemoval + "/" + throughSolidAfterRemoval);
                    return;
                }
                helper.method_36036();
            });
        });
    }

    /**
     * Places three powered shelves in a row, each on a field_10002 block, then calls
     * updateSelfAndNeighborsOnPoweringUp on the middle one. The chain counts as formed when three
     * blocks are connected and the middle holds SideChainPart.CENTER. That result must equal
     * enabled, while getMaxChainLength must be 3 in both states.
     */
    private static void sideChain(class_4516 helper) {
        boolean enabled = enabled("shelf");
        ShelfBlock block = (ShelfBlock) ModContent.OAK_SHELF.get();
        class_2680 powered = shelfState().method_11657(ShelfBlock.POWERED, true);
        helper.method_35984(PRIMARY.method_10067().method_10074(), class_2246.field_10002);
        helper.method_35984(PRIMARY.method_10074(), class_2246.field_10002);
        helper.method_35984(PRIMARY.method_10078().method_10074(), class_2246.field_10002);
        // All three shelves are in place before the update call, so it sees both neighbours of the
        // middle shelf.
        helper.method_35943().method_8652(helper.method_36052(PRIMARY.method_10067()), powered, 2);
        helper.method_35943().method_8652(helper.method_36052(PRIMARY), powered, 2);
        helper.method_35943().method_8652(helper.method_36052(PRIMARY.method_10078()), powered, 2);
        block.updateSelfAndNeighborsOnPoweringUp(helper.method_35943(), helper.method_36052(PRIMARY),
                helper.method_35980(PRIMARY));
        boolean formed = block.getAllBlocksConnectedTo(helper.method_35943(), helper.method_36052(PRIMARY)).size() == 3
                && helper.method_35980(PRIMARY).method_11654(ShelfBlock.SIDE_CHAIN) == SideChainPart.CENTER;
        if (formed != enabled || block.getMaxChainLength() != 3) {
            helper.method_35995("three-shelf side chain formed=" + formed + " while enabled=" + enabled);
            return;
        }
        helper.method_36036();
    }

    /**
     * Runs in both states and covers, in order: swapping the held stack with the targeted slot, an
     * empty-hand take from an occupied slot, and an empty-hand no-op on an empty slot. It then
     * checks the save and update tags, three load layouts (current, sub-tag only, root only) and
     * the drops when the shelf is broken.
     */
    private static void singleSwapAndDrops(class_4516 helper) {
        helper.method_35986(PRIMARY, shelfState());
        ShelfBlockEntity shelf = shelf(helper, PRIMARY);
        shelf.method_5447(0, new class_1799(class_1802.field_8477));
        shelf.method_5447(1, new class_1799(class_1802.field_8687, 2));
        shelf.method_5447(2, new class_1799(class_1802.field_8695, 3));
        if (!matchesShelf(shelf, class_1802.field_8477, class_1802.field_8687, class_1802.field_8695)) {
            helper.method_35995("three-distinct-item shelf precondition was not seeded");
            return;
        }
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // Selecting hotbar slot 0 makes method_6047 return the stack that is placed in slot 0 on
        // the next line.
        player.method_31548().field_7545 = 0;
        player.method_31548().method_5447(0, new class_1799(class_1802.field_8621, 7));
        // shelfHit aims at the horizontal centre, and the checks expect slot 1 to be swapped. Slot
        // 1 must now hold the 7-count stack, and the hand the 2-count stack that was there before.
        useShelf(helper, PRIMARY, player, player.method_6047());
        if (!shelf.method_5438(1).method_31574(class_1802.field_8621) || shelf.method_5438(1).method_7947() != 7
                || !player.method_6047().method_31574(class_1802.field_8687) || player.method_6047().method_7947() != 2) {
            helper.method_35995("ungated single-item shelf insertion did not swap identity");
            return;
        }
        class_3965 hit = shelfHit(helper, PRIMARY);
        // With an empty hand, the direct state call must return field_47731, handing over to the
        // default interaction. The dispatch-level method_47817 call that follows is what must take
        // the stack.
        player.method_31548().method_5447(0, class_1799.field_8037);
        class_9062 occupiedResult = helper.method_35980(PRIMARY).method_55780(
                player.method_6047(), helper.method_35943(), player, class_1268.field_5808, hit);
        if (occupiedResult != class_9062.field_47731) {
            helper.method_35995("empty-hand occupied shelf did not pass to default interaction");
            return;
        }
        // method_47817 runs the full use dispatch, which must return slot 1's 7-count stack to the
        // empty hand.
        helper.method_47817(PRIMARY, player, hit);
        if (!shelf.method_5438(1).method_7960() || !player.method_6047().method_31574(class_1802.field_8621)
                || player.method_6047().method_7947() != 7) {
            helper.method_35995("dispatch-level empty-hand shelf removal did not return the occupied stack");
            return;
        }
        // The hand is cleared again and slot 1 is now empty. Both the direct call and the full
        // dispatch must leave the slot empty and the player's count of that item unchanged.
        player.method_31548().method_5447(0, class_1799.field_8037);
        int itemsBeforeEmptyDispatch = player.method_31548().method_18861(class_1802.field_8621);
        class_9062 emptyResult = helper.method_35980(PRIMARY).method_55780(
                player.method_6047(), helper.method_35943(), player, class_1268.field_5808, hit);
        helper.method_47817(PRIMARY, player, hit);
        if (emptyResult != class_9062.field_47731
                || !shelf.method_5438(1).method_7960()
                || player.method_31548().method_18861(class_1802.field_8621) != itemsBeforeEmptyDispatch) {
            helper.method_35995("dispatch-level empty-hand/empty-slot shelf interaction was not a no-op");
            return;
        }
        // Slot 1 is refilled with the original 2-count stack, so the saved tag holds the three
        // seeded stacks for every load check below.
        shelf.method_5447(1, new class_1799(class_1802.field_8687, 2));
        class_2487 saved = shelf.method_38242(helper.method_35943().method_30349());
        // The save must carry root Items and align_items_to_bottom entries with tag type ids 9 and
        // 1, and a brecher_backport schema of 1.
        if (!saved.method_10573("Items", 9) || !saved.method_10573("align_items_to_bottom", 1)
                || VersionedTag.schemaOf(saved, "brecher_backport") != 1) {
            helper.method_35995("shelf save omitted its vanilla-root migration mirror or schema stamp");
            return;
        }
        // The update tag from method_16887 must carry the same root mirror; rootMatchesShelf reads
        // its root items back in slot order.
        class_2487 update = shelf.method_16887(helper.method_35943().method_30349());
        if (!update.method_10573("align_items_to_bottom", 1) || !rootMatchesShelf(update, helper)) {
            helper.method_35995("shelf update tag omitted its vanilla-root migration mirror");
            return;
        }
        // Builds a new block entity from the saved tag. It must be a different ShelfBlockEntity
        // with the same three stacks and alignItemsToBottom false, as saved.
        class_2586 loaded = class_2586.method_11005(helper.method_36052(PRIMARY), shelfState(), saved,
                helper.method_35943().method_30349());
        if (!(loaded instanceof ShelfBlockEntity persisted) || persisted == shelf
                || !matchesShelf(persisted, class_1802.field_8477, class_1802.field_8687, class_1802.field_8695)
                        || persisted.alignItemsToBottom()) {
            helper.method_35995("shelf save did not survive a fresh block-entity load");
            return;
        }

        // Legacy shelf blocks saved before the vanilla-root migration wrote only the mod sub-tag.
        class_2487 legacyNested = saved.method_10553();
        // The copy drops both root fields and sets the flag only inside the brecher_backport
        // sub-tag. Because the load must still produce the items and a true flag, both are read
        // from the sub-tag when the root lacks them.
        legacyNested.method_10551("Items");
        legacyNested.method_10551("align_items_to_bottom");
        legacyNested.method_10562("brecher_backport").method_10556("align_items_to_bottom", true);
        class_2586 legacyLoaded = class_2586.method_11005(helper.method_36052(PRIMARY), shelfState(),
                legacyNested, helper.method_35943().method_30349());
        if (!(legacyLoaded instanceof ShelfBlockEntity legacyPersisted)
                || !matchesShelf(legacyPersisted, class_1802.field_8477, class_1802.field_8687, class_1802.field_8695)
                || !legacyPersisted.alignItemsToBottom()) {
            helper.method_35995("legacy nested-only shelf save did not survive a fresh load");
            return;
        }
        // Resaving that load must add the root Items list and a true root flag, and the root items
        // must match, so one load/save cycle writes the root mirror.
        class_2487 legacyResaved = legacyPersisted.method_38242(helper.method_35943().method_30349());
        if (!legacyResaved.method_10573("Items", 9)
                || !legacyResaved.method_10573("align_items_to_bottom", 1)
                || !legacyResaved.method_10577("align_items_to_bottom")
                || !rootMatchesShelf(legacyResaved, helper)) {
            helper.method_35995("legacy nested-only shelf save did not gain the vanilla-root mirror");
            return;
        }
        class_2586 legacyReloaded = class_2586.method_11005(helper.method_36052(PRIMARY), shelfState(),
                legacyResaved, helper.method_35943().method_30349());
        if (!(legacyReloaded instanceof ShelfBlockEntity legacyMigrated)
                || !matchesShelf(legacyMigrated, class_1802.field_8477, class_1802.field_8687, class_1802.field_8695)
                || !legacyMigrated.alignItemsToBottom()) {
            helper.method_35995("resaved nested-only shelf did not survive another fresh load");
            return;
        }

        // A save holding only the vanilla-root fields is still read, and its resave must survive
        // another fresh load.
        class_2487 vanillaRoot = saved.method_10553();
        // Removing the sub-tag and setting the root flag to true, unlike the false in saved,
        // leaves only root data. The flag must survive method_58690, a resave and a fresh load,
        // proving it was read from the root.
        vanillaRoot.method_10551("brecher_backport");
        vanillaRoot.method_10556("align_items_to_bottom", true);
        ShelfBlockEntity vanillaLoaded = new ShelfBlockEntity(helper.method_36052(PRIMARY), shelfState());
        vanillaLoaded.method_58690(vanillaRoot, helper.method_35943().method_30349());
        class_2487 vanillaResaved = vanillaLoaded.method_38242(helper.method_35943().method_30349());
        class_2586 vanillaReloaded = class_2586.method_11005(helper.method_36052(PRIMARY), shelfState(),
                vanillaResaved, helper.method_35943().method_30349());
        if (!(vanillaReloaded instanceof ShelfBlockEntity migrated)
                || !matchesShelf(migrated, class_1802.field_8477, class_1802.field_8687, class_1802.field_8695)
                || !migrated.alignItemsToBottom() || !rootMatchesShelf(vanillaResaved, helper)) {
            helper.method_35995("vanilla-root shelf fields did not dual-read then survive a fresh reload");
            return;
        }

        // Breaking a stocked shelf must drop every stored item.
        helper.method_35984(PRIMARY, class_2246.field_10124);
        // Item entities are searched in a box grown by 1.0 around the block. Only item types are
        // compared, so extra drops or split stacks do not matter.
        class_238 bounds = new class_238(helper.method_36052(PRIMARY)).method_1014(1.0D);
        Set<class_1792> drops = new HashSet<>();
        helper.method_35943().method_18467(class_1542.class, bounds)
                .forEach(entity -> drops.add(entity.method_6983().method_7909()));
        if (!drops.containsAll(Set.of(class_1802.field_8477, class_1802.field_8687, class_1802.field_8695))) {
            helper.method_35995("breaking stocked shelf did not drop all three seeded items: " + drops);
            return;
        }
        helper.method_36036();
    }

    private static void furnaceFuel(class_4516 helper) {
        class_1799 oak = new class_1799(ModContent.OAK_SHELF_ITEM.get());
        class_1799 crimson = new class_1799(ModContent.CRIMSON_SHELF_ITEM.get());
        // The failure text mentions a burn time, but only acceptance is checked:
        // class_2609.method_11195 must accept the oak shelf item and refuse the crimson one.
        if (!class_2609.method_11195(oak) || class_2609.method_11195(crimson)) {
            helper.method_35995("shelf fuel hook did not expose oak=300 and crimson=refused");
            return;
        }
        helper.method_36036();
    }

    /**
     * Places oak and warped shelves at height 4 with field_10036 beside each, then reads those
     * neighbour states back. Each must still be field_10036 and pass method_26184 at its position
     * for the oak side, and fail for the warped side.
     */
    private static void placedBlockFire(class_4516 helper) {
        class_2338 oak = new class_2338(2, 4, 2);
        class_2338 warped = oak.method_10069(0, 0, 4);
        helper.method_35984(oak, ModContent.OAK_SHELF.get());
        helper.method_35984(warped, ModContent.WARPED_SHELF.get());
        helper.method_35984(oak.method_10078(), class_2246.field_10036);
        helper.method_35984(warped.method_10078(), class_2246.field_10036);
        class_2680 oakFire = helper.method_35980(oak.method_10078());
        class_2680 warpedFire = helper.method_35980(warped.method_10078());
        boolean oakBurns = oakFire.method_27852(class_2246.field_10036)
                && oakFire.method_26184(helper.method_35943(), helper.method_36052(oak.method_10078()));
        boolean warpedBurns = warpedFire.method_27852(class_2246.field_10036)
                && warpedFire.method_26184(helper.method_35943(), helper.method_36052(warped.method_10078()));
        if (!oakBurns || warpedBurns) {
            helper.method_35995("placed shelf fire hook gave oak/warped=" + oakBurns + "/" + warpedBurns);
            return;
        }
        helper.method_36036();
    }

    /**
     * Fills all three shelf slots with one field_8600 each and sets the shelf's FACING to
     * towardsComparator.method_10153() when correctFace is true, else field_11043. The comparator
     * goes one block away along towardsComparator, or two with a field_10340 block between when
     * throughSolid. It sits on a field_10340 base, gets method_26192 called on it once, and its
     * immediate output is returned.
     */
    private static int comparatorSignal(class_4516 helper, class_2338 shelfPos, boolean throughSolid,
            class_2350 towardsComparator, boolean correctFace) {
        class_2350 facing = towardsComparator.method_10153();
        helper.method_35986(shelfPos, shelfState().method_11657(ShelfBlock.FACING,
                correctFace ? facing : class_2350.field_11043));
        ShelfBlockEntity shelf = shelf(helper, shelfPos);
        shelf.method_5447(0, new class_1799(class_1802.field_8600));
        shelf.method_5447(1, new class_1799(class_1802.field_8600));
        shelf.method_5447(2, new class_1799(class_1802.field_8600));
        // Distance 2 in the solid case leaves room for the spacer block at
        // shelfPos.method_10093(towardsComparator).
        class_2338 comparatorPos = shelfPos.method_10079(towardsComparator, throughSolid ? 2 : 1);
        if (throughSolid) {
            helper.method_35984(shelfPos.method_10093(towardsComparator), class_2246.field_10340);
        }
        helper.method_35984(comparatorPos.method_10074(), class_2246.field_10340);
        class_2680 comparator = class_2246.field_10377.method_9564().method_11657(
                class_2286.field_11177, towardsComparator.method_10153());
        helper.method_35986(comparatorPos, comparator);
        comparator.method_26192(helper.method_35943(), helper.method_36052(comparatorPos),
                helper.method_35943().field_9229);
        return comparatorOutput(helper, comparatorPos);
    }

    /**
     * Returns -1 when no class_2599 entity is at the position; that differs from both 0 and 7, so
     * a misplaced comparator always fails the check.
     */
    private static int comparatorOutput(class_4516 helper, class_2338 comparatorPos) {
        return helper.method_35943().method_8321(helper.method_36052(comparatorPos))
                instanceof class_2599 entity ? entity.method_11071() : -1;
    }

    private static void useShelf(class_4516 helper, class_2338 pos, class_1657 player, class_1799 stack) {
        helper.method_35980(pos).method_55780(stack, helper.method_35943(), player, class_1268.field_5808,
                shelfHit(helper, pos));
    }

    /**
     * The hit point is at the block's x and y centre on its minimum z edge, with side field_11043,
     * the direction shelfState gives FACING; the final argument is false.
     */
    private static class_3965 shelfHit(class_4516 helper, class_2338 pos) {
        class_2338 absolute = helper.method_36052(pos);
        return new class_3965(new class_243(absolute.method_10263() + 0.5D,
                absolute.method_10264() + 0.5D, absolute.method_10260()), class_2350.field_11043, absolute, false);
    }

    /**
     * Oak shelf default state with FACING set to field_11043. Most shelf bodies start from it,
     * which keeps shelfHit's side aligned with the shelf.
     */
    private static class_2680 shelfState() {
        return ModContent.OAK_SHELF.get().method_9564().method_11657(ShelfBlock.FACING, class_2350.field_11043);
    }

    private static CopperChestBlockEntity placeChest(class_4516 helper, class_2338 pos) {
        helper.method_35984(pos, ModContent.COPPER_CHEST.get());
        return chest(helper, pos);
    }

    /**
     * Places a single-type copper chest facing field_11043, then lets getFromCopperBlock pick the
     * neighbour's state as if it were placed from class_2246.field_27119. Callers verify the
     * outcome with isGenuinePair, since nothing here checks it.
     */
    private static void placeDoubleChest(class_4516 helper, class_2338 firstPos) {
        class_2338 secondPos = firstPos.method_10078();
        class_2680 first = ModContent.COPPER_CHEST.get().method_9564()
                .method_11657(class_2281.field_10768, class_2350.field_11043)
                .method_11657(class_2281.field_10770, class_2745.field_12569);
        helper.method_35943().method_8652(helper.method_36052(firstPos), first, 3);
        class_2680 second = CopperChestBlock.getFromCopperBlock(class_2246.field_27119, class_2350.field_11043,
                helper.method_35943(), helper.method_36052(secondPos));
        helper.method_35943().method_8652(helper.method_36052(secondPos), second, 3);
    }

    /**
     * Both halves must be copper chests facing field_11043, with types field_12574 and field_12571
     * respectively. method_9758 must point left toward field_11034 and right toward field_11039. A
     * single chest, swapped halves or a different facing fails.
     */
    private static boolean isGenuinePair(class_2680 left, class_2680 right) {
        return left.method_26204() instanceof CopperChestBlock
                && right.method_26204() instanceof CopperChestBlock
                && left.method_11654(class_2281.field_10768) == class_2350.field_11043
                && right.method_11654(class_2281.field_10768) == class_2350.field_11043
                && left.method_11654(class_2281.field_10770) == class_2745.field_12574
                && right.method_11654(class_2281.field_10770) == class_2745.field_12571
                && class_2281.method_9758(left) == class_2350.field_11034
                && class_2281.method_9758(right) == class_2350.field_11039;
    }

    /**
     * Saves with method_38244 and requires a root Items entry of type 9 and schema 1. It then
     * loads the tag into a new block entity with the same position and state. The copy is not
     * placed in the level, so callers must install it.
     */
    private static CopperChestBlockEntity roundTripChest(class_4516 helper,
            CopperChestBlockEntity original) {
        class_2487 saved = original.method_38244(helper.method_35943().method_30349());
        if (!saved.method_10573("Items", 9)
                || VersionedTag.schemaOf(saved, "brecher_backport") != 1) {
            helper.method_35995("copper chest save omitted vanilla inventory data or schema stamp");
            return null;
        }
        CopperChestBlockEntity fresh = new CopperChestBlockEntity(original.method_11016(),
                original.method_11010());
        fresh.method_58690(saved, helper.method_35943().method_30349());
        return fresh;
    }

    /**
     * Anonymous player: method_7325 and method_7337 return false and method_7340 returns true.
     * method_17355 builds the menu from the provider itself and keeps it in field_7512, so the
     * test can read the opened menu straight from the player.
     */
    private static class_1657 menuCapturingPlayer(class_4516 helper) {
        return new class_1657(helper.method_35943(), helper.method_36052(PRIMARY), 0.0F,
                new GameProfile(UUID.randomUUID(), "copper-chest-menu-player")) {
            @Override
            public boolean method_7325() {
                return false;
            }

            @Override
            public boolean method_7337() {
                return false;
            }

            public boolean method_7340() {
                return true;
            }

            public OptionalInt method_17355(class_3908 provider) {
                // A null provider or a provider returning no menu yields an empty result, and
                // field_7512 is left as it was.
                if (provider == null) {
                    return OptionalInt.empty();
                }
                // Window id 1 is passed to createMenu and also returned, so the id the caller sees
                // matches the menu.
                class_1703 opened = provider.createMenu(1, this.method_31548(), this);
                if (opened == null) {
                    return OptionalInt.empty();
                }
                this.field_7512 = opened;
                return OptionalInt.of(1);
            }
        };
    }

    /**
     * The cast throws ClassCastException if a different block entity type sits at pos.
     */
    private static CopperChestBlockEntity chest(class_4516 helper, class_2338 pos) {
        return (CopperChestBlockEntity) helper.method_36014(pos);
    }

    private static ShelfBlockEntity shelf(class_4516 helper, class_2338 pos) {
        return (ShelfBlockEntity) helper.method_36014(pos);
    }

    /**
     * Counts 1, 2 and 3 let matches tell the stacks apart by count as well as item. The failure
     * text calls these the first, middle and last slots of a half.
     */
    private static void seedChest(CopperChestBlockEntity chest, class_1792 first,
            class_1792 middle, class_1792 last) {
        chest.method_5447(0, new class_1799(first, 1));
        chest.method_5447(13, new class_1799(middle, 2));
        chest.method_5447(26, new class_1799(last, 3));
    }

    /**
     * Checks only that the three slots are non-empty; item identity is checked later by matches.
     */
    private static boolean seeded(CopperChestBlockEntity chest) {
        return !chest.method_5438(0).method_7960() && !chest.method_5438(13).method_7960()
                && !chest.method_5438(26).method_7960();
    }

    private static boolean matches(CopperChestBlockEntity chest, class_1792 first,
            class_1792 middle, class_1792 last) {
        return chest.method_5438(0).method_31574(first) && chest.method_5438(0).method_7947() == 1
                && chest.method_5438(13).method_31574(middle) && chest.method_5438(13).method_7947() == 2
                && chest.method_5438(26).method_31574(last) && chest.method_5438(26).method_7947() == 3;
    }

    private static boolean matchesShelf(ShelfBlockEntity shelf, class_1792 first,
            class_1792 middle, class_1792 last) {
        return shelf.method_5438(0).method_31574(first) && shelf.method_5438(0).method_7947() == 1
                && shelf.method_5438(1).method_31574(middle) && shelf.method_5438(1).method_7947() == 2
                && shelf.method_5438(2).method_31574(last) && shelf.method_5438(2).method_7947() == 3;
    }

    /**
     * Reads only the root tag into a fresh 3-slot list with class_1262.method_5429. This proves
     * the root mirror itself holds the three seeded stacks in order, with counts 1, 2 and 3.
     */
    private static boolean rootMatchesShelf(class_2487 root, class_4516 helper) {
        class_2371<class_1799> vanillaItems = class_2371.method_10213(3, class_1799.field_8037);
        class_1262.method_5429(
                root, vanillaItems, helper.method_35943().method_30349());
        return vanillaItems.get(0).method_31574(class_1802.field_8477) && vanillaItems.get(0).method_7947() == 1
                && vanillaItems.get(1).method_31574(class_1802.field_8687) && vanillaItems.get(1).method_7947() == 2
                && vanillaItems.get(2).method_31574(class_1802.field_8695) && vanillaItems.get(2).method_7947() == 3;
    }

    /**
     * Queried when a body runs, not when descriptors() builds the list.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }

    /**
     * Recorder that keeps events only for accepted positions, in arrival order. blockCounts and
     * gameEvents hold bare values for sequence checks, while blockSignals and gameSignals also
     * keep the position so each half can be checked on its own.
     */
    private static final class Capture implements CopperChestOpeners.Recorder {
        private final Set<class_2338> positions;
        private final List<Integer> blockCounts = new ArrayList<>();
        private final List<BlockSignal> blockSignals = new ArrayList<>();
        private final List<class_3414> sounds = new ArrayList<>();
        private final List<class_6880<class_5712>> gameEvents = new ArrayList<>();
        private final List<GameSignal> gameSignals = new ArrayList<>();
        private final List<class_2338> scheduled = new ArrayList<>();
        private int rechecks;

        /**
         * Positions are converted to absolute once, because the callbacks are compared against
         * absolute positions.
         */
        private Capture(class_4516 helper, Set<class_2338> relativePositions) {
            this.positions = relativePositions.stream().map(helper::method_36052)
                    .collect(Collectors.toUnmodifiableSet());
        }

        // The recorder is global, so only the positions under test are recorded.
        private boolean accepts(class_2338 absolute) { return positions.contains(absolute); }

        /**
         * Requires exactly one match, so a duplicate signal for the same half and count fails as
         * well as a missing one.
         */
        private boolean hasExactlyOneCount(class_2338 pos, int count) {
            return blockSignals.stream().filter(signal
                    -> signal.pos().equals(pos) && signal.count() == count).count() == 1L;
        }

        private boolean hasExactlyOneGameEvent(class_2338 pos, class_6880<class_5712> event) {
            return gameSignals.stream().filter(signal
                    -> signal.pos().equals(pos) && signal.event().equals(event)).count() == 1L;
        }

        private boolean hasExactlyOneSchedule(class_2338 pos) {
            return scheduled.stream().filter(pos::equals).count() == 1L;
        }

        /**
         * Only four sizes are taken, since blockCounts and gameEvents always grow in step with
         * blockSignals and gameSignals.
         */
        private EffectCounts effectCounts() {
            return new EffectCounts(blockSignals.size(), sounds.size(), gameSignals.size(), scheduled.size());
        }

        @Override public void blockEvent(class_2338 pos, int count) {
            if (accepts(pos)) {
                blockCounts.add(count);
                blockSignals.add(new BlockSignal(pos, count));
            }
        }

        /**
         * Sounds are stored without a position, so a pair that played one sound per half would
         * show two entries.
         */
        @Override public void sound(class_2338 pos, class_3414 sound) { if (accepts(pos)) sounds.add(sound); }

        @Override public void gameEvent(class_2338 pos, class_6880<class_5712> event) {
            if (accepts(pos)) {
                gameEvents.add(event);
                gameSignals.add(new GameSignal(pos, event));
            }
        }
        /**
         * rechecks and scheduled always grow together: rechecks serves the total-count checks, and
         * scheduled the per-position check.
         */
        @Override public void recheckScheduled(class_2338 pos) {
            if (accepts(pos)) {
                rechecks++;
                scheduled.add(pos);
            }
        }
    }

    private record BlockSignal(class_2338 pos, int count) {}

    private record GameSignal(class_2338 pos, class_6880<class_5712> event) {}

    /**
     * Compared with record equals, so a change in any one of the four sizes makes two snapshots
     * unequal.
     */
    private record EffectCounts(int blockEvents, int sounds, int gameEvents, int schedules) {}
}
