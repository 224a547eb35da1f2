/*
 * Listens for NeoForge's reload-listener event and adds a new DataDrivenTradeManager, built from
 * that event's registry access, to each reload.
 */
package net.galvalor.brecher_backport.trade;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;

/** Registers the data-driven trade manager as a reload listener. */
public final class NeoForgeTradeCoreReload {
    private NeoForgeTradeCoreReload() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeTradeCoreReload::onAddReloadListeners);
    }

    private static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new DataDrivenTradeManager(event.getRegistryAccess()));
    }
}
