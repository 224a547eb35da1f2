/*
 * Makes Fabric's bootstrap reconciliation of the copper oxidation maps happen once. register is
 * synchronized and flips a static flag before delegating to FabricOxidationSync.reconcile, so
 * repeat calls only log a warning.
 */
package net.galvalor.brecher_backport.registry;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.feature.FeatureState;

/** Reconciles the copper oxidation maps once at Fabric bootstrap. */
public final class FabricOxidation {
    private static boolean registered;

    private FabricOxidation() {}

    public static synchronized void register(ContentCatalog catalog, FeatureState state) {
        if (registered) {
            Constants.LOG.warn("FabricOxidation.register was called twice; ignoring the second call");
            return;
        }
        // The flag is set before reconcile runs, so a later call is ignored even if reconcile
        // throws.
        registered = true;
        FabricOxidationSync.reconcile(catalog, state);
    }

    static synchronized void resetForTests() {
        registered = false;
    }
}
