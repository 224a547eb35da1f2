// Stand-in for Minecraft 1.21.1's PlayerManager (net.minecraft.server.PlayerManager, intermediary class_3324).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/** The players on a server, by list and by UUID, and which of them are operators. */
public class class_3324 {
    /**
     * Keeps players in a list and a UUID map, and operators as a plain UUID set with no permission
     * levels, bans or whitelist as in the game.
     */
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, class_3222> playerMap = new HashMap<>();
    private final Set<UUID> operators = new HashSet<>();
    protected final int field_14351;  // maxPlayers

    public class_3324(MinecraftServer server, int maxPlayers) {
        this.server = server;
        this.field_14351 = maxPlayers;
    }

    public MinecraftServer method_14561() { return server; }  // getServer

    /** Adds a player that joined (the stand-in has no login handshake). */
    public void method_14570(class_2535 connection, class_3222 player, class_8792 clientData) {  // onPlayerConnect
        // Only builds the handler, records the player and spawns it; the game also loads saved
        // data, sends join packets and announces the join.
        new class_3244(server, connection, player, clientData);
        players.add(player);
        playerMap.put(player.method_5667(), player);
        player.method_51469().method_8649(player);
    }

    public void method_14611(class_3222 player) {  // remove
        players.remove(player);
        playerMap.remove(player.method_5667());
        player.method_5650(class_1297.class_5529.field_26999);
    }

    public List<class_3222> method_14571() { return players; }  // getPlayerList
    public class_3222 method_14602(UUID uuid) { return playerMap.get(uuid); }  // getPlayer

    public class_3222 method_14566(String name) {  // getPlayer
        for (class_3222 p : players) {
            if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    public int method_14574() { return players.size(); }  // getCurrentPlayerCount
    public int method_14592() { return field_14351; }  // getMaxPlayerCount

    public void method_14582(com.mojang.authlib.GameProfile profile) { operators.add(profile.getId()); }  // addToOperators
    public void method_14604(com.mojang.authlib.GameProfile profile) { operators.remove(profile.getId()); }  // removeFromOperators
    public boolean method_14569(com.mojang.authlib.GameProfile profile) { return operators.contains(profile.getId()); }  // isOperator

    public void method_14593(class_2561 message, boolean overlay) {  // broadcast
        for (class_3222 p : players) p.method_43502(message, overlay);
    }
}
