/*
 * Defines three game tests for the Happy Ghast Harness and hands them out as descriptors under the
 * "harness" key and the ACTIVE_MECHANICS gate. The active test checks all sixteen dye variants. It
 * then drives one recording ghast through hand equipping, AI radius and temptation changes,
 * mounting, shearing with exact drops, dispensing and death drops. The inert test repeats the key
 * interactions and expects each one to be refused or to leave state unchanged, and the persistence
 * test writes a harnessed ghast's data and loads it into a second ghast. Shared helpers spawn
 * ghasts at fixed positions, build named Harness stacks and sweep dropped items, so later checks
 * only see their own drops.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1498;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9331;
import net.minecraft.class_9334;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.component.equipment.EquipmentComponents;
import net.galvalor.brecher_backport.content.component.equipment.Equippable;
import net.galvalor.brecher_backport.content.component.equipment.EquippableSlot;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhast;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastContent;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle.HappyGhastRegistrar;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.ShearingCriterionGameTestProbe;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/**
 * Holds only static test bodies and helpers; the private constructor keeps it from being
 * instantiated.
 */
final class HarnessGameTestLogic {
    /**
     * Each name is passed to descriptor() and becomes that test's identity next to the shared
     * "harness" key.
     */
    static final String ACTIVE_TEST = "happy_ghast_harness_active";
    static final String INERT_TEST = "happy_ghast_harness_inert";
    static final String PERSISTENCE_TEST = "happy_ghast_harness_persistence";

    private HarnessGameTestLogic() {
    }

    /**
     * The two booleans differ per test: active passes (true, false) and asserts the feature is
     * enabled, inert passes (false, true) and asserts it is disabled, and persistence passes both
     * true and checks no feature state at all.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(ACTIVE_TEST, true, false, HarnessGameTestLogic::active),
            descriptor(INERT_TEST, false, true, HarnessGameTestLogic::inert),
            descriptor(PERSISTENCE_TEST, true, true, HarnessGameTestLogic::persistence)
        );
    }

    /**
     * Every descriptor shares the "harness" key, GatePolicy.ACTIVE_MECHANICS and the same 80; only
     * the name, the two flags and the test body vary.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled, boolean disabled, Consumer<class_4516> test) {
        return new GameTestDescriptor(
            "harness", name, GatePolicy.ACTIVE_MECHANICS, 80,
            enabled, disabled, test
        );
    }

    /**
     * Runs as one long sequence on a single recording ghast, so each step depends on the state the
     * previous step left behind: equip, ride, dismount, shear, then re-equip for the silent shear.
     */
    private static void active(class_4516 helper) {
        helper.method_46226(CommonInit.features().isEnabled("harness"),
            "active Harness test ran with its feature disabled");
        // The count must be exactly sixteen before the loop, so an extra or missing dye entry
        // fails here rather than passing silently.
        helper.method_46226(HarnessContent.COLORS.size() == 16,
            "Harness dye inventory did not contain exactly sixteen entries");
        for (HarnessContent.ColorEntry entry : HarnessContent.COLORS) {
            class_1799 stack = new class_1799(entry.item().get());
            helper.method_46226(stack.method_7914() == 1, entry.path() + " did not have stack size one");
            // A variant passes only if its equippable component exists, its asset id path matches
            // the entry path, and it is both shearable and equipped on interact; an empty asset id
            // throws from orElseThrow instead of reaching the assertion message.
            var equippable = HarnessEquipment.component(stack);
            helper.method_46226(equippable != null
                && equippable.assetId().orElseThrow().method_12832().equals(entry.path())
                && equippable.canBeSheared() && equippable.equipOnInteract(),
                entry.path() + " did not expose the terminal BODY component");
        }

        // The recording subclass captures sounds and exposes the server AI step, so the radius can
        // be read right after one direct call instead of waiting for ticks.
        RecordingHappyGhast ghast = spawnRecording(helper, new class_2338(2, 2, 2));
        ghast.runCustomServerAiStep();
        // The radius is rounded before comparing; an unharnessed adult must land on 64, and the
        // same call after equipping must land on 32.
        helper.method_46226(Math.round(ghast.method_18413()) == 64,
            "unharnessed adult AI did not select the lifecycle radius 64");
        // Only an enabled, unharnessed adult uses the Harness-inclusive temptation list; the
        // harnessed and inert cases both expect the food-only list.
        helper.method_46226(HarnessEquipment.temptationItems(ghast).equals(
            HappyGhastRegistrar.HAPPY_GHAST_TEMPT_ITEMS),
            "enabled unharnessed adult did not use Harness-inclusive temptations");

        // The finally block passes this player to the server's player list, so that cleanup runs
        // even when an assertion throws partway through.
        class_3222 creative = helper.method_51891();
        try {
            // Equip validation uses separate ghasts at other positions, so the recording ghast's
            // BODY slot is still empty for the hand equip that follows.
            assertEquipValidation(helper, creative);
            class_1799 stack = new class_1799(HarnessContent.COLORS.getFirst().item().get());
            // A custom name plus a second component make the stack distinguishable, so the later
            // exact-equality checks prove the same data moved rather than a fresh item appearing.
            stack.method_57379(class_9334.field_49631, class_2561.method_43470("Exact Harness"));
            stack.method_57379(class_9334.field_49641, true);
            creative.method_6122(net.minecraft.class_1268.field_5808, stack);
            class_1269 equip = HarnessEquipment.tryEquipFromHand(stack, creative, ghast);
            // Even for this creative player, the one-item hand stack must end up empty, so the
            // equip path itself removes the item from the hand.
            helper.method_46226(equip.method_23665() && stack.method_7960(),
                "hand equip did not consume exactly one Harness");
            class_1799 equipped = ghast.method_6118(class_1304.field_48824);
            helper.method_46226(equipped.method_7947() == 1
                && class_2561.method_43470("Exact Harness").equals(
                equipped.method_57824(class_9334.field_49631)),
                "hand equip did not preserve the exact component-bearing stack");
            // The copy is taken now, because after shearing the original stack object may be the
            // one inside the dropped entity.
            class_1799 expectedDrop = equipped.method_7972();

            // A second AI step after equipping recomputes the radius, which must move from 64 to
            // 32.
            ghast.runCustomServerAiStep();
            helper.method_46226(Math.round(ghast.method_18413()) == 32,
                "harnessed adult AI did not select radius 32");
            helper.method_46226(HarnessEquipment.temptationItems(ghast).equals(
                HappyGhastRegistrar.HAPPY_GHAST_FOOD),
                "harnessed adult did not return to food-only temptations");

            // Presetting the timeout to 40 makes the reset to 0 on the first mount observable.
            ghast.setServerStillTimeout(40);
            helper.method_46226(creative.method_5873(ghast, true),
                "first passenger could not mount a harnessed adult");
            helper.method_46226(ghast.serverStillTimeout() == 0
                && ghast.played(HarnessContent.sound("entity.happy_ghast.harness_goggles_down")),
                "first passenger did not lower goggles and clear the still timeout");
            // Three riders at x = 3, 4 and 5 join the creative player, giving passengers two to
            // four in the messages.
            for (int index = 0; index < 3; index++) {
                class_1498 rider = helper.method_35964(class_1299.field_6139,
                    new class_2338(3 + index, 2, 2));
                helper.method_46226(rider.method_5873(ghast, true),
                    "passenger " + (index + 2) + " could not mount");
            }
            // The fifth rider must be refused, so the passenger cap is four.
            class_1498 overflow = helper.method_35964(class_1299.field_6139,
                new class_2338(7, 2, 2));
            helper.method_46226(!overflow.method_5804(ghast),
                "Happy Ghast accepted a fifth passenger");
            helper.method_46226(ghast.method_5642() == creative, "first passenger was not the controller");
            // The creative player leaves first, then the rest; the list is copied because each
            // dismount changes the live passenger list during iteration.
            creative.method_5848();
            for (class_1297 passenger : List.copyOf(ghast.method_5685())) {
                passenger.method_5848();
            }
            // Only after the last passenger leaves must the timeout read 10, the second flag read
            // false, and the goggles-up sound be recorded.
            helper.method_46226(ghast.serverStillTimeout() == 10 && !ghast.method_18410()
                && ghast.played(HarnessContent.sound("entity.happy_ghast.harness_goggles_up")),
                "last passenger did not raise goggles, set still timeout, and clear home");
            // Runs before the terminal shear because it overwrites the main hand with its own item
            // and toggles the secondary-use flag back off when done.
            assertShearingRestrictions(helper, creative);
            creative.method_6122(net.minecraft.class_1268.field_5808,
                new class_1799(class_1802.field_8868));
            // The expected drop point is the ghast position plus the averaged passenger attachment
            // offset, computed before the shear empties the slot; the search box grows that point
            // by 0.25 in each direction.
            class_243 dropLocation = ghast.method_19538().method_1019(
                HarnessEquipment.passengerAttachmentAverage(ghast));
            class_1269 shear = HarnessEquipment.tryShear(ghast, creative, net.minecraft.class_1268.field_5808);
            helper.method_46226(shear != null && shear.method_23665()
                && ghast.method_6118(class_1304.field_48824).method_7960(),
                "terminal shearing did not clear the exact BODY stack");
            List<class_1542> drops = helper.method_35943().method_8390(class_1542.class,
                new class_238(dropLocation, dropLocation).method_1014(0.25),
                item -> HarnessEquipment.isHarness(item.method_6983()));
            // Exactly one Harness item must be found, with count one and the same item and
            // components as the copy taken at equip time.
            helper.method_46226(drops.size() == 1
                && drops.getFirst().method_6983().method_7947() == 1
                && class_1799.method_31577(expectedDrop, drops.getFirst().method_6983()),
                "sheared Harness did not preserve the exact stack at the passenger attachment");
            // The silent variant copies the expected stack and replaces its equippable component
            // with a shearable BODY one that has no shearing sound.
            class_1799 noShearing = expectedDrop.method_7972();
            var type = equippableType();
            noShearing.method_57379(type, Equippable.builder(EquippableSlot.BODY)
                .setCanBeSheared(true).noShearingSound().build());
            // Earlier drops are discarded so that the silent-shear search only sees the new item.
            drops.forEach(class_1297::method_31472);
            ghast.method_5673(class_1304.field_48824, noShearing.method_7972());
            // The recorded sound count is the baseline; a silent shear must leave it unchanged
            // while still emptying the slot.
            int soundCount = ghast.played.size();
            // The probe is closed by try-with-resources after its single check; here it must
            // report that the successful-drop criterion fired.
            try (ShearingCriterionGameTestProbe criterion =
                     new ShearingCriterionGameTestProbe(creative)) {
                helper.method_46226(HarnessEquipment.tryShear(ghast, creative,
                        net.minecraft.class_1268.field_5808) != null
                        && ghast.method_56676().method_7960() && ghast.played.size() == soundCount,
                    "silent Harness shearing changed removal or played a sound");
                helper.method_46226(helper.method_35943().method_18467(class_1542.class,
                        new class_238(dropLocation, dropLocation).method_1014(0.25)).stream()
                        .anyMatch(item -> class_1799.method_31577(item.method_6983(), noShearing)),
                    "silent Harness shearing lost the exact drop");
                helper.method_46226(criterion.triggered(),
                    "silent Harness shearing did not fire the successful-drop criterion");
            }
            // The dispenser and death-drop checks come last and use their own ghasts, so the
            // recording ghast's state no longer matters.
            assertInstalledDispenser(helper, true);
            assertDeathDrops(helper);
        } finally {
            helper.method_35943().method_8503().method_3760().method_14611(creative);
        }
        // Reached only when no earlier assertion stopped the test.
        helper.method_36036();
    }

    /**
     * Mirrors the active test with the feature off: every Harness action must return the refused
     * or null result and leave stacks, sounds and the criterion untouched.
     */
    private static void inert(class_4516 helper) {
        helper.method_46226(!CommonInit.features().isEnabled("harness"),
            "inert Harness test ran with its feature enabled");
        RecordingHappyGhast ghast = spawnRecording(helper, new class_2338(2, 2, 2));
        helper.method_46226(HarnessEquipment.temptationItems(ghast).equals(
            HappyGhastRegistrar.HAPPY_GHAST_FOOD),
            "disabled Harness feature still selected Harness-inclusive temptations");
        class_3222 creative = helper.method_51891();
        try {
            class_1799 stack = new class_1799(HarnessContent.COLORS.getFirst().item().get());
            // The refused result is compared by identity against one constant, and the hand stack
            // must keep its count of one.
            class_1269 equip = HarnessEquipment.tryEquipFromHand(stack, creative, ghast);
            helper.method_46226(equip == class_1269.field_5811 && stack.method_7947() == 1
                && ghast.method_6118(class_1304.field_48824).method_7960(),
                "disabled Harness still equipped through hand interaction");

            // The stack is placed straight into the BODY slot, bypassing hand equip, to test a
            // Harness that already exists while the feature is disabled.
            class_1799 disabled = new class_1799(HarnessContent.COLORS.getFirst().item().get());
            ghast.method_5673(class_1304.field_48824, disabled);
            class_1799 disabledBeforeShear = ghast.method_56676().method_7972();
            creative.method_6122(net.minecraft.class_1268.field_5808,
                new class_1799(class_1802.field_8868));
            // A null shear result means the interaction was not handled, and the slot must still
            // match the copy taken beforehand.
            helper.method_46226(HarnessEquipment.tryShear(ghast, creative,
                    net.minecraft.class_1268.field_5808) == null
                && class_1799.method_31577(disabledBeforeShear, ghast.method_56676()),
                "disabled shearing changed the existing BODY stack");

            // Even a stack whose component allows silent shearing must not be sheared, play a
            // sound or fire the criterion while disabled.
            class_1799 silent = disabledBeforeShear.method_7972();
            silent.method_57379(equippableType(),
                Equippable.builder(EquippableSlot.BODY).setCanBeSheared(true).noShearingSound().build());
            ghast.method_5673(class_1304.field_48824, silent.method_7972());
            int soundCount = ghast.played.size();
            try (ShearingCriterionGameTestProbe criterion =
                     new ShearingCriterionGameTestProbe(creative)) {
                helper.method_46226(HarnessEquipment.tryShear(ghast, creative,
                        net.minecraft.class_1268.field_5808) == null
                    && !criterion.triggered() && ghast.played.size() == soundCount
                    && class_1799.method_31577(silent, ghast.method_56676()),
                    "disabled silent Harness shear changed equipment, sound or criterion");
            }

            // The mount is forced and must succeed, but the ghast must give no controller and
            // leave the timeout at 0.
            helper.method_46226(creative.method_5873(ghast, true),
                "forced disabled-state rider setup failed");
            helper.method_46226(ghast.method_5642() == null && ghast.serverStillTimeout() == 0,
                "disabled existing Harness retained mount control or transition behavior");
            creative.method_5848();
            // Uses a different dispenser position from the enabled case and expects the fallback
            // drop path.
            assertInstalledDispenser(helper, false);
        } finally {
            helper.method_35943().method_8503().method_3760().method_14611(creative);
        }
        helper.method_36036();
    }

    /**
     * Index 11 is a named, flagged stack that goes into the BODY slot and is marked through
     * method_25939 before the ghast's data is written.
     */
    private static void persistence(class_4516 helper) {
        HappyGhast ghast = spawn(helper, new class_2338(2, 2, 2));
        class_1799 harness = new class_1799(HarnessContent.COLORS.get(11).item().get());
        harness.method_57379(class_9334.field_49631, class_2561.method_43470("Persistent Blue Harness"));
        harness.method_57379(class_9334.field_49641, true);
        class_1799 expected = harness.method_7972();
        ghast.method_5673(class_1304.field_48824, harness);
        ghast.method_25939(class_1304.field_48824);
        // The data written from the first ghast is read into a fresh second ghast, so the check
        // covers the save and load path rather than the original in-memory stack.
        class_2487 data = ghast.method_5647(new class_2487());
        HappyGhast restored = spawn(helper, new class_2338(5, 2, 2));
        restored.method_5651(data);
        class_1799 loaded = restored.method_6118(class_1304.field_48824);
        // Both BODY accessors on the restored ghast must agree with the expected copy, and the
        // count must stay at one.
        helper.method_46226(class_1799.method_31577(expected, loaded)
            && class_1799.method_31577(loaded, restored.method_56676())
            && loaded.method_7947() == 1,
            "native BODY persistence lost Harness identity, count, or components");
        helper.method_36036();
    }

    /**
     * Checks four refusal cases, each on its own ghast: a SADDLE component on a BODY stack, a
     * ridden ghast, secondary use, and Binding under survival, followed by the creative Binding
     * bypass.
     */
    private static void assertShearingRestrictions(class_4516 helper, class_3222 creative) {
        creative.method_6122(net.minecraft.class_1268.field_5808,
            new class_1799(class_1802.field_8868));

        HappyGhast wrongSlot = equipped(helper, new class_2338(8, 2, 3), "wrong slot");
        class_1799 wrongStack = wrongSlot.method_56676().method_7972();
        // The stack stays in the BODY slot, but its equippable component now names SADDLE, so the
        // slot check and not the shearable flag must cause the refusal.
        Equippable wrongComponent = Equippable.builder(EquippableSlot.SADDLE)
            .setCanBeSheared(true).build();
        class_9331<Equippable> type = equippableType();
        wrongStack.method_57379(type, wrongComponent);
        wrongSlot.method_5673(class_1304.field_48824, wrongStack);
        helper.method_46226(HarnessEquipment.tryShear(wrongSlot, creative,
                net.minecraft.class_1268.field_5808) == null
            && !wrongSlot.method_56676().method_7960(),
            "BODY harness with a SADDLE component was shearable");

        HappyGhast ridden = equipped(helper, new class_2338(9, 2, 2), "vehicle");
        // The rider is spawned above the ghast and then mounted; it dismounts afterwards so it
        // does not stay attached.
        class_1498 rider = helper.method_35964(class_1299.field_6139, new class_2338(9, 6, 2));
        rider.method_5873(ridden, true);
        helper.method_46226(HarnessEquipment.tryShear(ridden, creative,
                net.minecraft.class_1268.field_5808) == null
            && HarnessEquipment.isHarness(ridden.method_56676()),
            "vehicle Harness was shearable");
        rider.method_5848();

        HappyGhast secondaryUse = equipped(helper, new class_2338(10, 2, 2), "secondary");
        // The flag is reset after the check, because the active test's later shears run with the
        // same player.
        creative.method_5660(true);
        helper.method_46226(HarnessEquipment.tryShear(secondaryUse, creative,
                net.minecraft.class_1268.field_5808) == null
            && HarnessEquipment.isHarness(secondaryUse.method_56676()),
            "secondary-use interaction sheared a Harness");
        creative.method_5660(false);

        HappyGhast bound = spawn(helper, new class_2338(11, 2, 2));
        class_1799 bindingStack = namedHarness("binding");
        enchant(helper, bindingStack, class_1893.field_9113, 1);
        // The enchantment must carry the armor-change-prevention effect before its blocking
        // behaviour is tested.
        helper.method_46226(class_1890.method_60142(bindingStack, class_9701.field_51656),
            "Binding Harness lacks PREVENT_ARMOR_CHANGE");
        bound.method_5673(class_1304.field_48824, bindingStack);
        // The survival player gets its own hand item, because Binding is expected to block only
        // survival players; the creative player then shears the same ghast and empties its slot.
        class_1657 survival = helper.method_36021(class_1934.field_9215);
        survival.method_6122(net.minecraft.class_1268.field_5808,
            new class_1799(class_1802.field_8868));
        helper.method_46226(HarnessEquipment.tryShear(bound, survival,
                net.minecraft.class_1268.field_5808) == null
            && HarnessEquipment.isHarness(bound.method_56676()),
            "Binding did not block survival shearing");
        helper.method_46226(HarnessEquipment.tryShear(bound, creative,
                net.minecraft.class_1268.field_5808) != null
            && bound.method_56676().method_7960(),
            "creative player could not bypass Binding shearing restriction");
        // The creative bypass drops a Harness, so items are cleared before later harnessItems()
        // counts run.
        discardItems(helper);
    }

    /**
     * Three refusals: each must return the refused constant and leave the hand stack equal to its
     * copy.
     */
    private static void assertEquipValidation(class_4516 helper, class_3222 creative) {
        HappyGhast baby = spawn(helper, new class_2338(6, 2, 2));
        // The negative age makes this the baby case named in the message.
        baby.method_5614(-24_000);
        class_1799 babyStack = namedHarness("baby rejected");
        class_1799 babyBefore = babyStack.method_7972();
        helper.method_46226(HarnessEquipment.tryEquipFromHand(babyStack, creative, baby)
            == class_1269.field_5811
            && class_1799.method_31577(babyBefore, babyStack)
            && baby.method_56676().method_7960(),
            "baby Happy Ghast accepted a Harness");

        HappyGhast occupied = spawn(helper, new class_2338(7, 2, 2));
        class_1799 original = namedHarness("occupied original");
        // A copy goes into the slot, so `original` stays intact as the expected value for the
        // unchanged-slot check.
        occupied.method_5673(class_1304.field_48824, original.method_7972());
        class_1799 replacement = namedHarness("occupied replacement");
        class_1799 replacementBefore = replacement.method_7972();
        helper.method_46226(HarnessEquipment.tryEquipFromHand(replacement, creative, occupied)
            == class_1269.field_5811
            && class_1799.method_31577(replacementBefore, replacement)
            && class_1799.method_31577(original, occupied.method_56676()),
            "occupied BODY slot accepted or mutated a replacement Harness");

        HappyGhast dead = spawn(helper, new class_2338(8, 2, 2));
        // The ghast is killed before the attempt, so the only thing being tested is the refusal on
        // a dead target.
        dead.method_5768();
        class_1799 deadStack = namedHarness("dead rejected");
        class_1799 deadBefore = deadStack.method_7972();
        helper.method_46226(HarnessEquipment.tryEquipFromHand(deadStack, creative, dead)
            == class_1269.field_5811 && class_1799.method_31577(deadBefore, deadStack),
            "dead Happy Ghast accepted a Harness");
    }

    /**
     * Builds a dispenser at one of two positions, facing the same direction used to place the
     * target ghast, and calls the installed behaviour directly rather than powering the block.
     */
    private static void assertInstalledDispenser(class_4516 helper, boolean enabled) {
        class_2338 dispenserPos = helper.method_36052(
            enabled ? new class_2338(1, 2, 8) : new class_2338(1, 2, 11));
        class_2680 state = class_2246.field_10200.method_9564()
            .method_11657(class_2315.field_10918, class_2350.field_11034);
        helper.method_35943().method_8501(dispenserPos, state);
        // The block entity is cast before the null assertion, so a non-null result of another type
        // would throw here instead.
        class_2601 blockEntity = (class_2601) helper.method_35943().method_8321(dispenserPos);
        helper.method_46226(blockEntity != null, "Harness dispenser block entity was not created");
        class_2342 source = new class_2342(helper.method_35943(), dispenserPos, state, blockEntity);
        class_1792 harness = HarnessContent.COLORS.get(1).item().get();
        // A null lookup means no behaviour was registered for this Harness item, which is the
        // installation failure reported.
        class_2357 behavior = class_2315.field_10919.get(harness);
        helper.method_46226(behavior != null, "Harness dispenser behavior was not installed");

        // spawnAt takes the position unchanged, because dispenserPos is already resolved through
        // the helper; spawn would convert it a second time.
        HappyGhast target = spawnAt(helper,
            dispenserPos.method_10093(class_2350.field_11034));
        class_1799 stack = new class_1799(harness);
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("dispenser target"));
        stack.method_57379(class_9334.field_49641, true);
        class_1799 expected = stack.method_7972();
        // In both modes the one-item stack must come back empty: it is either equipped or dropped.
        class_1799 remainder = behavior.dispense(source, stack);
        helper.method_46226(remainder.method_7960(),
            "Harness dispenser did not consume one item");
        // When enabled, the ghast must report the flag checked by method_5947 and hold the exact
        // stack; when disabled, the slot stays empty and a named Harness item must appear nearby.
        if (enabled) {
            helper.method_46226(target.method_5947() && target.method_56676().method_7947() == 1
                && class_1799.method_31577(expected, target.method_56676()),
                "installed dispenser lost the exact stack or persistence");
        } else {
            helper.method_46226(target.method_56676().method_7960() && harnessItems(helper).stream()
                .anyMatch(item -> class_2561.method_43470("dispenser target").equals(
                    item.method_57824(class_9334.field_49631))),
                "disabled installed dispenser did not use vanilla fallback");
        }
        // Removing the target leaves the second dispense with no valid ghast, so only the fallback
        // drop can happen.
        target.method_31472();

        if (enabled) {
            class_1799 fallback = new class_1799(harness);
            fallback.method_57379(class_9334.field_49631,
                class_2561.method_43470("dispenser fallback"));
            behavior.dispense(source, fallback);
            helper.method_46226(harnessItems(helper).stream()
                .anyMatch(item -> class_2561.method_43470("dispenser fallback").equals(
                    item.method_57824(class_9334.field_49631))),
                "installed dispenser did not fall back without a valid target");
        }
        // Clears the dispensed items so death-drop counting starts from zero.
        discardItems(helper);
    }

    /**
     * A plain exact stack must drop exactly once on death, while a Vanishing-enchanted stack must
     * drop nothing even after the same method_25939 marking.
     */
    private static void assertDeathDrops(class_4516 helper) {
        HappyGhast drops = spawn(helper, new class_2338(12, 2, 2));
        class_1799 exact = namedHarness("death exact");
        class_1799 expected = exact.method_7972();
        drops.method_5673(class_1304.field_48824, exact);
        drops.method_25939(class_1304.field_48824);
        drops.method_5768();
        List<class_1799> dropped = harnessItems(helper);
        helper.method_46226(dropped.size() == 1 && dropped.getFirst().method_7947() == 1
            && class_1799.method_31577(expected, dropped.getFirst()),
            "death did not preserve exactly one exact Harness stack");
        // Clears the first drop so the empty check for the Vanishing case is not confused by it.
        discardItems(helper);

        HappyGhast vanishing = spawn(helper, new class_2338(13, 2, 2));
        class_1799 vanishingStack = namedHarness("vanishing");
        enchant(helper, vanishingStack, class_1893.field_9109, 1);
        helper.method_46226(class_1890.method_60142(vanishingStack,
            class_9701.field_51655), "Vanishing Harness lacks PREVENT_EQUIPMENT_DROP");
        vanishing.method_5673(class_1304.field_48824, vanishingStack);
        vanishing.method_25939(class_1304.field_48824);
        vanishing.method_5768();
        helper.method_46226(harnessItems(helper).isEmpty(),
            "PREVENT_EQUIPMENT_DROP Harness dropped on death");
    }

    /**
     * Spawns an adult ghast whose BODY slot holds a Harness named after the case, for cases that
     * need a pre-equipped target.
     */
    private static HappyGhast equipped(class_4516 helper, class_2338 position, String name) {
        HappyGhast ghast = spawn(helper, position);
        ghast.method_5673(class_1304.field_48824, namedHarness(name));
        return ghast;
    }

    /**
     * Always uses the first dye variant; the distinct name plus the flag component let exact
     * comparisons tell stacks from separate cases apart.
     */
    private static class_1799 namedHarness(String name) {
        class_1799 stack = new class_1799(HarnessContent.COLORS.getFirst().item().get());
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(name));
        stack.method_57379(class_9334.field_49641, true);
        return stack;
    }

    /**
     * Looks up the enchantment entry by key in the world's registry, copies the stack's existing
     * enchantments (or the empty default) into a mutable builder, adds this level and writes the
     * result back, so earlier enchantments are kept.
     */
    private static void enchant(class_4516 helper, class_1799 stack,
                                net.minecraft.class_5321<class_1887> key, int level) {
        class_6880.class_6883<class_1887> enchantment = helper.method_35943()
            .method_30349().method_30530(class_7924.field_41265).method_40290(key);
        class_9304.class_9305 enchantments = new class_9304.class_9305(
            stack.method_57825(class_9334.field_49633, class_9304.field_49385));
        enchantments.method_57547(enchantment, level);
        stack.method_57379(class_9334.field_49633, enchantments.method_57549());
    }

    /**
     * Returns copies of dropped Harness stacks from a box grown by 24 around the helper-resolved
     * base position; callers can compare them without touching the live item entities.
     */
    private static List<class_1799> harnessItems(class_4516 helper) {
        return helper.method_35943().method_18467(class_1542.class,
            new class_238(helper.method_36052(class_2338.field_10980)).method_1014(24.0)).stream()
            .map(item -> item.method_6983().method_7972())
            .filter(HarnessEquipment::isHarness)
            .toList();
    }

    /**
     * Removes every item entity in the same box that harnessItems() searches, not just Harness
     * items.
     */
    private static void discardItems(class_4516 helper) {
        helper.method_35943().method_18467(class_1542.class,
            new class_238(helper.method_36052(class_2338.field_10980)).method_1014(24.0))
            .forEach(class_1297::method_31472);
    }

    /**
     * Creates an age-0 ghast at the centre of a relative block position converted by the helper,
     * and throws if the entity type returns null.
     */
    private static HappyGhast spawn(class_4516 helper, class_2338 position) {
        class_1299<HappyGhast> type = (class_1299<HappyGhast>) HappyGhastContent.ENTITY_TYPE.get();
        HappyGhast ghast = type.method_5883(helper.method_35943());
        if (ghast == null) {
            throw new IllegalStateException("Happy Ghast could not be created");
        }
        ghast.method_5614(0);
        ghast.method_29495(helper.method_35978(position.method_46558()));
        helper.method_35943().method_8649(ghast);
        return ghast;
    }

    private static HappyGhast spawnAt(class_4516 helper, class_2338 position) {
        class_1299<HappyGhast> type = (class_1299<HappyGhast>) HappyGhastContent.ENTITY_TYPE.get();
        HappyGhast ghast = type.method_5883(helper.method_35943());
        if (ghast == null) {
            throw new IllegalStateException("Happy Ghast could not be created");
        }
        ghast.method_5614(0);
        ghast.method_29495(class_243.method_24953(position));
        helper.method_35943().method_8649(ghast);
        return ghast;
    }

    /**
     * The cast matches the component type to the Equippable values written with method_57379.
     */
    private static net.minecraft.class_9331<Equippable> equippableType() {
        return (net.minecraft.class_9331<Equippable>) EquipmentComponents.EQUIPPABLE.get();
    }

    /**
     * Builds the recording subclass directly with its constructor, so unlike spawn() there is no
     * null result to check; it gets the same age and placement.
     */
    private static RecordingHappyGhast spawnRecording(class_4516 helper, class_2338 position) {
        class_1299<HappyGhast> type = (class_1299<HappyGhast>) HappyGhastContent.ENTITY_TYPE.get();
        RecordingHappyGhast ghast = new RecordingHappyGhast(type, helper.method_35943());
        ghast.method_5614(0);
        ghast.method_29495(helper.method_35978(position.method_46558()));
        helper.method_35943().method_8649(ghast);
        return ghast;
    }

    /**
     * The overridden sound method only records the sound and does not call super, so tests can
     * check which goggle sounds fired and count them.
     */
    private static final class RecordingHappyGhast extends HappyGhast {
        private final List<net.minecraft.class_3414> played = new java.util.ArrayList<>();

        private RecordingHappyGhast(class_1299<? extends HappyGhast> type, class_1937 level) {
            super(type, level);
        }

        @Override
        public void method_43077(net.minecraft.class_3414 sound) {
            this.played.add(sound);
        }

        private boolean played(net.minecraft.class_3414 sound) {
            return this.played.contains(sound);
        }

        /**
         * Exposes the inherited server AI step, so tests can run it once on demand and read the
         * resulting radius.
         */
        private void runCustomServerAiStep() {
            super.method_5958();
        }
    }
}
