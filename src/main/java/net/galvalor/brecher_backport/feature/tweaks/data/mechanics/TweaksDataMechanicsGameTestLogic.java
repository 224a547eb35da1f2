/*
 * Runs five in-world game tests, one per mechanics flag, each checking the behaviour against
 * whatever state the flag has at run time rather than assuming it is on. descriptors wraps every
 * check in a GameTestDescriptor, and the registrar returns that list and pairs each test name with
 * a gate contract. Each check reads its flag through enabled, asserts with method_46226 and ends
 * by calling method_36036. The two drop checks snapshot the UUIDs of item entities in the test
 * area before acting and count only entities that appear afterwards.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.mechanics;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_1873;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2333;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_7710;
import net.minecraft.class_7917;
import net.minecraft.class_9298;
import net.minecraft.class_9334;
import net.minecraft.class_9694;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class TweaksDataMechanicsGameTestLogic {
    /**
     * Test names; the registrar's gate contracts use these same constants, so a name is declared
     * once for both the contract and the descriptor.
     */
    static final String ANY_TOOL_TEST = "any_tool_drops_behavior";
    static final String ENDER_CHEST_TEST = "ender_chest_wrong_tool_behavior";
    static final String STEW_TEST = "suspicious_stew_durations_behavior";
    static final String DEAD_BUSH_TEST = "dead_bush_on_farmland_behavior";
    static final String END_PORTAL_TEST = "end_portal_frame_drops_behavior";

    private TweaksDataMechanicsGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(TweaksDataMechanicsRegistrar.ANY_TOOL_DROPS, ANY_TOOL_TEST,
                        TweaksDataMechanicsGameTestLogic::verifyAnyToolDrops),
                descriptor(TweaksDataMechanicsRegistrar.DEAD_BUSH_ON_FARMLAND, DEAD_BUSH_TEST,
                        TweaksDataMechanicsGameTestLogic::verifyDeadBush),
                descriptor(TweaksDataMechanicsRegistrar.END_PORTAL_FRAME_DROPS, END_PORTAL_TEST,
                        TweaksDataMechanicsGameTestLogic::verifyPortalDrops),
                descriptor(TweaksDataMechanicsRegistrar.ENDER_CHEST_WRONG_TOOL, ENDER_CHEST_TEST,
                        TweaksDataMechanicsGameTestLogic::verifyEnderChest),
                descriptor(TweaksDataMechanicsRegistrar.SUSPICIOUS_STEW_DURATIONS, STEW_TEST,
                        TweaksDataMechanicsGameTestLogic::verifyStewDurations)
        );
    }

    /**
     * All five tests share the ACTIVE_MECHANICS policy, the value 40 and both true arguments; only
     * feature, name and body differ.
     */
    private static GameTestDescriptor descriptor(String feature, String name, Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, name, GatePolicy.ACTIVE_MECHANICS, 40, true, true, body);
    }

    private static void verifyAnyToolDrops(class_4516 helper) {
        boolean enabled = enabled(TweaksDataMechanicsRegistrar.ANY_TOOL_DROPS);
        // Every block in the shared set must report a correct-tool requirement opposite to the
        // flag: true when it is off, false when it is on.
        for (class_2248 block : HarvestRequirementBehavior.anyToolBlocks()) {
            boolean actual = block.method_9564().method_29291();
            helper.method_46226(actual != enabled, block + " correct-tool requirement was "
                    + actual + " while any_tool_drops enabled=" + enabled);
        }
        // The three following blocks are outside the set, and the messages treat them as controls
        // that must report true whatever the flag.
        helper.method_46226(class_2246.field_10453.method_9564().method_29291(),
                "iron trapdoor must remain a correct-tool negative control");
        helper.method_46226(class_2246.field_47048.method_9564().method_29291(),
                "copper trapdoor must remain a correct-tool negative control");
        helper.method_46226(class_2246.field_10485.method_9564().method_29291(),
                "unrelated enchanting table harvest behavior changed");
        helper.method_36036();
    }

    private static void verifyEnderChest(class_4516 helper) {
        boolean enabled = enabled(TweaksDataMechanicsRegistrar.ENDER_CHEST_WRONG_TOOL);
        class_2338 local = new class_2338(2, 2, 2);
        helper.method_35984(local, class_2246.field_10443);
        class_2338 absolute = helper.method_36052(local);
        class_2680 state = helper.method_35980(local);
        // The placed state's requirement must be true with the flag off and false with it on.
        helper.method_46226(state.method_29291() != enabled, "Ender Chest harvest requirement did not match enabled=" + enabled);
        // Taken before the break so that items already lying in the test area are not counted as
        // drops.
        Set<UUID> existingDrops = itemEntityIds(helper);
        // The finally block passes this player to method_14611 on the server's method_3760 result
        // even when the body exits with an exception.
        class_3222 player = helper.method_51891();
        try {
            // Game mode field_9215 and empty main and off hands, so the break below is done with
            // no tool at all.
            player.field_13974.method_30118(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, class_1799.field_8037);
            player.method_6122(class_1268.field_5810, class_1799.field_8037);
            helper.method_46226(player.field_13974.method_14266(absolute),
                    "survival empty-hand destruction did not remove the Ender Chest");
            helper.method_35972(class_2246.field_10124, local);
            List<class_1542> newDrops = newItemEntities(helper, existingDrops);
            int obsidian = newDrops.stream()
                    .filter(item -> item.method_6983().method_31574(class_1802.field_8281))
                    .mapToInt(item -> item.method_6983().method_7947())
                    .sum();
            // Sums stack counts rather than entities, so stacks of 5 and 3 give 8 and pass with
            // the flag on; with it off, any obsidian at all fails.
            helper.method_46226(obsidian == (enabled ? 8 : 0),
                    "survival empty-hand destruction produced " + obsidian
                            + " newly dropped obsidian while feature enabled=" + enabled
                            + ": " + describeDrops(newDrops));
        } finally {
            helper.method_35943().method_8503().method_3760().method_14611(player);
        }
        helper.method_46226(class_2246.field_10540.method_9564().method_29291(),
                "unrelated obsidian harvest requirement changed");
        helper.method_36036();
    }

    private static void verifyStewDurations(class_4516 helper) {
        boolean enabled = enabled(TweaksDataMechanicsRegistrar.SUSPICIOUS_STEW_DURATIONS);
        // Durations expected with the flag off; with it on, the expected value comes from
        // terminalTicks instead, e.g. field_10226 goes from 80 to 60 and field_10573 from 160 to
        // 220.
        Map<class_2248, Integer> targetTicks = Map.of(
                class_2246.field_10226, 80,
                class_2246.field_10573, 160,
                class_2246.field_10270, 180,
                class_2246.field_10048, 180,
                class_2246.field_10156, 180,
                class_2246.field_10315, 180,
                class_2246.field_10554, 160
        );
        for (Map.Entry<class_2248, Integer> row : targetTicks.entrySet()) {
            // The cast to class_7917 throws for a key that does not implement it, so every key
            // here must.
            class_9298 effects = ((class_7917)row.getKey()).method_53233();
            helper.method_46226(effects.comp_2416().size() == 1,
                    row.getKey() + " did not expose exactly one stew effect");
            // terminalTicks has exactly these seven keys, so get never returns null here; a key
            // added only to this map would unbox null and throw.
            int expected = enabled
                    ? SuspiciousStewDurationBehavior.terminalTicks().get(row.getKey())
                    : row.getValue();
            helper.method_46226(effects.comp_2416().getFirst().comp_1839() == expected,
                    row.getKey() + " stew duration was "
                            + effects.comp_2416().getFirst().comp_1839() + ", expected " + expected);
            // Also checks the real recipe path: a 2-by-2 input of the two blocks, the flower and
            // field_8428 must match, and the assembled field_8766 stack must carry one effect with
            // the same expected duration.
            class_1873 recipe = new class_1873(class_7710.field_40251);
            class_9694 input = class_9694.method_59986(2, 2, List.of(
                    new class_1799(class_2246.field_10251),
                    new class_1799(class_2246.field_10559),
                    new class_1799(row.getKey()),
                    new class_1799(class_1802.field_8428)
            ));
            helper.method_46226(recipe.method_17739(input, helper.method_35943()),
                    row.getKey() + " did not match the real suspicious-stew recipe");
            class_1799 assembled = recipe.method_17738(input, helper.method_35943().method_30349());
            class_9298 assembledEffects = assembled.method_57824(class_9334.field_49652);
            helper.method_46226(assembled.method_31574(class_1802.field_8766) && assembledEffects != null,
                    row.getKey() + " recipe did not assemble a component-bearing suspicious stew");
            helper.method_46226(assembledEffects.comp_2416().size() == 1
                    && assembledEffects.comp_2416().getFirst().comp_1839() == expected,
                    row.getKey() + " assembled stew duration did not equal " + expected);
        }
        // Stores the off-value 80 on a stack, queries the block's effects again and requires the
        // stored component to be unchanged, so the query must not rewrite existing stews.
        class_9298 targetAllium = new class_9298(List.of(
                new class_9298.class_8751(((class_7917)class_2246.field_10226).method_53233()
                        .comp_2416().getFirst().comp_1838(), 80)
        ));
        class_1799 existing = new class_1799(class_1802.field_8766);
        existing.method_57379(class_9334.field_49652, targetAllium);
        ((class_7917)class_2246.field_10226).method_53233();
        helper.method_46226(existing.method_57824(class_9334.field_49652).equals(targetAllium),
                "querying acquisition effects rewrote an existing suspicious stew stack");
        // field_10182 has no table entry, so its duration must stay 7 whichever state the flag is
        // in.
        int dandelionDuration = ((class_7917)class_2246.field_10182).method_53233()
                .comp_2416().getFirst().comp_1839();
        helper.method_46226(dandelionDuration == 7, "unrelated dandelion stew duration changed: "
                + dandelionDuration);
        helper.method_36036();
    }

    private static void verifyDeadBush(class_4516 helper) {
        boolean enabled = enabled(TweaksDataMechanicsRegistrar.DEAD_BUSH_ON_FARMLAND);
        // The position method_10074 returns from plant receives each candidate support in turn.
        class_2338 plant = new class_2338(2, 2, 2);
        helper.method_35984(plant.method_10074(), class_2246.field_10362);
        // With field_10362 beneath, method_26184 on the default field_10428 state must equal the
        // flag.
        boolean survivesFarmland = class_2246.field_10428.method_9564()
                .method_26184(helper.method_35943(), helper.method_36052(plant));
        helper.method_46226(survivesFarmland == enabled,
                "dead bush farmland support was " + survivesFarmland
                        + " while feature enabled=" + enabled);
        // Per the messages, field_10102 must stay valid and field_10340 invalid support regardless
        // of the flag.
        helper.method_35984(plant.method_10074(), class_2246.field_10102);
        helper.method_46226(class_2246.field_10428.method_9564()
                .method_26184(helper.method_35943(), helper.method_36052(plant)),
                "existing dead_bush_may_place_on sand support was lost");
        helper.method_35984(plant.method_10074(), class_2246.field_10340);
        helper.method_46226(!class_2246.field_10428.method_9564()
                .method_26184(helper.method_35943(), helper.method_36052(plant)),
                "unrelated stone became valid dead-bush support");
        helper.method_36036();
    }

    private static void verifyPortalDrops(class_4516 helper) {
        boolean enabled = enabled(TweaksDataMechanicsRegistrar.END_PORTAL_FRAME_DROPS);
        int y = 2;
        // Twelve frames surround the 3-by-3 interior with x and z in 2..4 at y 2, three per side
        // facing field_11035, field_11043, field_11034 and field_11039; all have an eye except
        // finalFrame at (3, 2, 1).
        class_2338 finalFrame = new class_2338(3, y, 1);
        for (int coordinate = 2; coordinate <= 4; coordinate++) {
            helper.method_35986(new class_2338(coordinate, y, 1),
                    portalFrame(class_2350.field_11035, !new class_2338(coordinate, y, 1).equals(finalFrame)));
            helper.method_35986(new class_2338(coordinate, y, 5), portalFrame(class_2350.field_11043, true));
            helper.method_35986(new class_2338(1, y, coordinate), portalFrame(class_2350.field_11034, true));
            helper.method_35986(new class_2338(5, y, coordinate), portalFrame(class_2350.field_11039, true));
        }
        // Snapshot taken before the interior is filled, so only items created afterwards count.
        Set<UUID> existingDrops = itemEntityIds(helper);
        // Each of the nine interior cells gets field_10445, which the final assertion expects back
        // as nine field_20412 items when the flag is on.
        for (int x = 2; x <= 4; x++) {
            for (int z = 2; z <= 4; z++) {
                class_2338 local = new class_2338(x, 2, z);
                helper.method_35984(local, class_2246.field_10445);
            }
        }

        // The last eye is inserted through the item's own method_7884 on the top face
        // (field_11036) of finalFrame rather than by placing an eyed frame state directly.
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8449));
        class_2338 absoluteFrame = helper.method_36052(finalFrame);
        class_3965 hit = new class_3965(class_243.method_24953(absoluteFrame), class_2350.field_11036, absoluteFrame, false);
        class_1269 result = class_1802.field_8449.method_7884(new class_1838(player, class_1268.field_5808, hit));
        // The use must report method_23665 true, and the frame must then have field_10958 set.
        helper.method_46226(result.method_23665(),
                "Ender Eye use did not consume the final-frame interaction: " + result);
        helper.method_46226(helper.method_35980(finalFrame).method_11654(class_2333.field_10958),
                "the final End Portal Frame did not receive its eye");
        for (int x = 2; x <= 4; x++) {
            for (int z = 2; z <= 4; z++) {
                helper.method_35972(class_2246.field_10027, new class_2338(x, y, z));
            }
        }
        List<class_1542> newDrops = newItemEntities(helper, existingDrops);
        int drops = newDrops.stream()
                .filter(item -> item.method_6983().method_31574(class_1802.field_20412))
                .mapToInt(item -> item.method_6983().method_7947())
                .sum();
        // Total field_20412 count must be 9, one per interior cell, with the flag on and 0 with it
        // off.
        helper.method_46226(drops == (enabled ? 9 : 0),
                "real portal formation produced " + drops
                        + " newly dropped cobblestone while feature enabled=" + enabled
                        + ": " + describeDrops(newDrops));
        helper.method_36036();
    }

    /**
     * Default field_10398 state with facing field_10954 and field_10958 set from the arguments.
     */
    private static class_2680 portalFrame(class_2350 facing, boolean hasEye) {
        return class_2246.field_10398.method_9564()
                .method_11657(class_2333.field_10954, facing)
                .method_11657(class_2333.field_10958, hasEye);
    }

    /**
     * Items are compared by UUID, so an entity from the snapshot is still excluded later even if
     * its stack or position inside the method_36051 box has changed.
     */
    private static Set<UUID> itemEntityIds(class_4516 helper) {
        return helper.method_35943().method_18467(class_1542.class, helper.method_36051()).stream()
                .map(class_1297::method_5667)
                .collect(Collectors.toUnmodifiableSet());
    }

    /**
     * Same query as itemEntityIds, keeping only entities whose UUID was not in the snapshot; items
     * that have left the box are not seen.
     */
    private static List<class_1542> newItemEntities(class_4516 helper, Set<UUID> existingIds) {
        return helper.method_35943().method_18467(class_1542.class, helper.method_36051()).stream()
                .filter(item -> !existingIds.contains(item.method_5667()))
                .toList();
    }

    /**
     * Renders each item's stack with toString, used only in failure messages.
     */
    private static String describeDrops(List<class_1542> drops) {
        return drops.stream()
                .map(item -> item.method_6983().toString())
                .toList()
                .toString();
    }

    /**
     * Read at test time, so each test checks whichever state the configuration currently has.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
