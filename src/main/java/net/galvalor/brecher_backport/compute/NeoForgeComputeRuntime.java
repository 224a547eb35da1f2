package net.galvalor.brecher_backport.compute;

import net.minecraft.commands.synchronization.ArgumentTypeInfo;
import net.minecraft.commands.synchronization.ArgumentTypeInfos;
import net.minecraft.commands.synchronization.SingletonArgumentInfo;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeProviderArgument;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.compute.ComputeProviderReloadManager;

/**
 * NeoForge wiring for the compute-provider command arguments and the reload listener that rebuilds
 * their data.
 */
public final class NeoForgeComputeRuntime {
	private static final DeferredRegister<ArgumentTypeInfo<?, ?>> ARGUMENT_TYPES = DeferredRegister.create(
			Registries.COMMAND_ARGUMENT_TYPE, "brecher_backport");

	static {
		// registerByClass runs inside the supplier, so each argument class is mapped only when the
		// registry event fires, not when this class loads.
		ARGUMENT_TYPES.register("context_int_provider", () -> ArgumentTypeInfos.registerByClass(
				ComputeProviderArgument.IntArgument.class,
				SingletonArgumentInfo.contextFree(ComputeProviderArgument::intProvider)));
		ARGUMENT_TYPES.register("context_float_provider", () -> ArgumentTypeInfos.registerByClass(
				ComputeProviderArgument.FloatArgument.class,
				SingletonArgumentInfo.contextFree(ComputeProviderArgument::floatProvider)));
	}

	private NeoForgeComputeRuntime() {
	}

	/**
	 * Pass the mod bus here, since the argument registrations need it. The reload listener goes on
	 * the game bus instead.
	 */
	public static void register(IEventBus modEventBus) {
		ARGUMENT_TYPES.register(modEventBus);
		NeoForge.EVENT_BUS.addListener(NeoForgeComputeRuntime::onAddReloadListeners);
	}

	private static void onAddReloadListeners(AddReloadListenerEvent event) {
		// Each reload gets a new manager, bound to that reload's registry access.
		event.addListener(new ComputeProviderReloadManager(event.getRegistryAccess()));
	}
}
