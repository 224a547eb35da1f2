package net.galvalor.brecher_backport.platform;

import net.minecraft.class_8710;

/**
 * Client-side outbound play networking. Check {@code canSend} before {@code sendToServer}.
 */
public interface IClientPlayNetwork {

    /**
     * Whether the connected server accepts this payload type.
     */
    boolean canSend(class_8710.class_9154<?> type);

    void sendToServer(class_8710 payload);
}
