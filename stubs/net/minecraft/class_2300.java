// Stand-in for Minecraft 1.21.1's EntitySelector (net.minecraft.command.EntitySelector, intermediary class_2300).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Chooses entities for a command: a player name or UUID, or {@code @s}, {@code @p}, {@code @n},
 * {@code @r}, {@code @a}, {@code @e}, with the options {@code type} and {@code limit}.
 */
public class class_2300 {
    private final int limit;
    private final boolean includesNonPlayers;
    private final boolean senderOnly;
    private final boolean nearest;
    private final boolean random;
    private final String playerName;
    private final UUID uuid;
    private final class_1299<?> type;

    public class_2300(int limit, boolean includesNonPlayers, boolean senderOnly, boolean nearest, boolean random, String playerName, UUID uuid) {
        this(limit, includesNonPlayers, senderOnly, nearest, random, playerName, uuid, null);
    }

    /** @param type the only entity type chosen, or null for any */
    public class_2300(int limit, boolean includesNonPlayers, boolean senderOnly, boolean nearest, boolean random, String playerName, UUID uuid,
            class_1299<?> type) {
        this.type = type;
        this.limit = limit;
        this.includesNonPlayers = includesNonPlayers;
        this.senderOnly = senderOnly;
        this.nearest = nearest;
        this.random = random;
        this.playerName = playerName;
        this.uuid = uuid;
    }

    public int method_9815() { return limit; }  // getLimit
    public boolean method_9821() { return includesNonPlayers; }  // includesNonPlayers
    public boolean method_9819() { return senderOnly; }  // isSenderOnly

    /**
     * No permission check here; Minecraft throws its not-allowed error when an @ selector is used
     * by a source below permission level 2.
     */
    public List<? extends class_1297> method_9816(class_2168 source) throws CommandSyntaxException {  // getEntities
        List<class_1297> found = new ArrayList<>();
        if (senderOnly) {
            class_1297 e = source.method_9228();
            if (e != null && (includesNonPlayers || e instanceof class_3222) && (type == null || e.method_5864() == type)) found.add(e);
            return found;
        }
        if (source.method_9211() == null) return found;
        if (playerName != null) {
            class_3222 p = source.method_9211().method_3760().method_14566(playerName);
            if (p != null) found.add(p);
            return found;
        }
        for (class_3218 world : source.method_9211().method_3738()) {
            for (class_1297 e : world.method_27909()) {
                if (type != null && e.method_5864() != type) continue;
                if (uuid != null ? uuid.equals(e.method_5667()) : includesNonPlayers || e instanceof class_3222) found.add(e);
            }
        }
        if (nearest) {
            class_243 pos = source.method_9222();
            found.sort(Comparator.comparingDouble(e -> e.method_5707(pos)));
        } else if (random) {
            Collections.shuffle(found);
        }
        return found.size() > limit ? new ArrayList<>(found.subList(0, limit)) : found;
    }

    public class_1297 method_9809(class_2168 source) throws CommandSyntaxException {  // getEntity
        List<? extends class_1297> list = method_9816(source);
        if (list.isEmpty()) throw class_2186.field_9863.create();
        if (list.size() > 1) throw class_2186.field_9860.create();
        return list.get(0);
    }

    public List<class_3222> method_9813(class_2168 source) throws CommandSyntaxException {  // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : method_9816(source)) {
            if (e instanceof class_3222 p) players.add(p);
        }
        return players;
    }

    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {  // getPlayer
        List<class_3222> list = method_9813(source);
        if (list.size() != 1) throw class_2186.field_9856.create();
        return list.get(0);
    }
}
