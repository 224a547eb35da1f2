/*
 * Static entry point from client networking to DialogClientState.INSTANCE. Each handle overload
 * forwards one payload type and returns the state's Result, and readiness reports whether to
 * announce dialog support.
 */
package net.galvalor.brecher_backport.feature.tweaks.dialog;

import java.util.Optional;

import net.minecraft.class_7225;
import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class DialogClientHandler {
    private DialogClientHandler() {
    }

    /**
     * Yields the ready payload only while the dialog_framework feature is enabled, and empty
     * otherwise.
     */
    public static Optional<DialogReadyPayload> readiness() {
        return ClientFeatureState.current().isEnabled("dialog_framework")
                ? Optional.of(DialogReadyPayload.INSTANCE)
                : Optional.empty();
    }

    /**
     * Snapshots need the registries for decoding; show and clear payloads do not.
     */
    public static DialogClientState.Result handle(DialogSnapshotPayload payload, class_7225.class_7874 registries) {
        return DialogClientState.INSTANCE.acceptSnapshot(payload, registries);
    }

    public static DialogClientState.Result handle(DialogShowPayload payload) {
        return DialogClientState.INSTANCE.acceptShow(payload);
    }

    public static DialogClientState.Result handle(DialogClearPayload payload) {
        return DialogClientState.INSTANCE.acceptClear(payload);
    }

    public static void disconnect() {
        DialogClientState.INSTANCE.disconnect();
    }
}
