// Stand-in for Minecraft 1.21.1's ResourceReloader (net.minecraft.resource.ResourceReloader, intermediary class_3302).
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public interface class_3302 {
    CompletableFuture<Void> method_25931(class_3302.class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
            class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);  // reload

    default String method_22322() { return getClass().getSimpleName(); }  // getName

    /** Synchronizer: waits until every reloader has prepared. */
    @FunctionalInterface
    interface class_4045 {
        <T> CompletableFuture<T> method_18352(T preparedObject);  // whenPrepared
    }
}
