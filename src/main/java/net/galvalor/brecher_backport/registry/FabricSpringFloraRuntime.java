/*
 * Feeds two data tables into Fabric registries at runtime: each flammability entry goes to the
 * default fire registry and each composting entry to the composter chance registry.
 */
package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraComposting;
import net.galvalor.brecher_backport.feature.spring_to_life.flora.SpringFloraRuntimeParity;

/**
 * Fabric-only adapter for Spring to Life flora parity: registers block flammability and item
 * composting chances.
 */
public final class FabricSpringFloraRuntime {
    private FabricSpringFloraRuntime() {
    }

    public static void register() {
        FlammableBlockRegistry fire = FlammableBlockRegistry.getDefaultInstance();
        // Arguments go as block, encouragement, then flammability; swapping the last two would
        // swap the fire values.
        SpringFloraRuntimeParity.flammability().forEach(entry ->
                fire.add(entry.block().get(), entry.encouragement(), entry.flammability()));
        SpringFloraComposting.entries().forEach(entry ->
                CompostingChanceRegistry.INSTANCE.add(entry.item().get(), entry.chance()));
    }
}
