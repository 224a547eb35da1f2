/*
 * Keeps, for one entity, the players tracking it and its last shake state, and sends
 * PowderSnowShakePayload packets to them. start adds a player and replays the current state,
 * update sends only changes to every tracked player, and stop removes a player.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.network.PowderSnowShakePayload;
import net.galvalor.brecher_backport.platform.INetworkSync;
import net.galvalor.brecher_backport.platform.Services;

public final class PowderSnowTracking {
    private final Set<class_3222> players = new HashSet<>();
    private boolean shaking;

    /**
     * Entities of unsupported types are ignored, as are entities without the Access hook.
     */
    public static void start(class_1297 entity, class_3222 player) {
        if (!PowderSnowConversions.supports(entity.method_5864())) return;
        if (entity instanceof PowderSnowConversions.Access access) {
            access.brecherBackport$powderSnowTracking().start(player, entity.method_5628(), PowderSnowConversions.enabled(), Services.network());
        }
    }

    public static void stop(class_1297 entity, class_3222 player) {
        if (entity instanceof PowderSnowConversions.Access access) access.brecherBackport$powderSnowTracking().stop(player);
    }

    public void start(class_3222 player, int entityId, boolean enabled, INetworkSync network) {
        players.add(player);
        send(player, entityId, shaking, enabled, network);
    }

    public void stop(class_3222 player) { players.remove(player); }
    public boolean shaking() { return shaking; }

    /**
     * A repeated value sends nothing. The value is still recorded when the feature is disabled, so
     * a later start replays it.
     */
    public void update(int entityId, boolean value, boolean enabled, INetworkSync network) {
        if (shaking == value) return;
        shaking = value;
        for (class_3222 player : players) send(player, entityId, value, enabled, network);
    }

    private static void send(class_3222 player, int entityId, boolean value, boolean enabled, INetworkSync network) {
        // Nothing is sent when the feature is off or the network reports that the player cannot
        // receive this payload type.
        if (enabled && network.canSend(player, PowderSnowShakePayload.TYPE)) network.sendToPlayer(player, new PowderSnowShakePayload(entityId, value));
    }
}
