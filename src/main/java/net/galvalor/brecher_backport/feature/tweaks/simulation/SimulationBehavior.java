/*
 * Static checks that decide whether server simulation behaviours run, each gated by a feature
 * toggle read through CommonInit.features(). When a check's toggle is off, it returns the caller's
 * target value, or true. When the toggle is on, it reads gamerules installed by
 * SimulationGameRules. Checks that reach SimulationGameRules.key need
 * SimulationGameRules.bootstrap to have run first, or they throw IllegalStateException.
 */
package net.galvalor.brecher_backport.feature.tweaks.simulation;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5425;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;

/**
 * Central gamerule-backed behavior checks for server simulation toggles.
 */
public final class SimulationBehavior {

    private SimulationBehavior() {
    }

    public static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }

    /**
     * Ticking is allowed if the feature is off or the away-from-player gamerule is true. Otherwise
     * the method builds a class_1923 from pos and allows ticking only when the collection that
     * field_17254 returns for it is non-empty.
     */
    public static boolean fireMayTick(class_3218 level, class_2338 pos) {
        if (!enabled("bounded_fire_ticks")) {
            return true;
        }
        if (SimulationGameRules.booleanValue(level, SimulationGameRules.ALLOW_FIRE_TICKS_AWAY_FROM_PLAYER)) {
            return true;
        }
        class_1923 chunk = new class_1923(pos);
        return !level.method_14178().field_17254.method_37907(chunk).isEmpty();
    }

    /**
     * Levels that are not class_3218 bypass the gamerule and explode unless the feature is off.
     * The pattern binding supplies serverLevel only after that check passes.
     */
    public static boolean tntExplodes(class_1937 level) {
        return !enabled("tnt_explodes_gamerule")
                || !(level instanceof class_3218 serverLevel)
                || SimulationGameRules.booleanValue(serverLevel, SimulationGameRules.TNT_EXPLODES);
    }

    /**
     * With the gamerule feature off, the rule is not read and targetValue passes through
     * unchanged.
     */
    public static boolean serverRule(MinecraftServer server, class_1928.class_4313<class_1928.class_4310> rule,
            boolean targetValue) {
        return enabled("gamerules_1_21_9")
                ? server.method_3767().method_8355(rule)
                : targetValue;
    }

    /**
     * Both gamerule values are read before the decision, even when the gamerule feature is off.
     * That means the SPAWN_MONSTERS key must already be installed.
     */
    public static boolean monsterSpawning(MinecraftServer server, boolean targetDifficultyGate) {
        return monsterSpawningDecision(targetDifficultyGate,
                enabled("gamerules_1_21_9"),
                enabled("peaceful_spawns_26_2"),
                server.method_3767().method_8355(class_1928.field_19390),
                server.method_3767().method_8355(SimulationGameRules.key(SimulationGameRules.SPAWN_MONSTERS)));
    }

    /**
     * Spawning needs the difficulty gate, or the peaceful toggle standing in for it. When
     * gamerules are active, both rules must also be true, because && binds tighter than ||. For
     * example, gate false, peaceful true, gamerules true, doMobSpawning true and spawnMonsters
     * false gives true && (false || false), which is false.
     */
    static boolean monsterSpawningDecision(boolean targetDifficultyGate,
            boolean gameRulesEnabled, boolean peacefulExceptionsEnabled,
            boolean doMobSpawning, boolean spawnMonsters) {
        boolean difficultyAllows = targetDifficultyGate || peacefulExceptionsEnabled;
        return difficultyAllows && (!gameRulesEnabled || doMobSpawning && spawnMonsters);
    }

    /**
     * No restriction applies unless all four conditions hold: the feature is on, the difficulty
     * equals field_5801, the category equals field_6302, and the registry namespace is
     * "minecraft". In that case, only the four listed types may be placed.
     */
    public static boolean spawnPlacementAllowedInPeaceful(class_1299<?> type, class_5425 level) {
        if (!enabled("peaceful_spawns_26_2")
                || level.method_8407() != class_1267.field_5801
                || type.method_5891() != class_1311.field_6302
                || !class_7923.field_41177.method_10221(type).method_12836().equals("minecraft")) {
            return true;
        }
        return type == class_1299.field_22281 || type == class_1299.field_6048
                || type == class_1299.field_6116 || type == class_1299.field_6109;
    }

    /**
     * Only the level whose key equals field_25180 is overridden by the portal gamerule. Every
     * other level keeps targetValue.
     */
    public static boolean levelEnabled(MinecraftServer server, class_1937 level, boolean targetValue) {
        if (enabled("gamerules_1_21_9")
                && level.method_27983() == class_1937.field_25180) {
            return server.method_3767().method_8355(
                    SimulationGameRules.key(SimulationGameRules.ALLOW_ENTERING_NETHER_USING_PORTALS));
        }
        return targetValue;
    }

    public static boolean spawnerBlocksEnabled(class_3218 level) {
        return !enabled("gamerules_1_21_9")
                || SimulationGameRules.booleanValue(level, SimulationGameRules.SPAWNER_BLOCKS_ENABLED);
    }

    /**
     * Bounds the value to [0, 128]. For example, 200 becomes 128, -5 becomes 0, and 40 is
     * unchanged.
     */
    public static float clampExplosionField(float value) {
        return Math.max(0.0F, Math.min(128.0F, value));
    }
}
