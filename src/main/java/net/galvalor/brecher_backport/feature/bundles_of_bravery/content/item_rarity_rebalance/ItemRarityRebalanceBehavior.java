/*
 * Maps 80 items to a pair of rarity tiers and answers rarity queries with the pair's second tier,
 * raised one step when the stack is enchanted. Callers pass in the rarity already computed by
 * vanilla. That value comes back unchanged when the item has no entry, when item_rarity_rebalance
 * is off in FeatureStateAccess.effective(), or when the stack's own component patch holds a rarity
 * entry. A second overload takes those facts as plain flags, so the same decision can be checked
 * without a stack, and changes() exposes the table to the game test.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.item_rarity_rebalance;

import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Replaces the default rarity of the listed vanilla items while the feature is enabled. A rarity set
 * explicitly on the stack always takes precedence.
 */
public final class ItemRarityRebalanceBehavior {
    /**
     * Map.ofEntries rejects duplicate keys when the class loads, so listing an item twice fails
     * initialisation instead of keeping one entry, and the resulting map is unmodifiable. In this
     * class only terminal feeds the answer; target holds the tier the inert game test expects with
     * the feature off. The entry count must stay in step with the size check in the game test and
     * the number in the registrar's description.
     */
    private static final Map<class_1792, RarityChange> CHANGES = Map.<class_1792, RarityChange>ofEntries(
            Map.entry(class_1802.field_43201, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43202, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43203, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43204, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_49818, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43205, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43206, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8313, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8873, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8283, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8218, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41949, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8140, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_43207, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_38974, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8712, change(class_1814.field_8907, class_1814.field_8904)),
            Map.entry(class_1802.field_41948, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_38746, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8833, change(class_1814.field_8907, class_1814.field_8904)),
            Map.entry(class_1802.field_8367, change(class_1814.field_8904, class_1814.field_8903)),
            Map.entry(class_1802.field_8301, change(class_1814.field_8903, class_1814.field_8906)),
            Map.entry(class_1802.field_43208, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41952, change(class_1814.field_8906, class_1814.field_8903)),
            Map.entry(class_1802.field_49817, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_49819, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43209, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_39057, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8463, change(class_1814.field_8903, class_1814.field_8906)),
            Map.entry(class_1802.field_49820, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43211, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43210, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43200, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43212, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43213, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8159, change(class_1814.field_8904, class_1814.field_8903)),
            Map.entry(class_1802.field_43214, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8731, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8144, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_38973, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8425, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8075, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8623, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_51629, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8502, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8534, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8344, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_51630, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_44705, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8834, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8065, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8806, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8355, change(class_1814.field_8903, class_1814.field_8907)),
            Map.entry(class_1802.field_8864, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41946, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8137, change(class_1814.field_8907, class_1814.field_8903)),
            Map.entry(class_1802.field_50140, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43215, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43216, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43199, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_38747, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41956, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_49822, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41947, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43197, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43217, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43218, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43198, change(class_1814.field_8906, class_1814.field_8904)),
            Map.entry(class_1802.field_8891, change(class_1814.field_8907, class_1814.field_8903)),
            Map.entry(class_1802.field_43219, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43193, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_43220, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41955, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41957, change(class_1814.field_8906, class_1814.field_8903)),
            Map.entry(class_1802.field_41954, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8547, change(class_1814.field_8904, class_1814.field_8903)),
            Map.entry(class_1802.field_41953, change(class_1814.field_8906, class_1814.field_8903)),
            Map.entry(class_1802.field_41951, change(class_1814.field_8906, class_1814.field_8903)),
            Map.entry(class_1802.field_43196, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_41950, change(class_1814.field_8906, class_1814.field_8907)),
            Map.entry(class_1802.field_8791, change(class_1814.field_8907, class_1814.field_8903)));

    private ItemRarityRebalanceBehavior() {
    }

    /**
     * The table lookup runs first, so items without an entry return before the feature state is
     * read. vanillaResult is only passed through and never combined with the change; the
     * rebalanced answer depends only on the entry's terminal tier and on whether method_7942
     * reports the stack as enchanted.
     */
    public static class_1814 adjustedRarity(final class_1799 stack, final class_1814 vanillaResult) {
        final RarityChange change = CHANGES.get(stack.method_7909());
        // Feature state is read on every call, so toggling the feature takes effect immediately
        // without rebuilding anything.
        if (change == null || !FeatureStateAccess.effective().isEnabled(ItemRarityRebalanceRegistrar.FEATURE)) {
            return vanillaResult;
        }
        // A non-null lookup in the stack's patch means the stack carries its own rarity entry. The
        // game test shows that both an added and a removed entry keep the vanilla answer, so a
        // field_8833 stack with its rarity removed reports field_8906 rather than the rebalanced
        // field_8904.
        if (stack.method_57380().method_57845(class_9334.field_50073) != null) {
            return vanillaResult;
        }
        // Example: an unenchanted stack whose entry is change(field_8906, field_8907) gets
        // field_8907; if enchanted, promoted lifts that to field_8903.
        return adjustedRarity(change, stack.method_7942());
    }

    /**
     * Reaches the same outcome as the stack overload, but the enabled and explicit-rarity checks
     * run before the table lookup because they arrive as ready-made booleans.
     */
    static class_1814 adjustedRarity(final boolean enabled, final class_1792 item, final boolean enchanted,
            final boolean explicitRarity, final class_1814 vanillaResult) {
        if (!enabled || explicitRarity) {
            return vanillaResult;
        }
        final RarityChange change = CHANGES.get(item);
        if (change == null) {
            return vanillaResult;
        }
        return adjustedRarity(change, enchanted);
    }

    /**
     * Returns the table itself, not a copy, so callers see exactly the entries the behavior uses
     * but cannot change them.
     */
    static Map<class_1792, RarityChange> changes() {
        return CHANGES;
    }

    // Enchanted stacks go up one tier, capped at the highest one.
    private static class_1814 promoted(final class_1814 rarity) {
        // With no default branch, the switch must cover every class_1814 constant to compile, and
        // field_8904 maps to itself, so promotion never goes past it.
        return switch (rarity) {
            case field_8906, field_8907 -> class_1814.field_8903;
            case field_8903 -> class_1814.field_8904;
            case field_8904 -> class_1814.field_8904;
        };
    }

    private static class_1814 adjustedRarity(final RarityChange change, final boolean enchanted) {
        // Promotion applies to the terminal tier, not to the caller's vanilla result. An enchanted
        // stack therefore lands one step above its rebalanced tier; for example,
        // change(field_8907, field_8904) still yields field_8904.
        return enchanted ? promoted(change.terminal()) : change.terminal();
    }

    /**
     * The first argument becomes target and the second becomes terminal, which keeps each table
     * line short.
     */
    private static RarityChange change(final class_1814 target, final class_1814 terminal) {
        return new RarityChange(target, terminal);
    }

    // target is the item's unchanged default rarity, terminal the rebalanced one.
    record RarityChange(class_1814 target, class_1814 terminal) {
    }
}
