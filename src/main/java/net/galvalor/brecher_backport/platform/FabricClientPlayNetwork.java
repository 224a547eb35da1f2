/*
 * Sends client-to-server payloads on Fabric by delegating both methods directly to
 * ClientPlayNetworking. Callers check canSend for a payload type before calling sendToServer.
 */
package net.galvalor.brecher_backport.platform;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;

/** Fabric: client-to-server payloads through {@code ClientPlayNetworking}. */
public final class FabricClientPlayNetwork implements IClientPlayNetwork {

    @Override
    public boolean canSend(class_8710.class_9154<?> type) {
        return ClientPlayNetworking.canSend(type);
    }

    @Override
    public void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }
}
