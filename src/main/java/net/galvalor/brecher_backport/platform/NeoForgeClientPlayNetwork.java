package net.galvalor.brecher_backport.platform;

import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8710;
import net.neoforged.neoforge.network.PacketDistributor;

/** NeoForge: client-to-server payloads through {@code PacketDistributor}. */
public final class NeoForgeClientPlayNetwork implements IClientPlayNetwork {

    @Override
    public boolean canSend(class_8710.class_9154<?> type) {
        // No play connection (title screen, configuration) means nothing can be sent.
        class_634 connection = class_310.method_1551().method_1562();
        return connection != null && connection.hasChannel(type);
    }

    @Override
    public void sendToServer(class_8710 payload) {
        // Sends without checking canSend; callers check it first, as the interface asks.
        PacketDistributor.sendToServer(payload);
    }
}
