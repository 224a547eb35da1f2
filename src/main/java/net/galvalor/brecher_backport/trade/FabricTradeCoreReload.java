/*
 * Hooks the trade core into Fabric resource reloading under the "trade_core" id. Fabric receives a
 * constructor reference as a factory, so each listener it builds is a DataDrivenTradeManager that
 * gets the registry lookup Fabric supplies, and that also reports the same id.
 */
package net.galvalor.brecher_backport.trade;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.trade.data_driven.DataDrivenTradeManager;

/**
 * Registers the trade core as an identified Fabric server-data reload listener.
 */
public final class FabricTradeCoreReload {
    private FabricTradeCoreReload() {}

    public static void register() {
        ResourceManagerHelper.get(class_3264.field_14190)
                .registerReloadListener(Constants.id("trade_core"), FabricListener::new);
    }

    /**
     * Adds only the Fabric identity to the inherited manager; all reload work stays in
     * DataDrivenTradeManager.
     */
    private static final class FabricListener extends DataDrivenTradeManager
            implements IdentifiableResourceReloadListener {
        private FabricListener(class_7225.class_7874 registries) {
            super(registries);
        }

        @Override
        public class_2960 getFabricId() {
            return Constants.id("trade_core");
        }
    }
}
