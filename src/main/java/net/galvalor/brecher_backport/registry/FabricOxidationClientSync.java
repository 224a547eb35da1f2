/*
 * Reconciles the Fabric oxidation maps on an executor, which by default is
 * class_310.method_1551().execute, whenever ClientFeatureState applies or clears. The volatile
 * owner holds the token that last claimed the maps, and each queued task re-checks it when it
 * runs. Tests can swap the executor and reconciler.
 */
package net.galvalor.brecher_backport.registry;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.feature.FeatureState;

/**
 * Reconciles the Fabric oxidation maps on the client thread when the server's feature state is applied,
 * and restores the local state when it is cleared. Queued work is dropped if another connection has
 * taken over the maps in the meantime.
 */
public final class FabricOxidationClientSync implements ClientFeatureState.Listener {
    private static final FabricOxidationClientSync INSTANCE = new FabricOxidationClientSync();
    private static volatile Executor executor = runnable -> class_310.method_1551().execute(runnable);
    private static volatile Consumer<FeatureState> reconciler = state ->
            FabricOxidationSync.reconcile(ContentBootstrap.catalog(), state);
    private static volatile Object owner;

    private FabricOxidationClientSync() {}

    public static void register() {
        ClientFeatureState.addListener(INSTANCE);
    }

    @Override
    public void onApplied(Object connectionToken, FeatureState state) {
        // Owner is set before queuing, so any earlier task queued for another token sees the
        // change when it runs.
        owner = connectionToken;
        executor.execute(() -> {
            // Example: A applies and queues, then B applies before A's task runs; owner is now B,
            // so A's task returns and only B's state reaches the maps.
            if (owner != connectionToken) {
                Constants.LOG.debug("Dropping a queued oxidation sync: its connection no longer owns the maps");
                return;
            }
            reconciler.accept(state);
            Constants.LOG.info(
                    "Fabric oxidation maps reconciled to the server feature state ({} feature(s) enabled)",
                    state.enabledIds().size()
            );
        });
    }

    @Override
    public void onCleared(Object connectionToken) {
        // A null owner, meaning nothing has been applied, still goes on to restore the local
        // state.
        if (owner != null && owner != connectionToken) {
            Constants.LOG.debug("Ignoring an oxidation restore for a connection that no longer owns the maps");
            return;
        }
        owner = null;
        // The local state is captured now, on the calling thread, rather than when the task runs.
        FeatureState local = CommonInit.features();
        executor.execute(() -> {
            // An apply that arrived after this clear has set owner again, so this restore yields
            // to that newer state.
            if (owner != null) {
                Constants.LOG.debug("Dropping a queued oxidation restore: a newer connection applied while it was queued");
                return;
            }
            reconciler.accept(local);
            Constants.LOG.info(
                    "Fabric oxidation maps restored to the local feature state after disconnect ({} feature(s) enabled)",
                    local.enabledIds().size()
            );
        });
    }

    static void setForTests(Executor testExecutor, Consumer<FeatureState> testReconciler) {
        executor = testExecutor;
        reconciler = testReconciler;
        owner = null;
    }

    static FabricOxidationClientSync instanceForTests() {
        return INSTANCE;
    }
}
