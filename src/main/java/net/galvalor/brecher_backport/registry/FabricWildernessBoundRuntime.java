/*
 * Initializes the cushion bed's custom stat, then pushes Poplar and cushion bed data into Fabric's
 * stripping, fire, composting and fuel registries and into dispenser behaviour. Every .get() is
 * called here rather than deferred, so each referenced block or item must already resolve when
 * register runs.
 */
package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.class_2315;
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionBedRuntimeParity;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarBoats;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarRuntimeParity;

/**
 * Fabric adapters for Wilderness Bound runtime integrations: stripping, flammability, composting,
 * fuel and boat dispensing.
 */
public final class FabricWildernessBoundRuntime {
    private FabricWildernessBoundRuntime() {
    }

    public static void register() {
        CushionBedRuntimeParity.initializeCustomStat();
        PoplarRuntimeParity.stripping().forEach(mapping ->
                StrippableBlockRegistry.register(mapping.source().get(), mapping.result().get()));
        // One fire registry instance serves both the poplar and the cushion flammability lists
        // below.
        FlammableBlockRegistry fire = FlammableBlockRegistry.getDefaultInstance();
        PoplarRuntimeParity.flammability().forEach(entry ->
                fire.add(entry.block().get(), entry.encouragement(), entry.flammability()));
        // Poplar compostables all share a fixed 0.30 chance, unlike cushion entries, which carry
        // their own chance.
        PoplarRuntimeParity.compostables().forEach(item ->
                CompostingChanceRegistry.INSTANCE.add(item.get(), 0.30f));
        // Only the poplar chest boat gets a fuel time in this block, a fixed 1200 ticks.
        FuelRegistry.INSTANCE.add(ModContent.POPLAR_CHEST_BOAT_ITEM.get(), 1200);

        CushionBedRuntimeParity.flammability().forEach(entry ->
                fire.add(entry.block().get(), entry.encouragement(), entry.flammability()));
        CushionBedRuntimeParity.compostables().forEach(entry ->
                CompostingChanceRegistry.INSTANCE.add(entry.item().get(), entry.chance()));
        CushionBedRuntimeParity.fuels().forEach(entry ->
                FuelRegistry.INSTANCE.add(entry.item().get(), entry.ticks()));

        // Each dispenser behaviour is a fresh Dispense built from the entry's hasChest flag, so
        // chest and plain boats get separate instances.
        PoplarRuntimeParity.boatDispensers().forEach(entry ->
                class_2315.method_10009(entry.item().get(), new PoplarBoats.Dispense(entry.hasChest())));
    }
}
