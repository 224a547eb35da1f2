/*
 * Wires one shared dialog reload listener and the dialog server runtime into Fabric's resource
 * reload, server lifecycle and player disconnect events. The reload factory hands back the same
 * listener on every call: the first call starts a session with the given registries, and later
 * calls only install fresh registries. On server stop the runtime is stopped first and the session
 * is then ended, so the next reload begins a new session. The sessionActive flag is static state
 * shared by the factory and the stop hook, guarded by the class lock.
 */
package net.galvalor.brecher_backport.dialog;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogReloadManager;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogServerRuntime;

public final class FabricDialogRuntime {
    private static final FabricListener LISTENER = new FabricListener();
    private static boolean sessionActive;

    private FabricDialogRuntime() {
    }

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(Constants.id("dialogs"), FabricDialogRuntime::listener);
        ServerLifecycleEvents.SERVER_STARTED.register(DialogServerRuntime::start);
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // The runtime is stopped while the session is still active, and only then is the
            // session ended.
            DialogServerRuntime.stop(server);
            endSession();
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> DialogServerRuntime.disconnect(handler.field_14140));
    }

    /**
     * Called by Fabric with a registry lookup each time the listener is requested; synchronized so
     * a reload and a server stop cannot both act on sessionActive at once.
     */
    private static synchronized FabricListener listener(class_7225.class_7874 registries) {
        if (sessionActive) {
            LISTENER.installRegistries(registries);
        } else {
            LISTENER.beginSession(registries);
            sessionActive = true;
        }
        return LISTENER;
    }

    /**
     * A no-op when no session is open, so a stop with no prior reload does not call endSession on
     * the listener.
     */
    private static synchronized void endSession() {
        if (sessionActive) {
            LISTENER.endSession();
            sessionActive = false;
        }
    }

    private static final class FabricListener extends DialogReloadManager
            implements IdentifiableResourceReloadListener {
        private FabricListener() {
            super(class_5455.field_40585);
        }

        @Override
        public class_2960 getFabricId() {
            return Constants.id("dialogs");
        }
    }
}
