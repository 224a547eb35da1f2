package net.galvalor.brecher_backport.dialog;

import net.minecraft.class_3222;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogReloadManager;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogServerRuntime;

/**
 * NeoForge server-lifecycle wiring for the dialog system. Registers the reload listener, binds the
 * {@link DialogServerRuntime} to its server on start, stops it and ends the reload session on server
 * stop, and disconnects players on logout.
 */
public final class NeoForgeDialogRuntime {
	/**
	 * Whether a reload session is active. A reload during gameplay only reinstalls the registries;
	 * the session ends at server stop.
	 */
	private static boolean sessionActive;

	private NeoForgeDialogRuntime() {
	}

	public static void register() {
		NeoForge.EVENT_BUS.addListener(NeoForgeDialogRuntime::onAddReloadListeners);
		NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> {
			DialogServerRuntime.start(event.getServer());
		});
		// The runtime stops before the session ends. The first reload after the next server start
		// then begins a fresh session.
		NeoForge.EVENT_BUS.addListener((ServerStoppingEvent event) -> {
			DialogServerRuntime.stop(event.getServer());
			endSession();
		});
		NeoForge.EVENT_BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
			// Logout is fired for server-side players, so the cast to ServerPlayer holds.
			DialogServerRuntime.disconnect((class_3222) event.getEntity());
		});
	}

	/**
	 * Synchronized with endSession so the flag and the manager's session state change together.
	 * The listener is added on every reload, whether or not a session was already active.
	 */
	private static synchronized void onAddReloadListeners(AddReloadListenerEvent event) {
		if (sessionActive) {
			// Intermediate reload: keep the accessor/caches in sync, preserve the caches.
			DialogReloadManager.INSTANCE.installRegistries(event.getRegistryAccess());
		} else {
			DialogReloadManager.INSTANCE.beginSession(event.getRegistryAccess());
			sessionActive = true;
		}
		event.addListener(DialogReloadManager.INSTANCE);
	}

	private static synchronized void endSession() {
		if (sessionActive) {
			DialogReloadManager.INSTANCE.endSession();
			sessionActive = false;
		}
	}
}
