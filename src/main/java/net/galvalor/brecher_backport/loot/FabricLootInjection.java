/*
 * Handles the Fabric LootTableEvents.MODIFY event, adding entries and whole pools to loot tables.
 * For each table it asks LootInjectionPlan whether the catalog targets the key. It then collects
 * entry injections and pool injections, both filtered by CommonInit.features(), and snapshots each
 * existing pool's entries through mixin accessors. Each entry injection is resolved to a pool
 * index by LootPoolResolver and appended to that pool through modifyPools. Whole pools are added
 * after that, so they never receive entry injections.
 */
package net.galvalor.brecher_backport.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.FabricLootPoolBuilder;
import net.fabricmc.fabric.api.loot.v3.FabricLootTableBuilder;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_7225;
import net.minecraft.class_79;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.loot.LootInjection;
import net.galvalor.brecher_backport.content.loot.LootInjectionPlan;
import net.galvalor.brecher_backport.content.loot.LootPoolInjection;
import net.galvalor.brecher_backport.content.loot.LootPoolResolver;
import net.galvalor.brecher_backport.mixin.fabric.LootPoolEntriesAccessor;
import net.galvalor.brecher_backport.mixin.fabric.LootTableBuilderPoolsAccessor;

/**
 * Fabric loot injection. Resolves declarative
 * {@link LootInjection LootInjections} on each table's modifiable builder - using the backport's
 * own {@link LootPoolResolver} on mixin snapshots of the pool entries - and applies the result
 * through the Fabric Loot API.
 */
public final class FabricLootInjection {
    /**
     * Private constructor: the class only holds static methods.
     */
    private FabricLootInjection() {}

    public static void register() {
        // Call this once during setup; registering twice would run onModify twice per table and
        // append every injection twice.
        LootTableEvents.MODIFY.register(FabricLootInjection::onModify);
    }

    static void onModify(
        class_5321<class_52> key,
        class_52.class_53 tableBuilder,
        LootTableSource source,
        class_7225.class_7874 registries
    ) {
        ContentCatalog catalog = ContentBootstrap.catalog();
        // Tables the catalog does not target return here, before any lists are built.
        if (!LootInjectionPlan.targets(catalog, key)) {
            return;
        }
        List<LootInjection> applicable = LootInjectionPlan.applicable(
            catalog, CommonInit.features(), key);
        List<LootPoolInjection> applicablePools = LootInjectionPlan.applicablePools(
            catalog, CommonInit.features(), key);
        if (applicable.isEmpty() && applicablePools.isEmpty()) {
            return;
        }

        // Snapshot the vanilla entry list per pool so the resolver matches/compares raw entries.
        List<List<class_79>> snapshots = new ArrayList<>();
        // The position of each snapshot is the pool index the resolver returns, so it must follow
        // the builder's pool order.
        for (class_55 pool : ((LootTableBuilderPoolsAccessor) tableBuilder).brecherBackport$getPools().build()) {
            snapshots.add(((LootPoolEntriesAccessor) pool).brecherBackport$getEntries());
        }

        // Resolve each target against the snapshot, grouped by pool index.
        Map<Integer, List<LootInjection>> byPool = new LinkedHashMap<>();
        for (LootInjection injection : applicable) {
            LootPoolResolver.Resolution resolution = LootPoolResolver.resolve(key, injection, snapshots, registries);
            // Called for every injection, including those whose resolution does not inject.
            LootPoolResolver.report(key, injection, resolution);
            if (resolution.injects()) {
                // LinkedHashMap plus a list per index keeps several injections into the same pool
                // in the order of applicable.
                byPool.computeIfAbsent(resolution.pool(), unused -> new ArrayList<>()).add(injection);
            }
        }

        if (!byPool.isEmpty()) {
            // A one-element array because the lambda cannot reassign a captured local; the counter
            // assumes modifyPools visits pools in the same order as the snapshot. With byPool {1:
            // [a]}, the first call finds no group at 0 and the second appends a to pool 1.
            int[] index = {0};
            ((FabricLootTableBuilder) tableBuilder).modifyPools(poolBuilder -> {
                List<LootInjection> group = byPool.get(index[0]++);
                if (group == null) {
                    return;
                }
                for (LootInjection injection : group) {
                    ((FabricLootPoolBuilder) poolBuilder).with(injection.entry().get());
                }
                Constants.LOG.debug(
                    "Loot injection: appended {} entr(y|ies) to '{}' pool {}",
                    group.size(),
                    key.method_29177(),
                    index[0] - 1
                );
            });
        }

        // Whole new pools: appended directly to the table builder (additions, never deletions).
        for (LootPoolInjection injection : applicablePools) {
            ((FabricLootTableBuilder) tableBuilder).pool(injection.pool().get());
            Constants.LOG.debug("Loot injection: appended pool '{}' to '{}'", injection.injectionId(), key.method_29177());
        }
    }
}
