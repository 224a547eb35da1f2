// Stand-in for FML's ParallelDispatchEvent: a lifecycle event whose handlers may queue work for the main thread.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** A setup event; work queued with {@link #enqueueWork} runs after every handler, in order. */
public abstract class ParallelDispatchEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    /** Queues work to run on the main thread once all handlers have run. */
    public synchronized CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            try {
                runnable.run();
                future.complete(null);
            } catch (RuntimeException exception) {
                future.completeExceptionally(exception);
                throw exception;
            }
        });
        return future;
    }

    /** Queues work that produces a value. */
    public synchronized <T> CompletableFuture<T> enqueueWork(Supplier<T> supplier) {
        CompletableFuture<T> future = new CompletableFuture<>();
        work.add(() -> future.complete(supplier.get()));
        return future;
    }

    /** Runs the queued work in order and clears the queue; called by the host after dispatch. */
    public void runEnqueuedWork() {
        List<Runnable> queued;
        synchronized (this) {
            queued = new ArrayList<>(work);
            work.clear();
        }
        for (Runnable runnable : queued) {
            runnable.run();
        }
    }
}
