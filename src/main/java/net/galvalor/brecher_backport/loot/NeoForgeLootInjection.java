package net.galvalor.brecher_backport.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_52;
import net.minecraft.class_79;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.loot.LootInjection;
import net.galvalor.brecher_backport.content.loot.LootInjectionPlan;
import net.galvalor.brecher_backport.content.loot.LootPoolInjection;
import net.galvalor.brecher_backport.content.loot.LootPoolResolver;
import net.galvalor.brecher_backport.mixin.neoforge.LootPoolAccessor;
import net.galvalor.brecher_backport.mixin.neoforge.LootTableAccessor;

/**
 * NeoForge application of the data-defined loot injections. Subscribes to {@link LootTableLoadEvent}
 * and, for every targeted table, appends each applicable {@link LootInjection} entry to the pool
 * resolved by the shared {@link LootPoolResolver}, through {@link LootPoolAccessor}, and appends
 * each applicable {@link LootPoolInjection} as a whole pool.
 */
public final class NeoForgeLootInjection {
	private NeoForgeLootInjection() {
	}

	public static void register() {
		NeoForge.EVENT_BUS.addListener(NeoForgeLootInjection::onLootTableLoad);
	}

	static void onLootTableLoad(LootTableLoadEvent event) {
		class_5321<class_52> key = event.getKey();
		if (key == null) {
			return; // an inline/custom table with no datapack location cannot be targeted
		}
		ContentCatalog catalog = ContentBootstrap.catalog();
		if (!LootInjectionPlan.targets(catalog, key)) {
			return; // nothing this content injects into this loot table
		}
		// Both plans are filtered by the enabled features. If neither has anything, the table is
		// left untouched.
		List<LootInjection> applicable = LootInjectionPlan.applicable(catalog, CommonInit.features(), key);
		List<LootPoolInjection> applicablePools = LootInjectionPlan.applicablePools(catalog, CommonInit.features(), key);
		if (applicable.isEmpty() && applicablePools.isEmpty()) {
			return;
		}

		// All resolution happens before any pool is changed. Every injection therefore sees the
		// table as loaded, even when an earlier injection targets the same pool.
		List<class_55> pools = ((LootTableAccessor) event.getTable()).brecherBackport$getPools();
		List<List<class_79>> entries = new ArrayList<>();
		for (class_55 pool : pools) {
			entries.add(((LootPoolAccessor) pool).brecherBackport$getEntries());
		}
		// Group by resolved pool index so each pool is rebuilt once, preserving injection order.
		Map<Integer, List<LootInjection>> byPool = new LinkedHashMap<>();
		for (LootInjection injection : applicable) {
			LootPoolResolver.Resolution resolution = LootPoolResolver.resolve(
					key, injection, entries, event.getRegistries());
			// Every resolution is reported, including those that inject nothing.
			LootPoolResolver.report(key, injection, resolution);
			if (resolution.injects()) {
				byPool.computeIfAbsent(resolution.pool(), index -> new ArrayList<>()).add(injection);
			}
		}
		for (Map.Entry<Integer, List<LootInjection>> group : byPool.entrySet()) {
			int poolIndex = group.getKey();
			// The resolved index is used directly, so it must lie within the table's pools or get
			// throws.
			LootPoolAccessor pool = (LootPoolAccessor) pools.get(poolIndex);
			// The entry list is copied and then replaced whole, not edited in place. For example,
			// a pool with 3 entries and 2 grouped injections ends with 5, and the new entries come
			// last in plan order.
			List<class_79> updated = new ArrayList<>(pool.brecherBackport$getEntries());
			for (LootInjection injection : group.getValue()) {
				// The supplier is called once per injection, at each table load.
				updated.add(injection.entry().get());
			}
			pool.brecherBackport$setEntries(List.copyOf(updated));
			Constants.LOG.debug("Loot injection: appended {} entr(y|ies) to '{}' pool {}",
					group.getValue().size(), key.method_29177(), poolIndex);
		}
		// Pool-level injections append a whole pool to the table.
		for (LootPoolInjection injection : applicablePools) {
			// Whole pools are added after the entry appends. A pool added here never receives
			// entry injections during this load.
			event.getTable().addPool(injection.pool().get());
			Constants.LOG.debug("Loot injection: appended pool '{}' to '{}'",
					injection.injectionId(), key.method_29177());
		}
	}
}
