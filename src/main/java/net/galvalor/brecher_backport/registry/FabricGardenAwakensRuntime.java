/*
 * Wires pale oak behaviour into Fabric's shared registries from the mapping lists
 * PaleOakRuntimeParity supplies. Every entry's suppliers are resolved with get() only when
 * register runs.
 */
package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.registry.CompostingChanceRegistry;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.class_2315;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakBoatDispenseBehavior;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakRuntimeParity;

/**
 * Registers the pale oak stripping, flammability, composting, fuel and boat dispenser behaviour with
 * Fabric's registries, using the mappings declared in {@link PaleOakRuntimeParity}.
 */
public final class FabricGardenAwakensRuntime {
    private FabricGardenAwakensRuntime() {}

    public static void register() {
        PaleOakRuntimeParity.stripping().forEach(mapping ->
                StrippableBlockRegistry.register(mapping.source().get(), mapping.result().get())
        );

        // The default instance is fetched once and reused for every flammability entry.
        FlammableBlockRegistry flammables = FlammableBlockRegistry.getDefaultInstance();
        // Encouragement is passed before flammability, matching the registry's parameter order.
        PaleOakRuntimeParity.flammability().forEach(entry ->
                flammables.add(entry.block().get(), entry.encouragement(), entry.flammability())
        );

        // Every compostable item gets the same fixed chance of 0.3, so three in ten insertions
        // raise the composter level.
        PaleOakRuntimeParity.compostables().forEach(item ->
                CompostingChanceRegistry.INSTANCE.add(item.get(), 0.3F)
        );

        // Only the chest boat item gets a fuel value here: 1200 ticks, which is 60 seconds at 20
        // ticks per second.
        FuelRegistry.INSTANCE.add(ModContent.PALE_OAK_CHEST_BOAT_ITEM.get(), 1200);

        // Each dispenser entry gets its own PaleOakBoatDispenseBehavior built from the entry's
        // kind.
        PaleOakRuntimeParity.boatDispensers().forEach(entry ->
                class_2315.method_10009(entry.item().get(), new PaleOakBoatDispenseBehavior(entry.kind()))
        );
    }
}
