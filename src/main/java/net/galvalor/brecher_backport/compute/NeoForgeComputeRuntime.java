/*
 * Registers two command argument types under the brecher_backport namespace and adds a
 * compute-provider reload listener. The static block only queues suppliers, so nothing reaches the
 * registry until register hands the deferred register the mod event bus. The same call also
 * subscribes to AddReloadListenerEvent, and each reload then gets a new
 * ComputeProviderReloadManager built from that event's registry access.
 */
package net.galvalor.brecher_backport.compute;

import net.minecraft.class_2314;
import net.minecraft.class_2316;
import net.minecraft.class_2319;
import net.minecraft.class_7924;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeProviderArgument;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeProviderReloadManager;

public final class NeoForgeComputeRuntime {
	private static final DeferredRegister<class_2314<?, ?>> ARGUMENT_TYPES = DeferredRegister.create(
			class_7924.COMMAND_ARGUMENT_TYPE, "brecher_backport");

	static {
		// The supplier runs lazily, so registerByClass ties IntArgument to its intProvider-based
		// info only when the deferred register fires during registration.
		ARGUMENT_TYPES.register("context_int_provider", () -> class_2316.registerByClass(
				ComputeProviderArgument.IntArgument.class,
				class_2319.method_41999(ComputeProviderArgument::intProvider)));
		ARGUMENT_TYPES.register("context_float_provider", () -> class_2316.registerByClass(
				ComputeProviderArgument.FloatArgument.class,
				class_2319.method_41999(ComputeProviderArgument::floatProvider)));
	}

	private NeoForgeComputeRuntime() {
	}

	public static void register(IEventBus modEventBus) {
		ARGUMENT_TYPES.register(modEventBus);
		// This listener goes on NeoForge.EVENT_BUS, not on the mod bus passed in.
		NeoForge.EVENT_BUS.addListener(NeoForgeComputeRuntime::onAddReloadListeners);
	}

	private static void onAddReloadListeners(AddReloadListenerEvent event) {
		// A fresh manager per reload keeps it bound to the registry access current for that
		// reload.
		event.addListener(new ComputeProviderReloadManager(event.getRegistryAccess()));
	}
}
