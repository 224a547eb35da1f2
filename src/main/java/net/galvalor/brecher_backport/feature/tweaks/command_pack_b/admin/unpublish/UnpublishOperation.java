/*
 * Keeps the unpublish steps apart from server types. unpublish returns false and does nothing when
 * the server is not published. Otherwise it runs the four Actions callbacks in a fixed order and
 * returns true. closeAndRemoveTcpListeners sweeps a shared list, closing and removing every entry
 * the predicate does not mark as a memory listener.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.admin.unpublish;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class UnpublishOperation {
    private UnpublishOperation() {
    }

    public static boolean unpublish(boolean published, Actions actions) {
        Objects.requireNonNull(actions, "actions");
        if (!published) {
            return false;
        }
        actions.closeTcpListeners();
        actions.disconnectRemotePlayers();
        actions.stopLanPinger();
        actions.resetPublishedPort();
        return true;
    }

    public static <T> int closeAndRemoveTcpListeners(List<T> listeners, Predicate<T> memoryListener, Consumer<T> closer) {
        Objects.requireNonNull(listeners, "listeners");
        Objects.requireNonNull(memoryListener, "memoryListener");
        Objects.requireNonNull(closer, "closer");
        int closed = 0;
        // Locks on the list itself, so other code changing it must hold the same monitor. Removal
        // goes through the iterator so the loop stays valid.
        synchronized (listeners) {
            Iterator<T> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                T listener = iterator.next();
                if (!memoryListener.test(listener)) {
                    // If closer throws, this entry stays in the list and the entries after it are
                    // left untouched.
                    closer.accept(listener);
                    iterator.remove();
                    closed++;
                }
            }
        }
        // Example: [memory, tcpA, tcpB] leaves [memory] and returns 2.
        return closed;
    }

    public interface Actions {
        void closeTcpListeners();

        void disconnectRemotePlayers();

        void stopLanPinger();

        void resetPublishedPort();
    }
}
