package net.galvalor.brecher_backport.data;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.galvalor.brecher_backport.content.ContentBootstrap;

/**
 * NeoForge data-generation entry point. Wires the shared {@link BackportDataProvider} into the
 * loader's {@link GatherDataEvent} on the mod bus, using the catalog published by
 * {@link net.galvalor.brecher_backport.content.ContentBootstrap}.
 */
@EventBusSubscriber(modid = "brecher_backport", bus = EventBusSubscriber.Bus.MOD)
public final class NeoForgeDataGenerator {
	private NeoForgeDataGenerator() {
	}

	@SubscribeEvent
	static void onGatherData(GatherDataEvent event) {
		// Both the lookup provider and ContentBootstrap.catalog() are read inside the lambda, when
		// the provider is created rather than when the event arrives.
		event.createProvider(output -> BackportDataGeneration.factory(
				event.getLookupProvider(), ContentBootstrap.catalog()).create(output));
	}
}
