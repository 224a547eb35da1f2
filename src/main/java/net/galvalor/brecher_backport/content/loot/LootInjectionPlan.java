package net.galvalor.brecher_backport.content.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Selects the loot injections and pool supplies declared in a {@link ContentCatalog} that
 * apply to a given table.
 *
 * <p>An injection whose required features are not all enabled is left out of the result
 * entirely, so a disabled feature cannot surface through loot.
 */
public final class LootInjectionPlan {

    private LootInjectionPlan() {
    }

    /**
     * The injections that belong to {@code table} and whose required features are all enabled,
     * in catalogue order.
     */
    public static List<LootInjection> applicable(ContentCatalog catalog, FeatureState state,
            class_5321<class_52> table) {
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");
        Objects.requireNonNull(table, "table");
        List<LootInjection> applicable = new ArrayList<>();
        for (LootInjection injection : catalog.lootInjections()) {
            // Both tests must pass. A disabled injection is dropped silently, with no log and no
            // skip record.
            if (!injection.targetTable().equals(table) || !injection.isEnabled(state)) {
                continue;
            }
            applicable.add(injection);
        }
        // Immutable snapshot in catalogue order.
        return List.copyOf(applicable);
    }

    /**
     * Whether any declared injection or pool supply, enabled or not, targets {@code table}.
     */
    public static boolean targets(ContentCatalog catalog, class_5321<class_52> table) {
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(table, "table");
        // Feature state is ignored here. A table whose only injections are disabled still counts
        // as targeted.
        for (LootInjection injection : catalog.lootInjections()) {
            if (injection.targetTable().equals(table)) {
                return true;
            }
        }
        // Whole-pool supplies count as well, so a table with only pool supplies is targeted.
        for (LootPoolInjection injection : catalog.lootPoolInjections()) {
            if (injection.targetTable().equals(table)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whole-pool supplies that belong to {@code table} and whose required features are all
     * enabled, in catalogue order. This is the pool-granularity counterpart of
     * {@link #applicable(ContentCatalog, FeatureState, class_5321)}.
     */
    public static List<LootPoolInjection> applicablePools(ContentCatalog catalog,
            FeatureState state, class_5321<class_52> table) {
        Objects.requireNonNull(catalog, "catalog");
        Objects.requireNonNull(state, "state");
        Objects.requireNonNull(table, "table");
        List<LootPoolInjection> applicable = new ArrayList<>();
        // Same filter as applicable(), applied to whole-pool supplies.
        for (LootPoolInjection injection : catalog.lootPoolInjections()) {
            if (!injection.targetTable().equals(table) || !injection.isEnabled(state)) {
                continue;
            }
            applicable.add(injection);
        }
        return List.copyOf(applicable);
    }
}
