// Stand-in for Fabric API's PlayerLookup: finds the players that see an entity.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Player look-ups for sending payloads. */
public final class PlayerLookup {
    private PlayerLookup() {}

    /**
     * The players tracking {@code entity}: here, every other player in the entity's server level
     * (the stand-in level has no per-chunk tracking range).
     */
    public static Collection<class_3222> tracking(class_1297 entity) {
        class_1937 world = entity.method_37908();
        if (!(world instanceof class_3218 serverWorld)) {
            throw new IllegalArgumentException("Only supported on a server level");
        }
        List<class_3222> players = new ArrayList<>();
        for (Object player : serverWorld.method_18456()) {
            if (player instanceof class_3222 serverPlayer && player != entity) {
                players.add(serverPlayer);
            }
        }
        return players;
    }
}
