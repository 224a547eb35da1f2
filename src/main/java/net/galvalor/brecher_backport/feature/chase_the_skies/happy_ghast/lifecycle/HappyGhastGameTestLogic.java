/*
 * Builds the game-test descriptors for the Happy Ghast, Ghastling and Dried Ghast features and
 * holds the test bodies they point to. descriptors() pairs each body with a feature key, a gate
 * policy and two booleans through descriptor(), which passes the same 80 for every test. Bodies
 * create ghasts through spawnHappy/newHappy and read the forced feature state through enabled(),
 * and several of them change what they expect based on that state. Each body runs its method_46226
 * checks, each a condition paired with a failure message, and only then calls helper.method_36036.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_11;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1498;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3341;
import net.minecraft.class_39;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.content.ContentCatalog;
import net.galvalor.brecher_backport.content.loot.LootInjection;
import net.galvalor.brecher_backport.content.loot.LootInjectionPlan;
import net.galvalor.brecher_backport.feature.chase_the_skies.leash.MobLeashBehavior;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Focused executable coverage for terminal Happy Ghast lifecycle outcomes. */
final class HappyGhastGameTestLogic {
    private HappyGhastGameTestLogic() {}

    /**
     * Active/inert pairs share a feature key and differ only in the two booleans. growth and
     * hydration use one body for both states and branch on enabled(), while the adult lifecycle
     * uses two separate bodies, adultLifecycle and adultInert.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor("happy_ghast", "happy_ghast_lifecycle_active",
                GatePolicy.ACTIVE_MECHANICS, true, false,
                HappyGhastGameTestLogic::adultLifecycle),
            descriptor("happy_ghast", "happy_ghast_lifecycle_inert",
                GatePolicy.ACTIVE_MECHANICS, false, true,
                HappyGhastGameTestLogic::adultInert),
            descriptor("happy_ghast", "happy_ghast_persistence",
                GatePolicy.ACTIVE_MECHANICS, true, true,
                HappyGhastGameTestLogic::persistence),
            descriptor("happy_ghast", "happy_ghast_leash_profile",
                GatePolicy.ACTIVE_MECHANICS, true, true,
                HappyGhastGameTestLogic::leashProfile),
            descriptor("ghastling", "ghastling_growth_active",
                GatePolicy.ACTIVE_MECHANICS, true, false,
                HappyGhastGameTestLogic::growth),
            descriptor("ghastling", "ghastling_growth_inert",
                GatePolicy.ACTIVE_MECHANICS, false, true,
                HappyGhastGameTestLogic::growth),
            descriptor("dried_ghast", "dried_ghast_hydration_active",
                GatePolicy.ACTIVE_MECHANICS, true, false,
                HappyGhastGameTestLogic::hydration),
            descriptor("dried_ghast", "dried_ghast_hydration_inert",
                GatePolicy.ACTIVE_MECHANICS, false, true,
                HappyGhastGameTestLogic::hydration),
            descriptor("dried_ghast", "dried_ghast_acquisition",
                GatePolicy.NEW_ACQUISITION, true, true,
                HappyGhastGameTestLogic::acquisition),
            descriptor("dried_ghast", "dried_ghast_fossil_generation",
                GatePolicy.GENERATION, true, true,
                HappyGhastGameTestLogic::fossilGeneration));
    }

    private static GameTestDescriptor descriptor(String feature, String name,
                                                 GatePolicy policy,
                                                 boolean whenEnabled,
                                                 boolean whenDisabled,
                                                 Consumer<class_4516> body) {
        return new GameTestDescriptor(feature, name, policy, 80,
            whenEnabled, whenDisabled, body);
    }

    /**
     * Registered only with whenEnabled true, so it asserts lifecycleEnabled() first and expects
     * every later check to see the active behaviour.
     */
    private static void adultLifecycle(class_4516 helper) {
        HappyGhast ghast = spawnHappy(helper, new class_2338(2, 2, 2));
        helper.method_46226(ghast.lifecycleEnabled(), "enabled adult lifecycle was inert");
        helper.method_46226(ghast.method_17681() == 4.0F
                && ghast.method_17682() == 4.0F,
            "adult dimensions were not terminal 4x4");
        helper.method_46226(ghast.method_6063() == 20.0F,
            "adult max health was not terminal 20");
        helper.method_46226(ghast.method_6107() == 4.0F,
            "adult sound volume was not terminal 4");
        // The home is cleared first, so the radius check that follows proves method_5958 installs
        // the 64-block home rather than finding one left over from spawning.
        ghast.clearHome();
        ghast.method_5958();
        helper.method_46226(ghast.homePosition().isPresent() && ghast.homeRadius() == 64,
            "adult AI did not install the 64-block home restriction");

        // Health 10 at Y 193 with field_6012 at 20 must end at 11 after one method_6007 call:
        // exactly one point of healing on that tick.
        ghast.method_6033(10.0F);
        ghast.method_24203(ghast.method_23317(), 193.0, ghast.method_23321());
        ghast.field_6012 = 20;
        ghast.method_6007();
        helper.method_46226(ghast.method_6032() == 11.0F,
            "cloud-band fast healing did not run on the terminal 20-tick cadence");

        // A nonzero still timeout must make the ghast report staying still and also switch
        // method_30948 on.
        ghast.setServerStillTimeout(10);
        helper.method_46226(ghast.staysStill() && ghast.method_30948(),
            "stationary transition did not expose the adult collision state");

        // The expected dismount point is the ghast's own X/Z with Y at the top of its bounding box
        // (field_1325).
        class_243 dismount = ghast.method_24829(ghast);
        helper.method_46226(dismount.equals(new class_243(ghast.method_23317(),
                ghast.method_5829().field_1325, ghast.method_23321())),
            "adult dismount location was not the top center");

        // The detection box must contain the point lying exactly on the top face, not just points
        // above it.
        class_238 topContact = HappyGhast.playerAboveDetectionBox(ghast.method_5829());
        helper.method_46226(topContact.method_1008(ghast.method_23317(), ghast.method_5829().field_1325,
                ghast.method_23321()),
            "1.21.7 top-contact epsilon excluded the exact top surface");
        // The target carries a passenger and its still timeout is reset to 0, so the collision
        // expected from caller.method_30949 cannot come from the stationary state checked above.
        HappyGhast caller = spawnHappy(helper, new class_2338(7, 2, 2));
        class_1498 passenger = helper.method_35964(class_1299.field_6139, new class_2338(2, 6, 2));
        passenger.method_5873(ghast, true);
        ghast.setServerStillTimeout(0);
        helper.method_46226(caller.method_30949(ghast),
            "caller-aware Happy-vs-Happy vehicle collision did not reach the target path");

        // The ghast sits at relative (2,2,2) and the player at (12,2,2), 10 blocks apart along X,
        // holding field_8543, which is the fixed range the tempt goal must accept.
        ghast.method_29495(helper.method_35978(new class_243(2.0, 2.0, 2.0)));
        class_3222 temptingPlayer = helper.method_51891();
        temptingPlayer.method_29495(helper.method_35978(new class_243(12.0, 2.0, 2.0)));
        temptingPlayer.method_6122(class_1268.field_5808,
            new class_1799(class_1802.field_8543));
        HappyGhastTemptGoal temptation = new HappyGhastTemptGoal(ghast);
        helper.method_46226(temptation.method_6264(),
            "adult Happy Ghast did not acquire a tempting player at fixed range");
        temptation.method_6269();
        temptation.method_6268();

        // Both vectors are relative to the ghast. A squared cross product below 1e-8 means the
        // wanted position lies on the line toward the eye, and the length test keeps it no farther
        // than the eye. For example, an eye offset of (10, 1.6, 0) accepts (5, 0.8, 0).
        class_243 toEye = temptingPlayer.method_33571().method_1020(ghast.method_19538());
        class_243 randomizedTarget = new class_243(ghast.method_5962().method_6236(),
            ghast.method_5962().method_6235(), ghast.method_5962().method_6237())
            .method_1020(ghast.method_19538());
        helper.method_46226(randomizedTarget.method_1036(toEye).method_1027() < 1.0E-8
                && randomizedTarget.method_1027() <= toEye.method_1027(),
            "non-pathfinder temptation did not choose a point toward the player's eye");
        // After stopping, method_6241 must be false, which the move control's setWait state
        // provides.
        temptation.method_6270();
        helper.method_46226(!ghast.method_5962().method_6241(),
            "non-pathfinder temptation did not put MoveControl into WAIT");
        // method_6264 must refuse exactly cooldownChecks() times in a row and then accept on the
        // next call.
        for (int check = 0; check < HappyGhastTemptGoal.cooldownChecks(); check++) {
            helper.method_46226(!temptation.method_6264(),
                "non-pathfinder temptation ignored its terminal cooldown");
        }
        helper.method_46226(temptation.method_6264(),
            "non-pathfinder temptation did not recover after its terminal cooldown");
        // The player is removed before the test succeeds.
        temptingPlayer.method_31472();
        helper.method_36036();
    }

    /**
     * The motion set here must be zeroed by method_5958. HappyGhastMoveControl.method_6240 sets
     * motion to zero whenever the lifecycle is disabled.
     */
    private static void adultInert(class_4516 helper) {
        HappyGhast ghast = spawnHappy(helper, new class_2338(2, 2, 2));
        helper.method_46226(!ghast.lifecycleEnabled(),
            "disabled adult lifecycle remained active");
        ghast.method_18799(new class_243(0.3, 0.1, 0.2));
        ghast.method_5958();
        helper.method_46226(ghast.method_18798().equals(class_243.field_1353),
            "disabled adult retained custom flight motion");
        ghast.setServerStillTimeout(10);
        helper.method_46226(!ghast.method_30948(),
            "disabled adult retained stationary platform collision");
        helper.method_46226(!ghast.brecherBackport$isLeashProfileActive(),
            "disabled adult retained its custom leash profile");
        helper.method_36036();
    }

    /**
     * Sets age, home, health, still timeout and a leash on the original. It then round-trips them
     * through a class_2487 into a fresh entity built by newHappy rather than spawnHappy, so only
     * the loaded data can supply them.
     */
    private static void persistence(class_4516 helper) {
        HappyGhast original = spawnHappy(helper, new class_2338(2, 2, 2));
        // A negative age such as -1234 must come back as both the same age and method_6109 true.
        original.method_5614(-1234);
        class_2338 home = helper.method_36052(new class_2338(4, 3, 4));
        original.setHome(home, 32);
        original.method_6033(7.0F);
        original.setServerStillTimeout(9);
        class_1498 holder = helper.method_35964(class_1299.field_6139, new class_2338(5, 2, 2));
        original.method_60964(holder, false);

        class_2487 saved = original.method_5647(new class_2487());
        HappyGhast loaded = newHappy(helper.method_35943());
        loaded.method_5651(saved);
        // The loaded entity takes the original's position before it is added to the level.
        loaded.method_29495(original.method_19538());
        helper.method_46226(loaded.method_5618() == -1234 && loaded.method_6109(),
            "Ghastling age did not survive entity save/load");
        helper.method_46226(loaded.homePosition().equals(Optional.of(home))
                && loaded.homeRadius() == 32,
            "Happy Ghast home did not survive versioned save/load");
        helper.method_46226(loaded.method_6032() == 7.0F
                && loaded.serverStillTimeout() == 9,
            "Happy Ghast health/still state did not survive save/load");
        // The original is removed before the loaded copy is added, so only one of the two is in
        // the level when its tick resolves the leash holder.
        original.method_31472();
        helper.method_35943().method_8649(loaded);
        loaded.method_5773();
        helper.method_46226(loaded.method_60952() == holder,
            "Happy Ghast native leash relationship did not restore by UUID");
        helper.method_36036();
    }

    /**
     * Expects leash distances of 10/16 when enabled and 6/12 when disabled. When disabled, it
     * stops after checking that the ghast is no longer a quad leash holder.
     */
    private static void leashProfile(class_4516 helper) {
        boolean enabled = enabled("happy_ghast");
        HappyGhast ghast = spawnHappy(helper, new class_2338(1, 2, 1));
        helper.method_46226(MobLeashBehavior.leashElasticDistance(ghast)
                == (enabled ? 10.0D : 6.0D),
            "Happy Ghast elastic distance disagreed with lifecycle gating");
        helper.method_46226(MobLeashBehavior.leashSnapDistance(ghast)
                == (enabled ? 16.0D : 12.0D),
            "Happy Ghast snap distance disagreed with lifecycle gating");
        if (!enabled) {
            helper.method_46226(!ghast.brecherBackport$supportsQuadLeashAsHolder(),
                "disabled Happy Ghast remained a quad leash holder");
            helper.method_36036();
            return;
        }

        class_243[] offsets = ghast.brecherBackport$quadLeashHolderOffsets();
        // The four corner offsets share Y 0.125, and the sign pattern walks the corners in order
        // (-,+), (-,-), (+,-), (+,+) on X/Z. Arrays.equals also requires that order.
        class_243[] expected = {
            new class_243(-1.875, 0.125, 1.625),
            new class_243(-1.875, 0.125, -1.875),
            new class_243(1.875, 0.125, -1.875),
            new class_243(1.875, 0.125, 1.625)
        };
        helper.method_46226(Arrays.equals(offsets, expected),
            "quad holder offsets were not scaled by adult dimensions");

        class_1657 player = helper.method_36021(class_1934.field_9215);
        // The player is at relative (15,2,1) and the ghast at (1,2,1), 14 blocks apart: past the
        // generic 12 but inside the custom 16.
        player.method_29495(helper.method_35978(new class_243(15.0, 2.0, 1.0)));
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8719, 2));
        helper.method_46226(MobLeashBehavior.interact(ghast, player,
            class_1268.field_5808) != null && ghast.method_60952() == player,
            "Happy Ghast direct attachment failed in the generic 12-to-custom-16 range");

        // The ghast is unleashed so the same player can be tried against the cow.
        ghast.method_5932(false, false);
        // The cow at (1,2,4) is about 14.3 blocks from the player (14 on X, 3 on Z), beyond 12, so
        // interact must return null and leave it unleashed.
        class_1430 cow = helper.method_35964(class_1299.field_6085, new class_2338(1, 2, 4));
        helper.method_46226(MobLeashBehavior.interact(cow, player,
            class_1268.field_5808) == null && !cow.method_60953(),
            "generic entity incorrectly accepted direct attachment beyond 12 blocks");

        // TestHorse always refuses the distance callback. The check then shows the ghast still
        // counts as a leash holder after the horse's leash tick, meaning the holder notification
        // ran before the refusal.
        TestHorse refusingHorse = new TestHorse(helper.method_35943());
        refusingHorse.method_29495(helper.method_35978(new class_243(5.0, 2.0, 1.0)));
        helper.method_35943().method_8649(refusingHorse);
        refusingHorse.method_60964(ghast, false);
        MobLeashBehavior.tick(refusingHorse, refusingHorse);
        ghast.method_5773();
        helper.method_46226(ghast.isLeashHolder(),
            "quad holder notification was skipped before a false distance callback");
        helper.method_36036();
    }

    /**
     * Age -1000 keeps the ghast a Ghastling during the path check. The target is 24 blocks away on
     * X and search range 0 is passed, so method_21655 true must come from the navigation's own
     * path length.
     */
    private static void growth(class_4516 helper) {
        boolean enabled = enabled("ghastling");
        HappyGhast ghast = spawnHappy(helper, new class_2338(2, 2, 2));
        ghast.method_5614(-1_000);
        if (enabled) {
            class_11 babyPath = ghast.method_5942().method_6348(ghast.method_24515()
                .method_10069(24, 0, 0), 0);
            helper.method_46226(babyPath != null && babyPath.method_21655(),
                "Ghastling navigation did not preserve the terminal 48-block path length");
        }
        // From age -1, one method_6007 call crosses to adulthood only when enabled, so method_6109
        // must equal !enabled. When disabled, the age must stay at -1.
        ghast.method_5614(-1);
        ghast.method_6007();
        helper.method_46226(ghast.method_6109() != enabled,
            "Ghastling growth boundary disagreed with the forced feature state");
        if (enabled) {
            helper.method_46226(ghast.method_17681() == 4.0F,
                "adult transition did not restore dimensions");
        } else {
            helper.method_46226(ghast.method_5618() == -1,
                "disabled Ghastling advanced its persisted age");
        }
        helper.method_36036();
    }

    /**
     * Starts from a waterlogged block at hydration 0 and calls the scheduled-tick method directly.
     * When enabled, levels must go 1, 2, 3 and a fourth call must hatch the block. When disabled,
     * the level stays 0 and the loop stops after the first call.
     */
    private static void hydration(class_4516 helper) {
        boolean enabled = enabled("dried_ghast");
        DriedGhastBlock block = (DriedGhastBlock) HappyGhastContent.DRIED_GHAST_BLOCK.get();
        class_2338 relative = new class_2338(2, 2, 2);
        class_2338 absolute = helper.method_36052(relative);
        class_2680 wet = block.method_9564()
            .method_11657(DriedGhastBlock.WATERLOGGED, true);
        helper.method_35986(relative, wet);

        for (int hydration = 1; hydration <= 3; hydration++) {
            block.method_9588(helper.method_35943().method_8320(absolute), helper.method_35943(), absolute,
                helper.method_35943().method_8409());
            int expected = enabled ? hydration : 0;
            helper.method_46226(helper.method_35943().method_8320(absolute)
                    .method_11654(DriedGhastBlock.HYDRATION_LEVEL) == expected,
                "Dried Ghast hydration state disagreed with the forced feature state");
            if (!enabled) {
                break;
            }
            // At level 1 the scheduled tick must not have queued another one, and only a random
            // tick (method_9514) may queue it, which the next check confirms.
            if (hydration == 1) {
                helper.method_46226(!helper.method_35943().method_14196().method_8674(absolute, block),
                    "hydration tick incorrectly rearmed itself without a random tick");
                block.method_9514(helper.method_35943().method_8320(absolute), helper.method_35943(),
                    absolute, helper.method_35943().method_8409());
                helper.method_46226(helper.method_35943().method_14196().method_8674(absolute, block),
                    "wet Dried Ghast random tick did not schedule the 5000-tick update");
            }
        }
        // Disabled case: a random tick on the wet block must queue nothing.
        if (!enabled) {
            block.method_9514(helper.method_35943().method_8320(absolute), helper.method_35943(),
                absolute, helper.method_35943().method_8409());
            helper.method_46226(!helper.method_35943().method_14196().method_8674(absolute, block),
                "disabled hydration scheduled a future block tick");
        }

        if (enabled) {
            block.method_9588(helper.method_35943().method_8320(absolute), helper.method_35943(), absolute,
                helper.method_35943().method_8409());
            helper.method_46226(!helper.method_35943().method_8320(absolute)
                    .method_27852(block),
                "fully hydrated Dried Ghast did not hatch");
            // Searches a box grown by 4 blocks around the block's cell, so the count of exactly
            // one also catches duplicate hatches nearby.
            List<HappyGhast> spawned = helper.method_35943().method_18467(HappyGhast.class,
                new class_238(absolute).method_1014(4.0D));
            helper.method_46226(spawned.size() == 1 && spawned.getFirst().method_6109(),
                "Dried Ghast did not hatch exactly one Ghastling");

            // The default state is not waterlogged, so a scheduled tick at level 2 must step the
            // level down to 1.
            class_2680 dry = block.method_9564()
                .method_11657(DriedGhastBlock.HYDRATION_LEVEL, 2);
            helper.method_35986(relative, dry);
            block.method_9588(dry, helper.method_35943(), absolute, helper.method_35943().method_8409());
            helper.method_46226(helper.method_35943().method_8320(absolute)
                    .method_11654(DriedGhastBlock.HYDRATION_LEVEL) == 1,
                "dry Dried Ghast did not regress one hydration state");
        }
        helper.method_36036();
    }

    /**
     * The bartering declaration must target field_22402 whatever the feature state. Only the
     * applicable rows, filtered to the Dried Ghast injection id, must be 1 when enabled and 0 when
     * disabled.
     */
    private static void acquisition(class_4516 helper) {
        boolean enabled = enabled("dried_ghast");
        ContentCatalog catalog = ContentBootstrap.catalog();
        helper.method_46226(LootInjectionPlan.targets(catalog, class_39.field_22402),
            "register-always piglin bartering declaration was absent");
        List<LootInjection> applicable = LootInjectionPlan.applicable(catalog,
            CommonInit.features(), class_39.field_22402).stream()
            .filter(row -> row.injectionId().equals(Constants.id("piglin_bartering_dried_ghast")))
            .toList();
        helper.method_46226(applicable.size() == (enabled ? 1 : 0),
            "Dried Ghast piglin bartering gate disagreed with the forced state");
        helper.method_46226(DriedGhastBlock.enabled() == enabled,
            "Dried Ghast placement/mechanics gate disagreed with the forced state");
        helper.method_36036();
    }

    /**
     * Runs seeds 0 to 2047 through the deterministic selector. Every candidate must lie inside
     * bounds at its minimum Y (20). The selected count must fall between 900 and 1150 exclusive,
     * around the 1024 expected from a one-in-two chance.
     */
    private static void fossilGeneration(class_4516 helper) {
        class_3341 bounds = new class_3341(0, 20, 0, 15, 30, 15);
        int selected = 0;
        for (long seed = 0; seed < 2048; seed++) {
            Optional<class_2338> candidate = NetherFossilDriedGhastPlacement.select(seed, bounds);
            if (candidate.isPresent()) {
                selected++;
                helper.method_46226(bounds.method_14662(candidate.orElseThrow())
                        && candidate.orElseThrow().method_10264() == bounds.method_35416(),
                    "Nether fossil Dried Ghast candidate escaped its lower surface");
            }
        }
        helper.method_46226(selected > 900 && selected < 1_150,
            "deterministic fossil selection no longer represents terminal 50% chance: "
                + selected + "/2048");
        helper.method_46226(DriedGhastBlock.enabled() == enabled("dried_ghast"),
            "Nether fossil placement gate disagreed with the forced state");
        helper.method_36036();
    }

    /**
     * Converts the relative block to a test-space absolute position and places the ghast there
     * with zero yaw and pitch before adding it to the level.
     */
    private static HappyGhast spawnHappy(class_4516 helper, class_2338 relative) {
        HappyGhast ghast = newHappy(helper.method_35943());
        class_243 position = helper.method_35978(class_243.method_24955(relative));
        ghast.method_5808(position.field_1352, position.field_1351, position.field_1350, 0.0F, 0.0F);
        helper.method_35943().method_8649(ghast);
        return ghast;
    }

    /**
     * The registry entry is cast unchecked to the Happy Ghast type. A null from method_5883
     * becomes an IllegalStateException, so the test fails at creation instead of at the first use.
     */
    @SuppressWarnings("unchecked")
    private static HappyGhast newHappy(class_3218 level) {
        class_1299<HappyGhast> type = (class_1299<HappyGhast>)
            HappyGhastContent.ENTITY_TYPE.get();
        HappyGhast ghast = type.method_5883(level);
        if (ghast == null) {
            throw new IllegalStateException("Happy Ghast type returned null");
        }
        return ghast;
    }

    /**
     * Reads the live feature state from CommonInit, which the descriptor's two booleans force for
     * each test.
     */
    private static boolean enabled(String feature) {
        return CommonInit.features().isEnabled(feature);
    }

    /**
     * A horse whose method_60956 always returns false, so a leash tick reaches the refusal branch
     * whatever the distance.
     */
    private static final class TestHorse extends class_1498 {
        private TestHorse(class_3218 level) {
            super(class_1299.field_6139, level);
        }

        @Override
        public boolean method_60956(class_1297 holder, float maxDistance) {
            return false;
        }
    }
}
