/*
 * Builds two game tests that share verifyRarities and differ only in whether the feature is on
 * and, with it, which tier of each table entry they expect. Beyond the table sweep, the checks
 * confirm that an explicit rarity component overrides the rebalance. They also confirm that
 * writing a stack's prototype rarity onto it, whether by setting, copying or decoding, leaves no
 * patch entry behind, because such an entry would make the behavior fall back to the vanilla tier.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.item_rarity_rebalance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_4516;
import net.minecraft.class_6903;
import net.minecraft.class_9326;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class ItemRarityRebalanceGameTestLogic {
    static final String ACTIVE_TEST = "item_rarity_rebalance_active";
    static final String INERT_TEST = "item_rarity_rebalance_inert";

    private ItemRarityRebalanceGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false));
    }

    private static GameTestDescriptor descriptor(final String name, final boolean enabled) {
        // The same flag sets the descriptor's enabled argument, its negation and the
        // verifyRarities expectation, so each test checks the tiers that match its own setting.
        return new GameTestDescriptor(ItemRarityRebalanceRegistrar.FEATURE, name, GatePolicy.ACTIVE_MECHANICS, 20,
                enabled, !enabled, helper -> verifyRarities(helper, enabled));
    }

    private static void verifyRarities(final class_4516 helper, final boolean expectedEnabled) {
        final Map<class_1792, ItemRarityRebalanceBehavior.RarityChange> changes = ItemRarityRebalanceBehavior.changes();
        // The hard-coded 80 ties this test to the table, so adding or removing an entry means
        // updating this number and the registrar's description together.
        helper.method_46226(changes.size() == 80,
                "rarity table size drifted from the 1.21.1 -> 1.21.2 source delta");
        for (final var entry : changes.entrySet()) {
            // Enabled runs expect terminal and disabled runs expect target, each read from a fresh
            // stack with no patch.
            final class_1814 expected = expectedEnabled ? entry.getValue().terminal() : entry.getValue().target();
            final class_1814 actual = new class_1799(entry.getKey()).method_7932();
            helper.method_46226(actual == expected,
                    entry.getKey() + " rarity was " + actual + ", expected " + expected);
        }

        // The table entry for field_8463 would give field_8906, but setting field_8904 on the
        // stack must win in both runs.
        final class_1799 explicit = new class_1799(class_1802.field_8463);
        explicit.method_57379(class_9334.field_50073, class_1814.field_8904);
        helper.method_46226(explicit.method_7932() == class_1814.field_8904,
                "explicit stack rarity did not take precedence over the default rebalance");

        // field_8810 has no table entry, so field_8906 is expected either way; field_8833 has one
        // and must read field_8904 only when the feature is enabled.
        verifyDefaultNormalization(helper, class_1802.field_8810, class_1814.field_8906, class_1814.field_8906);
        verifyDefaultNormalization(helper, class_1802.field_8833, class_1814.field_8907,
                expectedEnabled ? class_1814.field_8904 : class_1814.field_8907);

        // Removing the component also counts as an explicit entry, so the behavior passes back the
        // vanilla answer, which here is expected to be field_8906.
        final class_1799 removed = new class_1799(class_1802.field_8833);
        removed.method_57381(class_9334.field_50073);
        helper.method_46226(removed.method_7932() == class_1814.field_8906,
                "an explicitly removed stack rarity did not take precedence over the default rebalance");
        helper.method_36036();
    }

    private static void verifyDefaultNormalization(final class_4516 helper, final class_1792 item,
            final class_1814 prototype, final class_1814 expectedRarity) {
        final class_1799 fresh = new class_1799(item);
        helper.method_46226(fresh.method_57824(class_9334.field_50073) == prototype,
                item + " prototype rarity changed");

        final class_1799 explicitlySet = new class_1799(item);
        explicitlySet.method_57379(class_9334.field_50073, prototype);
        assertNormalized(helper, explicitlySet, fresh, expectedRarity, "set");

        final class_1799 copied = new class_1799(item);
        copied.method_57365(fresh.method_57353());
        assertNormalized(helper, copied, fresh, expectedRarity, "full-map copy");

        final JsonObject savedPatch = new JsonObject();
        savedPatch.addProperty("minecraft:rarity", prototype.method_15434());
        // Registry-aware ops from the test world decode a saved patch keyed minecraft:rarity, and
        // getOrThrow turns a parse failure into a test failure.
        final class_6903<JsonElement> ops = helper.method_35943().method_30349().method_57093(JsonOps.INSTANCE);
        final class_9326 decodedPatch = class_9326.field_49589.parse(ops, savedPatch).getOrThrow();
        final class_1799 decoded = new class_1799(item.method_40131(), 1, decodedPatch);
        assertNormalized(helper, decoded, fresh, expectedRarity, "decoded patch");
    }

    private static void assertNormalized(final class_4516 helper, final class_1799 stack,
            final class_1799 fresh, final class_1814 expectedRarity, final String operation) {
        helper.method_46226(stack.method_57380().method_57845(class_9334.field_50073) == null,
                stack.method_7909() + " retained a redundant rarity patch after " + operation);
        helper.method_46226(class_1799.method_31577(stack, fresh),
                stack.method_7909() + " no longer matches a fresh stack after " + operation);
        helper.method_46226(stack.method_7932() == expectedRarity,
                stack.method_7909() + " rarity changed after " + operation);
    }
}
