/*
 * Registers six game tests, one per simulation feature, and checks that each feature's gate
 * changes the outcome of the real game code it hooks into. descriptors wraps each test body
 * through descriptor, which names the test with testName. Each body reads its feature state
 * through enabled. It then forces gamerules, entity fields or blocks into a known state, runs a
 * real tick, spawn check, dispense or load path, and compares the result with the outcome expected
 * for that feature state. Gamerule values, difficulty and placed blocks are captured first and
 * written back in finally blocks, so a failing check does not leave the shared world altered for
 * later tests.
 */
package net.galvalor.brecher_backport.feature.tweaks.simulation;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.class_1267;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1317;
import net.minecraft.class_1541;
import net.minecraft.class_1701;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1838;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2530;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.minecraft.class_8961;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCubeDispenseBehavior;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.undead_mounts.UndeadMountsSpawnRules;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SimulationGameTestLogic {
    private SimulationGameTestLogic() {
    }

    /**
     * Appends a fixed suffix to the feature key, so "tnt_explosion_power" becomes
     * "tnt_explosion_power_behavior"; it is package-visible so other code can build the same test
     * name from a key.
     */
    static String testName(String feature) {
        return feature + "_behavior";
    }

    /**
     * The list holds one entry per feature key; List.of makes it unmodifiable and it rejects null
     * entries.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("bounded_fire_ticks", SimulationGameTestLogic::boundedFire),
                descriptor("gamerules_1_21_9", SimulationGameTestLogic::gameRules1219),
                descriptor("minecart_explosion_speed_factor", SimulationGameTestLogic::minecartSpeedFactor),
                descriptor("peaceful_spawns_26_2", SimulationGameTestLogic::peacefulSpawns),
                descriptor("tnt_explodes_gamerule", SimulationGameTestLogic::tntRule),
                descriptor("tnt_explosion_power", SimulationGameTestLogic::tntPower)
        );
    }

    private static GameTestDescriptor descriptor(String feature, Consumer<class_4516> body) {
        // All six tests share the same policy, the value 20 and both true flags; only the feature
        // key, the derived name and the body differ.
        return new GameTestDescriptor(feature, testName(feature), GatePolicy.ACTIVE_MECHANICS, 20, true, true, body);
    }

    /**
     * Checks the bounded-fire gate at three points: the direct SimulationBehavior.fireMayTick
     * decision, a fire block tick, and a lava random tick. The expectation flips with the feature
     * state each time.
     */
    private static void boundedFire(class_4516 helper) {
        class_3218 level = helper.method_35943();
        final class_1928.class_4310 rule = level.method_8450().method_20746(SimulationGameRules.key("allowFireTicksAwayFromPlayer"));
        final class_1928.class_4310 doFireTick = level.method_8450().method_20746(class_1928.field_19387);
        boolean old = rule.method_20753();
        boolean oldDoFireTick = doFireTick.method_20753();
        boolean bounded = enabled("bounded_fire_ticks");
        // Both positions go through the helper before they are used in level calls, the same
        // conversion the spawner test stores as absoluteSpawnerPos.
        class_2338 firePos = helper.method_36052(new class_2338(30, 3, 30));
        class_2338 lavaPos = helper.method_36052(new class_2338(36, 2, 30));
        try {
            // The away-from-player rule is forced false and doFireTick true, so only the feature
            // gate can decide; with doFireTick off, the vanilla tick gate would block fire in both
            // feature states.
            rule.method_20758(false, level.method_8503());
            doFireTick.method_20758(true, level.method_8503());
            helper.method_46226(SimulationBehavior.fireMayTick(level, firePos) == !bounded, "far fire decision did not follow feature state");
            // A known block is placed at the fire position with class_2246.field_10124 under it.
            // The fire tick runs with a fixed seed, so the unbounded outcome repeats on every run.
            level.method_8652(firePos, class_2246.field_10205.method_9564(), 2);
            level.method_8652(firePos.method_10074(), class_2246.field_10124.method_9564(), 2);
            class_2246.field_10036.method_9564().method_26192(level, firePos, class_5819.method_43049(724461L));
            // When bounded, the tick must be skipped and the placed block must survive; when
            // unbounded, the tick must change that cell.
            helper.method_46226(level.method_8320(firePos).method_27852(class_2246.field_10205) == bounded, "FireBlock.tick did not apply the bounded-fire consumer gate");

            // Builds a 3x3 pad of field_10161 with field_10124 above it, giving the lava tick nine
            // candidate cells one layer up.
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    level.method_8652(lavaPos.method_10069(x, 0, z), class_2246.field_10161.method_9564(), 2);
                    level.method_8652(lavaPos.method_10069(x, 1, z), class_2246.field_10124.method_9564(), 2);
                }
            }
            // The seed 6778 fixes which cells the random tick picks, so the unbounded case depends
            // on this seed producing fire.
            class_3612.field_15908.method_15785().method_15757(level, lavaPos, class_5819.method_43049(6778L));
            boolean lavaCreatedFire = false;
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    // OR-accumulates across the nine upper cells, so fire in any one of them
                    // counts as the lava having spread fire.
                    lavaCreatedFire |= level.method_8320(lavaPos.method_10069(x, 1, z)).method_27852(class_2246.field_10036);
                }
            }
            helper.method_46226(lavaCreatedFire == !bounded, "LavaFluid.randomTick did not apply the bounded-fire consumer gate");
        } finally {
            // Restores both rules and resets the fire cell and both 3x3 layers to field_10124,
            // including the pad that was placed above.
            rule.method_20758(old, level.method_8503());
            doFireTick.method_20758(oldDoFireTick, level.method_8503());
            level.method_8652(firePos, class_2246.field_10124.method_9564(), 2);
            for (int x = -1; x <= 1; x++) {
                for (int z = -1; z <= 1; z++) {
                    level.method_8652(lavaPos.method_10069(x, 0, z), class_2246.field_10124.method_9564(), 2);
                    level.method_8652(lavaPos.method_10069(x, 1, z), class_2246.field_10124.method_9564(), 2);
                }
            }
        }
        helper.method_36036();
    }

    /**
     * First requires each of the five rules to exist and read true, then checks monster-spawn
     * composition, the server consumers and the spawner consumers, in that order.
     */
    private static void gameRules1219(class_4516 helper) {
        class_3218 level = helper.method_35943();
        for (String name : List.of("pvp", "allowEnteringNetherUsingPortals", "spawnMonsters", "commandBlocksEnabled", "spawnerBlocksEnabled")) {
            helper.method_46226(level.method_8450().method_8355(SimulationGameRules.key(name)), name + " did not register with terminal true default");
        }
        verifyMonsterSpawningComposition(helper);
        verifyServerRuleConsumers(helper);
        verifySpawnerRuleConsumers(helper);
        helper.method_36036();
    }

    /**
     * Sets each rule to false and expects the matching server accessor to report the opposite of
     * the feature state. With the feature on, the server must see false; with it off, the rule has
     * no effect and the server keeps returning true.
     */
    private static void verifyServerRuleConsumers(class_4516 helper) {
        class_3218 level = helper.method_35943();
        MinecraftServer server = level.method_8503();
        boolean rulesEnabled = enabled("gamerules_1_21_9");
        class_1928.class_4310 pvp = level.method_8450().method_20746(SimulationGameRules.key("pvp"));
        class_1928.class_4310 portals = level.method_8450().method_20746(SimulationGameRules.key("allowEnteringNetherUsingPortals"));
        class_1928.class_4310 commandBlocks = level.method_8450().method_20746(SimulationGameRules.key("commandBlocksEnabled"));
        boolean oldPvp = pvp.method_20753();
        boolean oldPortals = portals.method_20753();
        boolean oldCommandBlocks = commandBlocks.method_20753();
        try {
            server.method_3815(true);

            pvp.method_20758(false, server);
            helper.method_46226(server.method_3852() == !rulesEnabled,
                    "server PvP consumer did not follow the pvp gamerule");

            commandBlocks.method_20758(false, server);
            helper.method_46226(server.method_3812() == !rulesEnabled,
                    "server command-block consumer did not follow its gamerule");

            // The portal check needs a second level to ask about, so the Nether is looked up and
            // asserted non-null before the portal rule is set.
            class_3218 nether = server.method_3847(class_1937.field_25180);
            helper.method_46226(nether != null, "GameTest server did not load the Nether level");
            portals.method_20758(false, server);
            helper.method_46226(server.method_60671(nether) == !rulesEnabled,
                    "server Nether-portal consumer did not follow its gamerule");
        } finally {
            pvp.method_20758(oldPvp, server);
            portals.method_20758(oldPortals, server);
            commandBlocks.method_20758(oldCommandBlocks, server);
            server.method_3815(true);
        }
    }

    /**
     * Compares method_3783 against two rule combinations. With the feature on, either rule being
     * false must close spawning. With it off, the result must equal targetDifficultyGate alone: at
     * a difficulty other than field_5801, it stays true even with doMobSpawning false.
     */
    private static void verifyMonsterSpawningComposition(class_4516 helper) {
        class_3218 level = helper.method_35943();
        MinecraftServer server = level.method_8503();
        class_1928.class_4310 doMobSpawning = level.method_8450().method_20746(class_1928.field_19390);
        class_1928.class_4310 spawnMonsters = level.method_8450().method_20746(SimulationGameRules.key("spawnMonsters"));
        boolean oldDoMobSpawning = doMobSpawning.method_20753();
        boolean oldSpawnMonsters = spawnMonsters.method_20753();
        boolean rulesEnabled = enabled("gamerules_1_21_9");
        // This is the baseline the server falls back to when the feature is off: spawning is open
        // exactly when the difficulty differs from class_1267.field_5801.
        boolean targetDifficultyGate = level.method_8407() != class_1267.field_5801;
        try {
            spawnMonsters.method_20758(true, server);
            doMobSpawning.method_20758(false, server);
            helper.method_46226(server.method_3783() == (rulesEnabled ? false : targetDifficultyGate),
                    "doMobSpawning did not compose independently with spawnMonsters");

            doMobSpawning.method_20758(true, server);
            spawnMonsters.method_20758(false, server);
            helper.method_46226(server.method_3783() == (rulesEnabled ? false : targetDifficultyGate),
                    "spawnMonsters replaced rather than conjoined with the target gate");
        } finally {
            doMobSpawning.method_20758(oldDoMobSpawning, server);
            spawnMonsters.method_20758(oldSpawnMonsters, server);
        }
    }

    /**
     * Turns spawnerBlocksEnabled off and drives three consumers: the base spawner tick, the trial
     * spawner state check and the spawn-egg use on a spawner. Each expectation differs between the
     * feature's two states.
     */
    private static void verifySpawnerRuleConsumers(class_4516 helper) {
        class_3218 level = helper.method_35943();
        MinecraftServer server = level.method_8503();
        class_1928.class_4310 rule = level.method_8450().method_20746(SimulationGameRules.key("spawnerBlocksEnabled"));
        boolean oldRule = rule.method_20753();
        boolean rulesEnabled = enabled("gamerules_1_21_9");
        class_3222 player = helper.method_51891();
        try {
            rule.method_20758(false, server);
            class_2338 spawnerPos = new class_2338(1, 2, 1);
            helper.method_35984(spawnerPos, class_2246.field_10260);
            class_2636 spawner = (class_2636) helper.method_36014(spawnerPos);
            class_2487 spawnerData = new class_2487();
            // The spawner is loaded with Delay 5 so that a single tick makes a visible change. If
            // the feature honours the rule, the tick returns early and Delay stays 5; otherwise it
            // counts down to 4.
            spawnerData.method_10575("Delay", (short) 5);
            class_2338 absoluteSpawnerPos = helper.method_36052(spawnerPos);
            spawner.method_11390().method_8280(level, absoluteSpawnerPos, spawnerData);
            // The player is moved to the spawner centre so that a nearby-player requirement cannot
            // be the reason the tick does nothing.
            player.method_33574(class_243.method_24953(absoluteSpawnerPos));
            spawner.method_11390().method_31588(level, absoluteSpawnerPos);
            // The current Delay is read back by saving the spawner logic into a fresh compound.
            int delay = spawner.method_11390().method_8272(new class_2487()).method_10568("Delay");
            helper.method_46226(delay == (rulesEnabled ? 5 : 4),
                    "base spawner did not follow spawnerBlocksEnabled: delay=" + delay);

            class_2338 trialPos = new class_2338(2, 2, 1);
            helper.method_35984(trialPos, class_2246.field_47336);
            class_8961 trialSpawner = (class_8961) helper.method_36014(trialPos);
            // With the feature off, the trial spawner must report the plain result: difficulty not
            // field_5801 and doMobSpawning true.
            boolean targetTrialResult = level.method_8407() != class_1267.field_5801
                    && level.method_8450().method_8355(class_1928.field_19390);
            helper.method_46226(trialSpawner.method_55150().method_55162(level) == (rulesEnabled ? false : targetTrialResult),
                    "trial spawner did not follow spawnerBlocksEnabled");

            // The stack of two, used on the spawner's top face, shows consumption. Enabled expects
            // field_5814 and the count to stay 2; disabled expects field_21466 and one egg
            // consumed.
            class_1799 egg = new class_1799(class_1802.field_8433, 2);
            player.method_6122(class_1268.field_5808, egg);
            class_3965 hit = new class_3965(
                    class_243.method_24953(absoluteSpawnerPos),
                    class_2350.field_11036,
                    absoluteSpawnerPos,
                    false
            );
            class_1269 result = ((class_1826) egg.method_7909()).method_7884(
                    new class_1838(player, class_1268.field_5808, hit)
            );
            helper.method_46226(result == (rulesEnabled ? class_1269.field_5814 : class_1269.field_21466),
                    "spawn-egg spawner edit returned " + result);
            helper.method_46226(egg.method_7947() == (rulesEnabled ? 2 : 1),
                    "spawn-egg spawner edit consumed the wrong count: " + egg.method_7947());
        } finally {
            rule.method_20758(oldRule, server);
            server.method_3760().method_14611(player);
        }
    }

    /**
     * First checks that both explosion fields survive a save and load on a TNT minecart, using
     * distinct values 6 and 7 so that swapped fields would fail. Then it triggers the explosion
     * path with a zero speed factor.
     */
    private static void minecartSpeedFactor(class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_1701 source = class_1299.field_6053.method_5883(level);
        class_1701 loaded = class_1299.field_6053.method_5883(level);
        helper.method_46226(source != null && loaded != null, "could not create TNT minecarts");
        TntExplosionFields sourceFields = (TntExplosionFields) source;
        sourceFields.brecherBackport$explosionPower(6.0F);
        sourceFields.brecherBackport$explosionSpeedFactor(7.0F);
        class_2487 saved = source.method_5647(new class_2487());
        helper.method_46226(saved.method_10583("explosion_power") == 6.0F
                        && saved.method_10583("explosion_speed_factor") == 7.0F,
                "TNT minecart did not save both explosion fields");
        loaded.method_5651(saved);
        TntExplosionFields loadedFields = (TntExplosionFields) loaded;
        helper.method_46226(loadedFields.brecherBackport$explosionPower() == 6.0F
                        && loadedFields.brecherBackport$explosionSpeedFactor() == 7.0F,
                "TNT minecart did not round-trip both explosion fields");

        // With a zero speed factor the selected power should stay at the stored explosion power.
        loadedFields.brecherBackport$explosionPower(6.0F);
        loadedFields.brecherBackport$explosionSpeedFactor(0.0F);
        // The minecart is placed far from the other fixtures, and its random source is seeded with
        // 24301 so the selected power repeats between runs.
        loaded.method_33574(class_243.method_24953(helper.method_36052(new class_2338(50, 8, 50))));
        loaded.method_59922().method_43052(24301L);
        // Calls method_5747 with 50.0F and 1.0F, which reaches the explosion power selection whose
        // value is then read from lastExplosionPower.
        loaded.method_5747(50.0F, 1.0F, level.method_48963().method_48827());
        float selectedPower = loadedFields.brecherBackport$lastExplosionPower();
        if (enabled("minecart_explosion_speed_factor")) {
            helper.method_46226(selectedPower == 6.0F,
                    "zero speed factor selected minecart power " + selectedPower);
        } else {
            // With the gate off, the selected power must exceed 4.0F, which is the expected
            // outcome when the zero speed factor is not applied.
            helper.method_46226(selectedPower > 4.0F,
                    "disabled speed-factor gate did not retain target velocity power");
        }
        helper.method_36036();
    }

    /**
     * Starts with the pure SimulationBehavior.monsterSpawningDecision checks. The fourth and fifth
     * arguments stand for doMobSpawning and spawnMonsters, as the failure messages state. The
     * first call must return exactly the feature state; the other two must stay false whenever
     * either rule is off.
     */
    private static void peacefulSpawns(class_4516 helper) {
        boolean enabled = enabled("peaceful_spawns_26_2");
        helper.method_46226(SimulationBehavior.monsterSpawningDecision(false, false, enabled, true, true) == enabled,
                "Peaceful exception toggle did not independently open monster scheduling");
        helper.method_46226(!SimulationBehavior.monsterSpawningDecision(false, true, enabled, false, true),
                "Peaceful exceptions bypassed doMobSpawning");
        helper.method_46226(!SimulationBehavior.monsterSpawningDecision(false, true, enabled, true, false),
                "Peaceful exceptions bypassed spawnMonsters");

        class_3218 level = helper.method_35943();
        MinecraftServer server = level.method_8503();
        // Difficulty is read from the server's saved properties so the finally block can put it
        // back after it is forced to field_5801.
        class_1267 oldDifficulty = server.method_27728().method_207();
        class_1928.class_4310 doMobSpawning = level.method_8450().method_20746(class_1928.field_19390);
        class_1928.class_4310 spawnMonsters = level.method_8450().method_20746(SimulationGameRules.key("spawnMonsters"));
        boolean oldDoMobSpawning = doMobSpawning.method_20753();
        boolean oldSpawnMonsters = spawnMonsters.method_20753();
        try {
            doMobSpawning.method_20758(true, server);
            spawnMonsters.method_20758(true, server);
            server.method_3776(class_1267.field_5801, true);
            // With both rules true at difficulty field_5801, method_3783 must be open only when
            // the feature is on.
            helper.method_46226(server.method_3783() == enabled,
                    "Peaceful scheduling did not follow its independent feature gate");
            class_2338 pos = helper.method_36052(new class_2338(1, 2, 1));
            // This placement check is expected to pass in both feature states.
            helper.method_46226(class_1317.method_20638(
                            class_1299.field_22281,
                            level,
                            class_3730.field_16459,
                            pos,
                            level.method_8409()
                    ), "Piglin was not retained as a Peaceful spawn exception");
            // Places field_10219 under the test position before the zombie-horse check. That check
            // uses class_3730.field_47245 rather than the field_16459 used for the other two.
            level.method_8652(pos.method_10074(), class_2246.field_10219.method_9564(), 2);
            // These values are computed only to fill the failure message, so a failing
            // zombie-horse check reports the feature owner, the rule predicates, the category and
            // the difficulty.
            boolean zombieHorseOwnerEnabled = CommonInit.features().isEnabled("zombie_horseman");
            boolean zombieHorseTerminalPredicate = UndeadMountsSpawnRules.zombieHorse(
                    level,
                    class_3730.field_47245,
                    pos,
                    level.method_8409()
            );
            boolean zombieHorsePlacement = class_1317.method_20638(
                    class_1299.field_6048,
                    level,
                    class_3730.field_47245,
                    pos,
                    level.method_8409()
            );
            helper.method_46226(zombieHorsePlacement,
                    "Zombie horse was not retained as a Peaceful spawn exception"
                            + " [owner=" + zombieHorseOwnerEnabled
                            + ", terminalPredicate=" + zombieHorseTerminalPredicate
                            + ", ignoresLight=" + class_3730.method_54987(class_3730.field_47245)
                            + ", isSpawner=" + class_3730.method_54986(class_3730.field_47245)
                            + ", mobPredicate=" + class_1308.method_20636(
                            class_1299.field_6048,
                            level,
                            class_3730.field_47245,
                            pos,
                            level.method_8409()
                    )
                            + ", category=" + class_1299.field_6048.method_5891()
                            + ", difficulty=" + level.method_8407() + "]");
            // The last placement is expected to be refused when the feature is on and allowed when
            // it is off.
            helper.method_46226(class_1317.method_20638(
                            class_1299.field_21973,
                            level,
                            class_3730.field_16459,
                            pos,
                            level.method_8409()
                    ) == !enabled, "Hoglin bypassed terminal Peaceful eligibility");
        } finally {
            // Restores difficulty before the two rules, undoing the changes in reverse order of
            // setup.
            server.method_3776(oldDifficulty, true);
            doMobSpawning.method_20758(oldDoMobSpawning, server);
            spawnMonsters.method_20758(oldSpawnMonsters, server);
        }
        helper.method_36036();
    }

    /**
     * Forces tntExplodes false and checks five consumers against the feature state: the direct
     * decision, block priming, minecart priming, dispenser handling and the primed-TNT explosion.
     */
    private static void tntRule(class_4516 helper) {
        class_3218 level = helper.method_35943();
        final class_1928.class_4310 rule = level.method_8450().method_20746(SimulationGameRules.key("tntExplodes"));
        boolean old = rule.method_20753();
        boolean ruleEnabled = enabled("tnt_explodes_gamerule");
        class_2338 blockPos = helper.method_36052(new class_2338(4, 2, 4));
        class_2338 explosionPos = helper.method_36052(new class_2338(30, 12, 30));
        // The box around the block position is widened by 2 so it catches entities spawned by
        // priming. The same box is cleared before, during and after the test.
        class_238 tntArea = new class_238(blockPos).method_1014(2.0);
        try {
            rule.method_20758(false, level.method_8503());
            helper.method_46226(SimulationBehavior.tntExplodes(level) == !ruleEnabled, "tntExplodes did not follow the feature gate");

            // Existing primed TNT in the box is discarded first, so the following list holds only
            // entities created by this priming call.
            level.method_18467(class_1541.class, tntArea).forEach(class_1297::method_31472);
            class_2530.method_10738(level, blockPos);
            List<class_1541> blockPrimed = level.method_18467(class_1541.class, tntArea);
            helper.method_46226(blockPrimed.isEmpty() == ruleEnabled, "TNT block priming did not follow tntExplodes");
            blockPrimed.forEach(class_1297::method_31472);

            var minecart = class_1299.field_6053.method_5883(level);
            helper.method_46226(minecart != null, "could not create TNT minecart");
            minecart.method_7575();
            helper.method_46226(minecart.method_7578() == !ruleEnabled, "TNT minecart priming did not follow tntExplodes");

            AtomicInteger fallbackCalls = new AtomicInteger();
            // The fallback counts its calls and shrinks the stack by one, so both the call count
            // and the stack count show whether the wrapped behaviour let vanilla dispensing run.
            class_2357 fallback = (source, stack) -> {
                fallbackCalls.incrementAndGet();
                stack.method_7934(1);
                return stack;
            };
            // The dispenser source faces field_11043 and has a null block entity; only the wrapped
            // behaviour's decision is under test, not a real dispenser.
            class_2342 dispenser = new class_2342(
                    level,
                    helper.method_36052(new class_2338(6, 2, 4)),
                    class_2246.field_10200.method_9564().method_11657((class_2769) class_2315.field_10918, class_2350.field_11043),
                    null
            );
            class_1799 dispenserTnt = new class_1799(class_1802.field_8626, 2);
            SulfurCubeDispenseBehavior.wrapRegistered(dispenserTnt, fallback).dispense(dispenser, dispenserTnt);
            // Enabled means the fallback is never called and both items remain; disabled means
            // exactly one call and a count of 1.
            helper.method_46226(fallbackCalls.get() == (ruleEnabled ? 0 : 1)
                            && dispenserTnt.method_7947() == (ruleEnabled ? 2 : 1),
                    "TNT dispenser consumer did not follow tntExplodes: fallback=" + fallbackCalls.get()
                            + ", count=" + dispenserTnt.method_7947());

            class_1541 primed = class_1299.field_6063.method_5883(level);
            helper.method_46226(primed != null, "could not create primed TNT");
            primed.method_33574(class_243.method_24953(explosionPos));
            ((TntExplosionFields) primed).brecherBackport$explosionPower(0.0F);
            // Fuse 1 followed by one tick makes the primed TNT reach its explosion step in this
            // call. NaN in lastExplosionPower is read as "no explosion power was selected", which
            // is the expected result when the rule is honoured.
            primed.method_6967(1);
            primed.method_5773();
            float selected = ((TntExplosionFields) primed).brecherBackport$lastExplosionPower();
            helper.method_46226(Float.isNaN(selected) == ruleEnabled, "primed-TNT explosion consumer did not follow tntExplodes");
        } finally {
            rule.method_20758(old, level.method_8503());
            // Only the TNT box is cleared; the primed entity at explosionPos is not in it.
            level.method_18467(class_1541.class, tntArea).forEach(class_1297::method_31472);
        }
        helper.method_36036();
    }

    /**
     * Checks primed-TNT power persistence, negative-power clamping on the minecart load path, and
     * which power a fused primed TNT selects.
     */
    private static void tntPower(class_4516 helper) {
        class_3218 level = helper.method_35943();
        class_1541 source = class_1299.field_6063.method_5883(level);
        class_1541 loaded = class_1299.field_6063.method_5883(level);
        class_1701 minecart = class_1299.field_6053.method_5883(level);
        helper.method_46226(source != null && loaded != null && minecart != null, "could not create TNT entities");

        TntExplosionFields sourceFields = (TntExplosionFields) source;
        sourceFields.brecherBackport$explosionPower(7.0F);
        class_2487 saved = source.method_5647(new class_2487());
        helper.method_46226(saved.method_10583("explosion_power") == 7.0F, "primed TNT did not save explosion_power");
        loaded.method_5651(saved);
        helper.method_46226(((TntExplosionFields) loaded).brecherBackport$explosionPower() == 7.0F,
                "primed TNT did not round-trip explosion_power");
        // Loading -4.0F must come back as 0.0F, so negative stored powers are clamped when read.
        class_2487 clamped = new class_2487();
        clamped.method_10548("explosion_power", -4.0F);
        minecart.method_5651(clamped);
        helper.method_46226(((TntExplosionFields) minecart).brecherBackport$explosionPower() == 0.0F,
                "minecart TNT power did not clamp during load");

        TntExplosionFields loadedFields = (TntExplosionFields) loaded;
        loadedFields.brecherBackport$explosionPower(0.0F);
        loaded.method_33574(class_243.method_24953(helper.method_36052(new class_2338(55, 8, 55))));
        loaded.method_6967(1);
        loaded.method_5773();
        float selectedPower = loadedFields.brecherBackport$lastExplosionPower();
        // A stored power of 0.0F must be used as-is when the feature is on. When it is off, the
        // test expects 4.0F to be selected instead.
        float expected = enabled("tnt_explosion_power") ? 0.0F : 4.0F;
        helper.method_46226(selectedPower == expected,
                "primed TNT selected power " + selectedPower + ", expected " + expected);
        helper.method_36036();
    }

    /**
     * Reads the feature registry on every call, so each test sees the feature state at the moment
     * it runs.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
