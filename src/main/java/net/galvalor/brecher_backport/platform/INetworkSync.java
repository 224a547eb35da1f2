package net.galvalor.brecher_backport.platform;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Server-to-client payload delivery, implemented per loader.
 */
public interface INetworkSync {

    /**
     * None of the send methods here check this themselves, including the default sendToDimension.
     */
    boolean canSend(class_3222 player, class_8710.class_9154<?> type);

    /** Send to one player. */
    void sendToPlayer(class_3222 player, class_8710 payload);

    /** Send to everyone tracking {@code entity}, plus {@code entity} itself if it is a player. */
    void sendToTrackingAndSelf(class_1297 entity, class_8710 payload);

    /** Send to every player in {@code level}. */
    default void sendToDimension(class_3218 level, class_8710 payload) {
        // Each player gets the payload once, with no canSend check; a level with no players sends
        // nothing.
        for (class_3222 player : level.method_18456()) {
            sendToPlayer(player, payload);
        }
    }
}
