/*
 * Installs seven boolean server gamerules through mixin invokers and records each returned key by
 * name, so that SimulationBehavior can look rules up by string. bootstrap is synchronized and
 * guarded by a flag, so repeat calls do nothing. It must run before key or booleanValue, which
 * otherwise throw. Only the spawnMonsters rule carries a change callback; that callback refreshes
 * every level of the server.
 */
package net.galvalor.brecher_backport.feature.tweaks.simulation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.mixin.accessor.GameRulesBooleanValueInvoker;
import net.galvalor.brecher_backport.mixin.accessor.GameRulesInvoker;

/** Installs the server gamerules used by the simulation tweaks. */
public final class SimulationGameRules {

    public static final String ALLOW_FIRE_TICKS_AWAY_FROM_PLAYER = "allowFireTicksAwayFromPlayer";
    public static final String TNT_EXPLODES = "tntExplodes";
    public static final String PVP = "pvp";
    public static final String ALLOW_ENTERING_NETHER_USING_PORTALS = "allowEnteringNetherUsingPortals";
    public static final String SPAWN_MONSTERS = "spawnMonsters";
    public static final String COMMAND_BLOCKS_ENABLED = "commandBlocksEnabled";
    public static final String SPAWNER_BLOCKS_ENABLED = "spawnerBlocksEnabled";

    /**
     * Filled only by register during bootstrap. The LinkedHashMap keeps entries in registration
     * order.
     */
    private static final Map<String, class_1928.class_4313<class_1928.class_4310>> KEYS =
            new LinkedHashMap<>();
    private static boolean bootstrapped;

    private SimulationGameRules() {
    }

    public static synchronized void bootstrap() {
        if (bootstrapped) {
            return;
        }
        // Fire ticks away from players default to false; the other six rules default to true. The
        // second argument selects each rule's class_5198 category.
        register(ALLOW_FIRE_TICKS_AWAY_FROM_PLAYER, class_1928.class_5198.field_24098, false, null);
        register(TNT_EXPLODES, class_1928.class_5198.field_24100, true, null);
        register(PVP, class_1928.class_5198.field_24094, true, null);
        register(ALLOW_ENTERING_NETHER_USING_PORTALS, class_1928.class_5198.field_24100, true, null);
        register(SPAWN_MONSTERS, class_1928.class_5198.field_24096, true,
                SimulationGameRules::mobSpawningChanged);
        register(COMMAND_BLOCKS_ENABLED, class_1928.class_5198.field_24100, true, null);
        register(SPAWNER_BLOCKS_ENABLED, class_1928.class_5198.field_24100, true, null);
        // The flag is set only after all seven registrations complete.
        bootstrapped = true;
    }

    private static void register(String name, class_1928.class_5198 category, boolean defaultValue,
                                 BiConsumer<MinecraftServer, class_1928.class_4310> callback) {
        // A null callback is replaced by a no-op lambda, so the factory always receives a
        // consumer.
        BiConsumer<MinecraftServer, class_1928.class_4310> effectiveCallback = callback == null
                ? (server, value) -> {
                } : callback;
        class_1928.class_4314<class_1928.class_4310> type =
                GameRulesBooleanValueInvoker.brecherBackport$create(defaultValue, effectiveCallback);
        KEYS.put(name, GameRulesInvoker.brecherBackport$register(name, category, type));
    }

    /**
     * Throws when bootstrap has not run or the name was never registered, rather than returning a
     * null key.
     */
    public static class_1928.class_4313<class_1928.class_4310> key(String name) {
        class_1928.class_4313<class_1928.class_4310> key = KEYS.get(name);
        if (key == null) {
            throw new IllegalStateException("Simulation gamerule is not installed: " + name);
        }
        return key;
    }

    public static boolean booleanValue(class_3218 level, String name) {
        return level.method_8450().method_8355(key(name));
    }

    /**
     * Runs when spawnMonsters changes. It calls method_8424 on each of the server's levels with
     * two values taken from the server, and the new rule value itself is not read.
     */
    private static void mobSpawningChanged(MinecraftServer server, class_1928.class_4310 ignored) {
        for (class_3218 level : server.method_3738()) {
            level.method_8424(server.method_3783(), server.method_3796());
        }
    }
}
