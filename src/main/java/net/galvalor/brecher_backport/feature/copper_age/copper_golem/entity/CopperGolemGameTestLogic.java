/*
 * Defines the copper golem game tests. descriptors() pairs each test name with a tick timeout and
 * a behaviour method. Each behaviour builds a small fixture through the helper, drives golems,
 * chests, statues or items directly, and checks outcomes with message-bearing checks. Most tests
 * read CopperGolem.featureEnabled() once and expect either the active result or an unchanged
 * world, so one suite covers both feature states. Shared helpers create golems at fixture-relative
 * positions, find live golems and dropped items, and count container contents. TransportProbe
 * exposes the transport behaviour's arrival and interaction steps, so the chest tests can call
 * them in a fixed order without running the brain.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1439;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2769;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_4141;
import net.minecraft.class_4208;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_5955;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.CopperGolemBrainContent;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.TransportItemsBetweenContainers;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.TransportItemsBetweenContainers.TransportItemTarget;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueContent;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Static holder for the test behaviours. No state is kept between tests except the constant
 * PRIMARY.
 */
public final class CopperGolemGameTestLogic {
    /**
     * Fixture-relative anchor (2,1,2). helper.method_36052 turns it into an absolute position, and
     * most tests place their golem here or at an offset from it, e.g. PRIMARY.method_10069(4, 0,
     * 0) for the null-container chest.
     */
    private static final class_2338 PRIMARY = new class_2338(2, 1, 2);

    private CopperGolemGameTestLogic() {
    }

    /**
     * Registers ten tests with timeouts in ticks. Each timeout covers that test's own waits:
     * transport allows 320 ticks against a 180-tick wait in its disabled branch, and
     * transportFailure allows 260 against a 160-tick wait.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor("copper_golem_waxed_lightning_persistence", 40, CopperGolemGameTestLogic::waxedLightningPersistence),
            descriptor("copper_golem_chest_topology", 80, CopperGolemGameTestLogic::chestTopology),
            descriptor("copper_golem_schema_available", 40, CopperGolemGameTestLogic::schemaAvailable),
            descriptor("copper_golem_disabled_inert", 40, CopperGolemGameTestLogic::disabledInert),
            descriptor("copper_golem_construction", 60, CopperGolemGameTestLogic::construction),
            descriptor("copper_golem_transport", 320, CopperGolemGameTestLogic::transport),
            descriptor("copper_golem_transport_failure", 260, CopperGolemGameTestLogic::transportFailure),
            descriptor("copper_golem_weathering", 60, CopperGolemGameTestLogic::weathering),
            descriptor("copper_golem_persistence", 60, CopperGolemGameTestLogic::persistence),
            descriptor("copper_golem_statue_lifecycle", 80, CopperGolemGameTestLogic::statueLifecycle)
        );
    }

    /**
     * Every descriptor uses the group "copper_golem" and GatePolicy.ACTIVE_MECHANICS, and both
     * boolean flags are true for all tests. Only the name, the timeout and the behaviour vary.
     */
    private static GameTestDescriptor descriptor(
        String name,
        int timeoutTicks,
        Consumer<class_4516> behavior
    ) {
        return new GameTestDescriptor(
            "copper_golem", name, GatePolicy.ACTIVE_MECHANICS, timeoutTicks, true, true, behavior
        );
    }

    /**
     * Checks that a waxed golem's save survives a lightning strike. The golem is never added to
     * the level. Its NBT is written with weather field_28706 and deadline -2, loaded into a second
     * detached golem, struck, then written again and decoded through CopperGolemPersistence.read.
     * featureEnabled is not consulted, so the expectation is the same in both feature states.
     */
    private static void waxedLightningPersistence(class_4516 helper) {
        CopperGolem original = createGolem(helper, PRIMARY, false);
        original.setWeatherState(class_5955.class_5811.field_28706);
        // -2 is the deadline value the code pairs with a waxed golem. The final check requires
        // isWaxed() together with it, and the weathering test's honeycomb step produces the same
        // value.
        original.setWeatheringDeadlineForGameTest(-2L);
        class_2487 saved = new class_2487();
        original.method_5647(saved);

        CopperGolem loaded = createGolem(helper, PRIMARY.method_10078(), false);
        loaded.method_5651(saved);
        // The lightning entity is only constructed, not spawned; method_5800 is called directly on
        // the loaded golem with it.
        class_1538 lightning = class_1299.field_6112.method_5883(helper.method_35943());
        helper.method_46226(lightning != null, "lightning unavailable");
        loaded.method_5800(helper.method_35943(), lightning);

        class_2487 after = new class_2487();
        loaded.method_5647(after);
        // Decoding needs the level's registry access from method_30349. The check reads the
        // decoded state rather than the golem's getters, so it covers what the second save
        // actually wrote.
        CopperGolemPersistence.State state = CopperGolemPersistence.read(
            after, helper.method_35943().method_30349()).state();
        helper.method_46226(loaded.isWaxed() && state.nextWeatheringTick() == -2L
                && state.weather() == class_5955.class_5811.field_28706,
            "lightning reshaped a waxed save or removed its oxidation");
        helper.method_36036();
    }

    /**
     * Runs all eight combinations of three flags: opening the chest before the change, replacing
     * the detached half, and picking up versus placing. Each combination uses a freshly rebuilt
     * double chest. The null-container case follows, and a single final method_36036 covers them
     * all.
     */
    private static void chestTopology(class_4516 helper) {
        for (boolean duringInteraction : List.of(false, true)) {
            for (boolean replace : List.of(false, true)) {
                for (boolean pickup : List.of(false, true)) {
                    chestTopologyCase(helper, duringInteraction, replace, pickup);
                }
            }
        }
        nullTransportContainer(helper);
        helper.method_36036();
    }

    /**
     * Covers a valid target that stops resolving to a container: first the chest's top is blocked
     * with field_10340, then the chest is removed. In both cases the golem's 7 carried diamonds
     * and the chest's single diamond must stay put, the opener count must drop to 0, and no
     * opened-chest position may remain. The target is built while the chest is intact, and the
     * same object is reused after each change.
     */
    private static void nullTransportContainer(class_4516 helper) {
        class_2338 pos = helper.method_36052(PRIMARY.method_10069(4, 0, 0));
        class_3218 level = helper.method_35943();
        level.method_8501(pos, class_2246.field_10034.method_9564());
        class_2595 chest = (class_2595) level.method_8321(pos);
        chest.method_5447(0, new class_1799(class_1802.field_8477));
        // tryCreatePossibleTarget needs the chest to be present. The stored target is then kept
        // across the later block changes, which is the situation under test.
        TransportItemTarget target =
            TransportItemsBetweenContainers.TransportItemTarget.tryCreatePossibleTarget(chest, level);
        helper.method_46226(target != null, "null-container fixture target absent");

        CopperGolem golem = createGolem(helper, PRIMARY.method_10069(4, 0, 1), false);
        // Places the golem at the chest's x centre and one block along +z from its centre line,
        // adjacent to the chest for the probe calls.
        golem.method_24203(pos.method_10263() + 0.5D, pos.method_10264(), pos.method_10260() + 1.0D);
        golem.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8477, 7));

        TransportProbe transport = new TransportProbe();
        // When enabled, arrival plus one interaction open the chest before it is blocked. When
        // disabled, nothing is opened, and the checks below only confirm that nothing changed.
        if (CopperGolem.featureEnabled()) {
            transport.arrive(target, golem);
            transport.interact(target, golem);
        }
        // Putting field_10340 on top is what makes getBlockEntityContainer return null while the
        // chest block entity still exists.
        level.method_8501(pos.method_10084(), class_2246.field_10340.method_9564());
        helper.method_46226(target.getBlockEntityContainer(level) == null,
            "blocked chest did not produce a null interaction container");
        if (CopperGolem.featureEnabled()) {
            // The loop starts at 1 because one interaction already ran, giving 60 interactions in
            // total, the same count as the topology cases.
            for (int i = 1; i < 60; i++) {
                transport.interact(target, golem);
            }
        }
        helper.method_46226(golem.method_6047().method_7947() == 7
                && chest.method_5438(0).method_7947() == 1
                && class_2595.method_11048(level, pos) == 0
                && golem.getOpenedChestPos() == null,
            "null interaction container changed items or leaked its opener");

        // Unblocks the top, empties the chest with method_5448 and removes the block. The second
        // half therefore tests a target whose block entity is gone rather than obstructed.
        level.method_8501(pos.method_10084(), class_2246.field_10124.method_9564());
        chest.method_5448();
        level.method_8501(pos, class_2246.field_10124.method_9564());
        helper.method_46226(target.getBlockEntityContainer(level) == null,
            "removed target resolved its old block entity");
        // A fresh arrival against the removed chest must not open anything, so openedContainers()
        // stays empty and the hand keeps 7.
        if (CopperGolem.featureEnabled()) {
            transport.arrive(target, golem);
        }
        helper.method_46226(golem.method_6047().method_7947() == 7
                && golem.openedContainers().isEmpty(),
            "null arrival container changed items or opened a chest");
        golem.method_31472();
    }

    /**
     * One topology scenario. When placing, the left half is filled with 64-count field_8695
     * stacks, so the golem's 7 diamonds can only go into the right half. When picking up, the left
     * half stays empty, so the only diamonds are the 5 in the right half. After the optional early
     * interaction, the right half is removed and optionally replaced by a new half holding 11
     * diamonds, and transport continues. The sum check then requires every diamond to be in the
     * golem's hand, in the replacement's slot 0, or in the stack recovered from the detached half.
     */
    private static void chestTopologyCase(
        class_4516 helper,
        boolean duringInteraction,
        boolean replace,
        boolean pickup
    ) {
        class_2338 left = helper.method_36052(PRIMARY);
        class_2338 right = left.method_10078();
        class_3218 level = helper.method_35943();
        // Clearing both positions first means each of the eight runs gets new chest block entities
        // instead of inheriting contents from the previous case.
        level.method_8501(left, class_2246.field_10124.method_9564());
        level.method_8501(right, class_2246.field_10124.method_9564());
        // Both halves share facing field_11043. Giving the right half field_12571 makes the
        // placement connect them, and the check below confirms that the left half was updated to
        // field_12574.
        class_2680 base = class_2246.field_10034.method_9564()
            .method_11657(class_2281.field_10768, class_2350.field_11043);
        level.method_8501(left, base);
        level.method_8501(right, base.method_11657(class_2281.field_10770, class_2745.field_12571));

        class_2595 first = (class_2595) level.method_8321(left);
        class_2595 other = (class_2595) level.method_8321(right);
        helper.method_46226(first != null && other != null, "double chest absent");
        helper.method_46226(level.method_8320(left).method_11654(class_2281.field_10770)
                    == class_2745.field_12574
                && level.method_8320(right).method_11654(class_2281.field_10770)
                    == class_2745.field_12571,
            "fixture did not connect both chest halves");

        if (!pickup) {
            for (int slot = 0; slot < first.method_5439(); slot++) {
                first.method_5447(slot, new class_1799(class_1802.field_8695, 64));
            }
        }
        other.method_5447(0, new class_1799(class_1802.field_8477, 5));
        TransportItemTarget target =
            TransportItemsBetweenContainers.TransportItemTarget.tryCreatePossibleTarget(first, level);
        helper.method_46226(target != null, "transport target absent");

        // The golem is created one step off PRIMARY and is not added to the level. It is then
        // moved beside the left half, with method_5977(true) set before any probe call.
        CopperGolem golem = createGolem(helper, PRIMARY.method_10072(), false);
        golem.method_24203(left.method_10263() + 0.5D, left.method_10264(), left.method_10260() + 1.0D);
        golem.method_5977(true);
        if (!pickup) {
            golem.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8477, 7));
        }

        // A new probe per case keeps state from the previous combination out of this one.
        TransportProbe transport = new TransportProbe();
        boolean enabled = CopperGolem.featureEnabled();
        // Opening before the change must count exactly one opener on each half. This shows the
        // golem opened the joined container once, rather than each half separately or not at all.
        if (duringInteraction && enabled) {
            transport.arrive(target, golem);
            transport.interact(target, golem);
            helper.method_46226(class_2595.method_11048(level, left) == 1
                    && class_2595.method_11048(level, right) == 1,
                "original compound was not opened exactly once");
        }
        // Takes the detached half's slot 0 out before the block is removed. This stack joins the
        // conservation sum and leaves the old block entity empty, so any later write to it shows
        // up in the method_5442 check.
        class_1799 recovered = other.method_5441(0);
        level.method_8501(right, class_2246.field_10124.method_9564());
        // The replacement is a new block entity at the same position, joined to the left half
        // through the same type property.
        if (replace) {
            level.method_8501(right, base.method_11657(
                class_2281.field_10770, class_2745.field_12571));
            ((class_2595) level.method_8321(right)).method_5447(
                0, new class_1799(class_1802.field_8477, 11));
        }
        if (enabled) {
            if (!duringInteraction) {
                transport.arrive(target, golem);
            }
            // Every enabled path makes 60 interaction calls in total; the loop starts at 1 when
            // one interaction already happened before the change.
            for (int i = duringInteraction ? 1 : 0; i < 60; i++) {
                transport.interact(target, golem);
            }
        }

        int current = golem.method_6047().method_7947();
        if (replace) {
            current += ((class_2595) level.method_8321(right)).method_5438(0).method_7947();
        }
        // Conservation across the change. Example with pickup=false and replace=true: the expected
        // total is 5 + 7 + 11 = 23. If the golem places its 7 into the replacement, its hand is 0
        // and recovered is 5, so the replacement's slot 0 must hold 18. Example with pickup=true
        // and replace=true: the golem ends holding the replacement's 11, recovered is 5, and 11 +
        // 0 + 5 = 16 = 5 + 0 + 11.
        helper.method_46226(current + recovered.method_7947() == 5 + (pickup ? 0 : 7) + (replace ? 11 : 0),
            "topology change lost or duplicated items");
        helper.method_46226(other.method_5442(), "transport wrote to the detached partner");
        // Only with a replacement present is the outcome pinned down: pickup must take its 11
        // diamonds, and placement must empty the hand into it. Without a replacement, neither
        // result is checked.
        if (enabled && pickup && replace) {
            helper.method_46226(golem.method_6047().method_31574(class_1802.field_8477)
                    && golem.method_6047().method_7947() == 11,
                "pickup did not use the replacement partner's inventory");
        }
        if (enabled && !pickup && replace) {
            helper.method_46226(golem.method_6047().method_7960(),
                "placement did not use the replacement partner's free space");
        }
        // Every path must leave no opener. The golem's opened chest position and opened-containers
        // set must be empty, and the opener count must be 0 on the left half and, when it exists,
        // on the replacement.
        helper.method_46226(golem.getOpenedChestPos() == null
                && golem.openedContainers().isEmpty()
                && class_2595.method_11048(level, left) == 0
                && (!replace || class_2595.method_11048(level, right) == 0),
            "topology change leaked a live opener");
        // With the feature off the probe is never called, so the hand keeps exactly its starting
        // count: 0 when picking up, 7 when placing.
        if (!enabled) {
            helper.method_46226(golem.method_6047().method_7947() == (pickup ? 0 : 7),
                "disabled golem transported an item");
        }
        golem.method_31472();
    }

    /**
     * Exposes the protected travel and reached-target steps of TransportItemsBetweenContainers, so
     * tests can run them in a chosen order on a golem that need not be in the level. The
     * constructor passes always-true predicates, the values 32 and 8, the golem AI's interaction
     * and travelling callbacks, and a target predicate that always returns false.
     */
    private static final class TransportProbe extends TransportItemsBetweenContainers {
        TransportProbe() {
            super(1.0F, s -> true, s -> true, 32, 8,
                CopperGolemAi.targetInteractions(), CopperGolemAi.onTravelling(),
                target -> false);
        }

        /**
         * Both wrappers pass golem.method_37908() as the level argument, so the steps run against
         * whatever level the golem was created for.
         */
        void arrive(TransportItemTarget target, CopperGolem golem) {
            onTravelToTarget(target, golem.method_37908(), golem);
        }

        void interact(TransportItemTarget target, CopperGolem golem) {
            onReachedTarget(target, golem.method_37908(), golem);
        }
    }

    /**
     * Checks that the entity type and the spawn egg are registered under their mod ids, and that
     * the brain holds the three transport memories, whatever the feature state. It also requires
     * method_5947 to be true and the attribute field_23717 to read exactly 48.0.
     */
    private static void schemaAvailable(class_4516 helper) {
        CopperGolem golem = createGolem(helper, PRIMARY, false);
        helper.method_46226(Constants.id("copper_golem").equals(
                class_7923.field_41177.method_10221(golem.method_5864())),
            "register-always copper golem entity type was absent");
        helper.method_46226(Constants.id("copper_golem_spawn_egg").equals(
                class_7923.field_41178.method_10221(CopperGolemContent.SPAWN_EGG.get())),
            "register-always copper golem spawn egg was absent");
        helper.method_46226(golem.method_18868().method_18876(
                CopperGolemBrainContent.visitedBlockPositions(), class_4141.field_18458),
            "visited positions memory is absent from the disabled-safe schema");
        helper.method_46226(golem.method_18868().method_18876(
                CopperGolemBrainContent.unreachableTransportBlockPositions(), class_4141.field_18458),
            "unreachable positions memory is absent from the disabled-safe schema");
        helper.method_46226(golem.method_18868().method_18876(
                CopperGolemBrainContent.transportItemsCooldownTicks(), class_4141.field_18458),
            "transport cooldown memory is absent from the disabled-safe schema");
        helper.method_46226(golem.method_5947(),
            "register-always entity did not retain persistence-required lifecycle safety");
        helper.method_46226(golem.method_45325(class_5134.field_23717) == 48.0D,
            "1.21.1 transport path-length adaptation did not expose follow range 48");
        helper.method_36036();
    }

    /**
     * Compares several entry points with the forced feature state: the construction precheck, the
     * spawn egg gate, the iron golem's flower delivery, shearing the antenna, and dispensing spawn
     * eggs. The empty-hand recovery check is the exception: it expects the carried stack to come
     * out whether the feature is on or off. The dispenser checks run six ticks later, and the test
     * completes only inside that delayed callback.
     */
    private static void disabledInert(class_4516 helper) {
        boolean enabled = CopperGolem.featureEnabled();
        class_2338 base = PRIMARY;
        // Places field_27119 at PRIMARY and aims canSpawn one block above it. The result must
        // equal the feature state before any pumpkin exists.
        helper.method_35984(base, class_2246.field_27119);
        helper.method_46226(CopperGolemConstruction.canSpawn(
                helper.method_35943(), helper.method_36052(base.method_10084())) == enabled,
            "pumpkin construction gate disagreed with forced feature state");
        helper.method_46226(CopperGolemSpawnEggItem.enabled() == enabled,
            "spawn-egg acquisition gate disagreed with forced feature state");

        // Added to the level because the shears and empty-hand steps drop item entities, which
        // itemCount counts in the level.
        CopperGolem golem = createGolem(helper, PRIMARY.method_10069(2, 0, 0), true);
        class_1297 createdIronGolem = class_1299.field_6147.method_5883(helper.method_35943());
        helper.method_46226(createdIronGolem instanceof class_1439,
            "vanilla iron golem type could not be constructed");
        class_1439 ironGolem = (class_1439) createdIronGolem;
        // The iron golem stands one block along x from the copper golem and must be accepted by
        // method_8649 before its goal is fetched.
        ironGolem.method_5808(golem.method_23317() + 1.0D, golem.method_23318(), golem.method_23321(),
            0.0F, 0.0F);
        helper.method_46226(helper.method_35943().method_8649(ironGolem),
            "could not add the iron golem used for real flower-goal coverage");
        helper.method_46226(ironGolem instanceof CopperGolemFlowerGoalAccess,
            "iron-golem mixin did not expose its replacement flower goal");
        CopperGolemOfferFlowerGoal flowerGoal =
            ((CopperGolemFlowerGoalAccess) ironGolem).brecherBackport$copperGolemFlowerGoal();
        helper.method_46226(flowerGoal != null,
            "iron-golem mixin did not replace the priority-five OfferFlowerGoal");
        // The goal is prepared as a finished delivery to this golem, then method_6270 is called on
        // it. The antenna must hold field_8880 only when the feature is enabled.
        flowerGoal.prepareCompletedDeliveryForGameTest(golem);
        flowerGoal.method_6270();
        helper.method_46226(golem.getAntennaItem().method_31574(class_1802.field_8880) == enabled,
            "real iron-golem flower delivery did not follow the forced feature state");

        // Gives the antenna field_8880 explicitly, so the shears step starts from the same state
        // whether or not the flower delivery set it.
        golem.setAntennaItem(class_1802.field_8880.method_7854());
        class_1657 shearer = helper.method_36021(class_1934.field_9215);
        shearer.method_29495(golem.method_19538());
        shearer.method_6122(
            class_1268.field_5808, class_1802.field_8868.method_7854());
        golem.method_5688(shearer, class_1268.field_5808);
        // Enabled: the antenna is cleared, the shears take 1 damage and one antenna item entity
        // appears. Disabled: all three stay at their starting values.
        helper.method_46226(golem.getAntennaItem().method_7960() == enabled,
            "real shears interaction did not gate antenna removal");
        helper.method_46226(shearer.method_6047().method_7919() == (enabled ? 1 : 0),
            "real shears interaction did not gate tool durability damage");
        helper.method_46226(itemCount(helper, class_1802.field_8880) == (enabled ? 1 : 0),
            "real shears interaction did not gate the antenna drop");

        // The golem is given 3 diamonds, then a player with an empty main hand interacts. In both
        // feature states the hand must end empty and 3 diamonds must lie in the level.
        golem.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 3));
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_29495(golem.method_19538());
        golem.method_5688(player, class_1268.field_5808);
        helper.method_46226(golem.method_6047().method_7960(),
            "empty-hand recovery left the carried item trapped while enabled="
                + enabled);
        helper.method_46226(itemCount(helper, class_1802.field_8477) == 3,
            "empty-hand recovery did not preserve all three carried diamonds");
        // Dispenser fixture at relative (1,2,7) facing field_11034, with dispenseTarget the block
        // one step along x. A field_10340 block sits below that target, and field_10002 is placed
        // above the dispenser.
        class_2338 dispenserPos = new class_2338(1, 2, 7);
        helper.method_35984(dispenserPos.method_10074().method_10078(), class_2246.field_10340);
        helper.method_35986(dispenserPos,
            class_2246.field_10200.method_9564().method_11657(
                class_2315.field_10918, class_2350.field_11034));
        class_2586 dispenserEntity = helper.method_36014(dispenserPos);
        helper.method_46226(dispenserEntity instanceof class_2601,
            "real dispenser did not create its block entity");
        class_2601 dispenser = (class_2601) dispenserEntity;
        // Loads two eggs. Enabled expects one used and one left, with exactly one live golem in
        // the box one block around the target. Disabled expects both eggs left and no golem.
        dispenser.method_5447(0, new class_1799(CopperGolemContent.SPAWN_EGG.get(), 2));
        class_2338 dispenseTarget = helper.method_36052(dispenserPos.method_10078());
        helper.method_35984(dispenserPos.method_10084(), class_2246.field_10002);
        helper.method_36003(6, () -> {
            helper.method_46226(
                dispenser.method_5438(0).method_7947() == (enabled ? 1 : 2),
                "spawn-egg dispenser consumption disagreed with forced feature state");
            int dispensedGolems = helper.method_35943().method_8390(
                CopperGolem.class, new class_238(dispenseTarget).method_1014(1.0D),
                class_1297::method_5805).size();
            helper.method_46226(
                dispensedGolems == (enabled ? 1 : 0),
                "spawn-egg dispenser entity creation disagreed with forced feature state");
            helper.method_36036();
        });
    }

    /**
     * Builds three construction patterns, one per copper source block, each with its own layout:
     * index 0 puts the pumpkin above the copper block, index 1 one block toward -x of it, index 2
     * one block below it. For each, canSpawn is checked at the pumpkin position before the pumpkin
     * exists, then field_10147 is placed with that index's facing. Enabled runs expect the copper
     * block to become the matching copper chest with that facing, and a golem at the pumpkin with
     * the matching weather. Disabled runs expect both blocks unchanged.
     */
    private static void construction(class_4516 helper) {
        boolean enabled = CopperGolem.featureEnabled();
        List<class_2248> sources = List.of(
            class_2246.field_27119, class_2246.field_27117, class_2246.field_27135
        );
        List<class_2248> expectedChests = List.of(
            ModContent.COPPER_CHEST.get(),
            ModContent.WEATHERED_COPPER_CHEST.get(),
            ModContent.WAXED_EXPOSED_COPPER_CHEST.get()
        );
        // The lists run in parallel by index: field_27119 pairs with COPPER_CHEST and field_28704,
        // field_27117 with WEATHERED_COPPER_CHEST and field_28706, and field_27135 with
        // WAXED_EXPOSED_COPPER_CHEST and field_28705.
        List<class_5955.class_5811> expectedWeather = List.of(
            class_5955.class_5811.field_28704,
            class_5955.class_5811.field_28706,
            class_5955.class_5811.field_28705
        );
        List<class_2350> facings = List.of(
            class_2350.field_11043, class_2350.field_11034, class_2350.field_11035
        );
        List<class_2338> pumpkins = List.of(
            new class_2338(1, 2, 2), new class_2338(3, 1, 2),
            new class_2338(6, 1, 2)
        );
        List<class_2338> copperBlocks = List.of(
            new class_2338(1, 1, 2), new class_2338(4, 1, 2),
            new class_2338(6, 2, 2)
        );
        for (int index = 0; index < sources.size(); index++) {
            class_2338 base = copperBlocks.get(index);
            class_2338 pumpkin = pumpkins.get(index);
            helper.method_35984(base, sources.get(index));
            helper.method_46226(CopperGolemConstruction.canSpawn(
                    helper.method_35943(), helper.method_36052(pumpkin)) == enabled,
                "dispenser precheck missed construction orientation " + index);
            helper.method_35986(pumpkin, class_2246.field_10147.method_9564()
                .method_11657(class_2281.field_10768, facings.get(index)));
            if (enabled) {
                class_2680 chest = helper.method_35980(base);
                helper.method_46226(chest.method_27852(expectedChests.get(index))
                        && chest.method_11654(class_2281.field_10768) == facings.get(index),
                    "constructed chest did not inherit copper family and pumpkin facing");
                // golemAt searches a box one block around the pumpkin's absolute position and
                // returns null when no live golem is there, which fails the check.
                CopperGolem golem = golemAt(helper, helper.method_36052(pumpkin));
                helper.method_46226(golem != null && golem.getWeatherState()
                        == expectedWeather.get(index),
                    "constructed golem did not inherit source weather at index " + index);
            } else {
                helper.method_46226(helper.method_35980(base).method_27852(sources.get(index))
                        && helper.method_35980(pumpkin).method_27852(class_2246.field_10147),
                    "disabled construction consumed or changed its source pattern");
            }
        }
        // After all three patterns, the test bounds must hold exactly 3 live golems when enabled
        // and none when disabled, so an extra or lost construction shows up.
        int golemCount = golems(helper).size();
        helper.method_46226(golemCount == (enabled ? sources.size() : 0),
            "construction created " + golemCount
                + " copper golems inside the 8x8 fixture");
        helper.method_36036();
    }

    /**
     * Moves diamonds from a copper chest at x=1 to a vanilla chest at x=5 over an 8 by 5 floor.
     * Before the golem works, the enabled branch checks opener counting on the destination. A
     * player opening gives 1, CopperGolemAi.openContainer adds the golem for 2, and
     * closeOpenedContainer must bring it back to 1 instead of dropping the player's opener. After
     * the player closes, the check given to method_36018 expects 4 diamonds left, 16 delivered and
     * an empty hand. The disabled branch waits 180 ticks and expects all 20 still in the source.
     */
    private static void transport(class_4516 helper) {
        boolean enabled = CopperGolem.featureEnabled();
        makeFloor(helper, 0, 7, 0, 4);
        class_2338 sourcePos = new class_2338(1, 1, 2);
        class_2338 destinationPos = new class_2338(5, 1, 2);
        helper.method_35984(sourcePos, ModContent.COPPER_CHEST.get());
        helper.method_35984(destinationPos, class_2246.field_10034);
        class_1263 source = container(helper, sourcePos);
        class_1263 destination = container(helper, destinationPos);
        source.method_5447(0, new class_1799(class_1802.field_8477, 20));
        source.method_5431();
        CopperGolem golem = createGolem(helper, new class_2338(2, 1, 2), true);
        // Removes the transport cooldown memory before the golem starts, so a cooldown does not
        // hold up the first cycle.
        golem.method_18868().method_18875(CopperGolemBrainContent.transportItemsCooldownTicks());
        if (enabled) {
            class_2595 vanillaChest = (class_2595) helper.method_36014(destinationPos);
            class_1657 opener = helper.method_36021(class_1934.field_9215);
            vanillaChest.method_5435(opener);
            helper.method_46226(class_2595.method_11048(helper.method_35943(),
                    helper.method_36052(destinationPos)) == 1,
                "player did not enter the vanilla chest opener count");
            CopperGolemAi.openContainer(golem, new TransportItemTarget(
                helper.method_36052(destinationPos), vanillaChest, vanillaChest.method_11010()));
            helper.method_46226(class_2595.method_11048(helper.method_35943(),
                    helper.method_36052(destinationPos)) == 2,
                "golem did not join the vanilla chest opener count");
            CopperGolemAi.closeOpenedContainer(golem);
            helper.method_46226(class_2595.method_11048(helper.method_35943(),
                    helper.method_36052(destinationPos)) == 1,
                "golem close discarded the player's vanilla chest opener");
            vanillaChest.method_5432(opener);
            helper.method_36018(() -> {
                int sourceCount = count(source, class_1802.field_8477);
                int destinationCount = count(destination, class_1802.field_8477);
                helper.method_46226(sourceCount == 4 && destinationCount == 16
                        && golem.method_6047().method_7960(),
                    "first transport cycle was source=" + sourceCount + ", destination="
                        + destinationCount + ", carried=" + golem.method_6047());
            });
        } else {
            helper.method_36003(180, () -> {
                helper.method_46226(count(source, class_1802.field_8477) == 20
                        && count(destination, class_1802.field_8477) == 0
                        && golem.method_6047().method_7960(),
                    "disabled Brain moved items between copper and vanilla chests");
                helper.method_36036();
            });
        }
    }

    /**
     * Two golems exercise the failure paths side by side. noItem has an empty hand and only an
     * empty copper chest to take from. full carries 16 diamonds and has only a vanilla chest with
     * every slot at 64 to put them in. Both start with method_5977(true). One tick later, foreign
     * chests near each are marked unreachable, the cooldown memories are removed and
     * method_5977(false) is set, so their only targets are the two fixture chests. The invariants
     * then require that no item was created or moved.
     */
    private static void transportFailure(class_4516 helper) {
        boolean enabled = CopperGolem.featureEnabled();
        makeFloor(helper, 0, 7, 0, 4);
        class_2338 emptySourcePos = new class_2338(1, 1, 2);
        class_2338 fullDestinationPos = new class_2338(6, 1, 2);
        helper.method_35984(emptySourcePos, ModContent.COPPER_CHEST.get());
        helper.method_35984(fullDestinationPos, class_2246.field_10034);
        class_1263 source = container(helper, emptySourcePos);
        class_1263 destination = container(helper, fullDestinationPos);
        // Filling every slot with 64 leaves no room for the full golem's 16 diamonds; the
        // destination total must stay at slots times 64.
        for (int slot = 0; slot < destination.method_5439(); slot++) {
            destination.method_5447(slot, new class_1799(class_1802.field_8477, 64));
        }
        destination.method_5431();

        CopperGolem noItem = createGolem(helper, new class_2338(2, 1, 2), true);
        CopperGolem full = createGolem(helper, new class_2338(5, 1, 2), true);
        noItem.method_5977(true);
        full.method_5977(true);
        full.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 16));
        // Absolute positions, because excludeForeignTransportTargets compares them with block
        // entity positions read from the level's chunks.
        Set<class_2338> localTargets = Set.of(
            helper.method_36052(emptySourcePos), helper.method_36052(fullDestinationPos));
        helper.method_36003(1, () -> {
            excludeForeignTransportTargets(noItem, localTargets);
            excludeForeignTransportTargets(full, localTargets);
            noItem.method_18868().method_18875(CopperGolemBrainContent.transportItemsCooldownTicks());
            full.method_18868().method_18875(CopperGolemBrainContent.transportItemsCooldownTicks());
            noItem.method_5977(false);
            full.method_5977(false);
        });
        Runnable invariants = () -> {
            helper.method_46226(source.method_5442() && noItem.method_6047().method_7960(),
                "no-item source manufactured or transferred an item");
            int destinationCount = count(destination, class_1802.field_8477);
            int carriedCount = full.method_6047().method_7947();
            helper.method_46226(destinationCount == destination.method_5439() * 64
                    && full.method_6047().method_31574(class_1802.field_8477)
                    && carriedCount == 16,
                "full destination/carried counts were " + destinationCount + "/" + carriedCount
                    + " instead of " + destination.method_5439() * 64 + "/16");
        };
        // Enabled: the check given to method_36018 requires the invariants plus the cooldown
        // memory on both golems, the state the failure paths end in.
        if (enabled) {
            helper.method_36018(() -> {
                invariants.run();
                helper.method_46226(
                    noItem.method_18868().method_18896(
                        CopperGolemBrainContent.transportItemsCooldownTicks())
                        && full.method_18868().method_18896(
                        CopperGolemBrainContent.transportItemsCooldownTicks()),
                    "enabled failure paths did not end in the terminal idle cooldown");
            });
        } else {
            // Disabled: after 160 ticks neither golem may carry the cooldown memory, since that
            // would show that a failure path ran.
            helper.method_36003(160, () -> {
                invariants.run();
                helper.method_46226(
                    !noItem.method_18868().method_18896(
                        CopperGolemBrainContent.transportItemsCooldownTicks())
                        && !full.method_18868().method_18896(
                        CopperGolemBrainContent.transportItemsCooldownTicks()),
                    "disabled Brain unexpectedly executed a transport failure path");
                helper.method_36036();
            });
        }
    }

    /**
     * Drives one golem through each weathering input in turn and checks each against the forced
     * feature state. Setting the deadline to the current game time makes weathering due, and
     * runWeatheringForGameTest then moves field_28704 to field_28705 when enabled. Next, honeycomb
     * sets the deadline to -2 and uses one of the two items. An axe then sets it to -1. An axe on
     * a field_28706 golem with deadline -1 scrapes it to field_28705, and lightning on field_28706
     * also gives field_28705. When disabled, no step changes weather or held stack, and the
     * deadline stays at now until it is set explicitly.
     */
    private static void weathering(class_4516 helper) {
        boolean enabled = CopperGolem.featureEnabled();
        CopperGolem golem = createGolem(helper, PRIMARY, true);
        long now = helper.method_35943().method_8510();
        golem.setWeatherState(class_5955.class_5811.field_28704);
        golem.setWeatheringDeadlineForGameTest(now);
        helper.method_46226(golem.weatheringDeadlineForGameTest() <= now,
            "weathering deadline was not due before the deterministic tick");
        golem.runWeatheringForGameTest(helper.method_35943(), now);
        helper.method_46226(golem.getWeatherState() == (enabled
                ? class_5955.class_5811.field_28705 : class_5955.class_5811.field_28704),
            "due weathering did not follow the forced feature state");

        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_29495(golem.method_19538());
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_20414, 2));
        golem.method_5688(player, class_1268.field_5808);
        helper.method_46226(golem.weatheringDeadlineForGameTest()
                == (enabled ? -2L : now),
            "honeycomb wax gate did not follow the forced feature state");
        helper.method_46226(player.method_6047().method_7947() == (enabled ? 1 : 2),
            "honeycomb consumption did not follow the forced feature state");

        player.method_6122(class_1268.field_5808, class_1802.field_8475.method_7854());
        golem.method_5688(player, class_1268.field_5808);
        helper.method_46226(golem.weatheringDeadlineForGameTest() == (enabled ? -1L : now),
            "axe unwax gate did not follow the forced feature state");
        // Resets to field_28706 with deadline -1, so the next axe use tests scraping rather than
        // unwaxing; a new axe is put in hand first.
        golem.setWeatherState(class_5955.class_5811.field_28706);
        golem.setWeatheringDeadlineForGameTest(-1L);
        player.method_6122(class_1268.field_5808, class_1802.field_8475.method_7854());
        golem.method_5688(player, class_1268.field_5808);
        helper.method_46226(golem.getWeatherState() == (enabled
                ? class_5955.class_5811.field_28705 : class_5955.class_5811.field_28706),
            "axe scrape gate did not follow the forced feature state");

        // Weather is reset because the scrape step changed it when enabled. Lightning is applied
        // through method_5800 with a constructed but unspawned entity.
        golem.setWeatherState(class_5955.class_5811.field_28706);
        class_1297 lightningEntity = class_1299.field_6112.method_5883(helper.method_35943());
        helper.method_46226(lightningEntity instanceof class_1538,
            "vanilla lightning entity could not be constructed");
        golem.method_5800(helper.method_35943(), (class_1538) lightningEntity);
        helper.method_46226(golem.getWeatherState() == (enabled
                ? class_5955.class_5811.field_28705 : class_5955.class_5811.field_28706),
            "lightning weather reversal did not follow the forced feature state");
        helper.method_36036();
    }

    /**
     * Saves a fully populated detached golem and loads it into a second detached golem. Weather,
     * deadline 531_274, antenna, the 16 carried diamonds, both brain position sets and the custom
     * name must persist. State DROPPING_ITEM and the opened chest position must come back as IDLE
     * and null. The loaded golem is then added to the level and hit with generic damage equal to
     * its health plus 1. It must die and drop exactly 16 diamonds and one antenna item.
     */
    private static void persistence(class_4516 helper) {
        CopperGolem original = createGolem(helper, PRIMARY, false);
        // Brain positions pair the level's dimension key with absolute block positions, and the
        // reloaded sets are compared with equals against one-element sets.
        class_4208 visited = new class_4208(
            helper.method_35943().method_27983(), helper.method_36052(PRIMARY.method_10069(2, 0, 0)));
        class_4208 unreachable = new class_4208(
            helper.method_35943().method_27983(), helper.method_36052(PRIMARY.method_10069(3, 0, 0)));
        original.setWeatherState(class_5955.class_5811.field_28706);
        original.setWeatheringDeadlineForGameTest(531_274L);
        original.setAntennaItem(class_1802.field_8880.method_7854());
        original.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 16));
        original.setState(CopperGolemState.DROPPING_ITEM);
        original.setOpenedChestPos(helper.method_36052(PRIMARY.method_10069(1, 0, 0)));
        original.method_5665(class_2561.method_43470("Persisted Patina"));
        original.method_18868().method_18878(
            CopperGolemBrainContent.visitedBlockPositions(), Set.of(visited));
        original.method_18868().method_18878(
            CopperGolemBrainContent.unreachableTransportBlockPositions(), Set.of(unreachable));
        class_2487 saved = new class_2487();
        original.method_5647(saved);

        CopperGolem loaded = createGolem(helper, PRIMARY.method_10069(1, 0, 0), false);
        loaded.method_5651(saved);
        helper.method_46226(loaded.getWeatherState() == class_5955.class_5811.field_28706
                && loaded.weatheringDeadlineForGameTest() == 531_274L,
            "save/reload lost weather stage or deadline");
        helper.method_46226(loaded.getAntennaItem().method_31574(class_1802.field_8880)
                && loaded.method_6047().method_31574(class_1802.field_8477)
                && loaded.method_6047().method_7947() == 16,
            "save/reload lost antenna or carried inventory");
        helper.method_46226(loaded.method_18868().method_18904(
                    CopperGolemBrainContent.visitedBlockPositions()).orElse(Set.of()).equals(Set.of(visited))
                && loaded.method_18868().method_18904(
                    CopperGolemBrainContent.unreachableTransportBlockPositions())
                    .orElse(Set.of()).equals(Set.of(unreachable)),
            "save/reload lost one or both persisted Brain position sets");
        helper.method_46226(loaded.getState() == CopperGolemState.IDLE
                && loaded.getOpenedChestPos() == null,
            "save/reload retained transient action or opened-container state");
        helper.method_46226(class_2561.method_43470("Persisted Patina").equals(loaded.method_5797()),
            "save/reload lost the custom name");
        helper.method_46226(helper.method_35943().method_8649(loaded),
            "could not add the reloaded golem for ordinary-death recovery coverage");
        // Damage is health + 1, so this single hit exceeds the remaining health.
        loaded.method_5643(helper.method_35943().method_48963().method_48830(), loaded.method_6032() + 1.0F);
        helper.method_46226(!loaded.method_5805(), "ordinary generic damage did not kill the reloaded copper golem");
        helper.method_46226(itemCount(helper, class_1802.field_8477) == 16
                && itemCount(helper, class_1802.field_8880) == 1,
            "ordinary death did not recover the persisted main hand and antenna exactly");
        helper.method_36036();
    }

    /**
     * Converts a named, leashed field_28707 golem holding an antenna and 3 diamonds into a statue,
     * and back. Enabled: conversion yields OXIDIZED_COPPER_GOLEM_STATUE holding the name, and the
     * antenna, the diamonds and the leash drop as items. The block is then swapped to
     * COPPER_GOLEM_STATUE with the same FACING and POSE. An axe use by a player must remove it and
     * revive a live golem with weather field_28704, the name, and all three rotations equal to the
     * statue's facing. Disabled: conversion returns false and changes nothing, and an axe on a
     * hand-placed statue must not add a second golem.
     */
    private static void statueLifecycle(class_4516 helper) {
        boolean enabled = CopperGolem.featureEnabled();
        class_2338 entityPos = PRIMARY;
        class_2338 absolute = helper.method_36052(entityPos);
        class_2561 name = class_2561.method_43470("Verdigris");
        CopperGolem golem = createGolem(helper, entityPos, true);
        golem.setWeatherState(class_5955.class_5811.field_28707);
        // Sets the yaw from field_11034. The revival check compares against the yaw derived from
        // the statue's FACING, not against this value directly.
        golem.method_36456(class_2350.field_11034.method_10144());
        golem.method_5665(name);
        golem.setAntennaItem(class_1802.field_8880.method_7854());
        golem.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8477, 3));
        class_1657 leashHolder = helper.method_36021(class_1934.field_9215);
        leashHolder.method_29495(golem.method_19538());
        golem.method_60964(leashHolder, true);
        helper.method_46226(golem.method_60953(), "statue conversion precondition did not attach the leash");
        // The leash is only counted as a drop when the level's field_19393 rule is on, so that
        // rule is checked before conversion.
        helper.method_46226(helper.method_35943().method_8450()
                .method_8355(class_1928.field_19393),
            "statue leash-drop coverage requires doEntityDrops=true");

        boolean converted = golem.convertToStatueForGameTest(helper.method_35943());
        helper.method_46226(converted == enabled,
            "forced eligible statue conversion disagreed with feature state");
        if (enabled) {
            class_2680 statue = helper.method_35980(entityPos);
            helper.method_46226(statue.method_27852(CopperGolemStatueContent
                    .OXIDIZED_COPPER_GOLEM_STATUE.get()),
                "oxidized golem did not become the matching oxidized statue");
            float expectedYRot = statue.method_11654(CopperGolemStatueBlock.FACING)
                .method_10144();
            class_2586 blockEntity = helper.method_35943().method_8321(absolute);
            helper.method_46226(blockEntity instanceof CopperGolemStatueBlockEntity
                    && name.equals(((CopperGolemStatueBlockEntity) blockEntity).customName()),
                "statue conversion lost its custom name");
            helper.method_46226(itemCount(helper, class_1802.field_8880) == 1
                    && itemCount(helper, class_1802.field_8477) == 3
                    && itemCount(helper, class_1802.field_8719) == 1
                    && !golem.method_60953(),
                "statue conversion did not recover antenna, carried stack, and leash");

            class_2680 unaffected = CopperGolemStatueContent.COPPER_GOLEM_STATUE.get()
                .method_9564()
                .method_11657(CopperGolemStatueBlock.FACING,
                    statue.method_11654(CopperGolemStatueBlock.FACING))
                .method_11657(CopperGolemStatueBlock.POSE,
                    statue.method_11654(CopperGolemStatueBlock.POSE));
            // Swaps the block state in place with flag 3. The next check requires the position to
            // still hold a statue block entity with the name, so identity must survive the swap.
            helper.method_35943().method_8652(absolute, unaffected, 3);
            helper.method_46226(helper.method_35943().method_8321(absolute)
                        instanceof CopperGolemStatueBlockEntity unaffectedEntity
                    && name.equals(unaffectedEntity.customName()),
                "oxidized-to-unaffected test transition lost statue identity or name");
            class_1657 player = helper.method_36021(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, class_1802.field_8475.method_7854());
            helper.method_36034(entityPos, player);
            helper.method_46226(helper.method_35980(entityPos)
                    .method_27852(class_2246.field_10124),
                "real unaffected-statue axe interaction did not remove the statue");
            // Takes the first live copper golem in the test bounds as the revived golem; null
            // fails the check below.
            CopperGolem revivedGolem = golems(helper).stream()
                .filter(class_1297::method_5805).findFirst().orElse(null);
            helper.method_46226(revivedGolem != null
                    && revivedGolem.getWeatherState() == class_5955.class_5811.field_28704
                    && name.equals(revivedGolem.method_5797())
                    && revivedGolem.method_36454() == expectedYRot
                    && revivedGolem.method_5791() == expectedYRot
                    && revivedGolem.field_6283 == expectedYRot,
                "revived golem lost statue weather, name, or body/head facing");
        } else {
            // With the feature off, the original golem must still be alive, its position must pass
            // method_26215, and no antenna or diamond items may have dropped.
            helper.method_46226(golem.method_5805()
                    && helper.method_35980(entityPos).method_26215()
                    && itemCount(helper, class_1802.field_8880) == 0
                    && itemCount(helper, class_1802.field_8477) == 0,
                "disabled conversion changed the entity, world, or carried state");
            // Places a statue three blocks along x and fills it with createStatue(name). The axe
            // must leave it in place and keep the original as the only live golem.
            class_2338 statuePos = entityPos.method_10069(3, 0, 0);
            helper.method_35984(statuePos, CopperGolemStatueContent.COPPER_GOLEM_STATUE.get());
            class_2586 blockEntity = helper.method_35943().method_8321(helper.method_36052(statuePos));
            helper.method_46226(blockEntity instanceof CopperGolemStatueBlockEntity,
                "disabled revival setup did not create a statue block entity");
            ((CopperGolemStatueBlockEntity) blockEntity).createStatue(name);
            class_1657 player = helper.method_36021(class_1934.field_9215);
            player.method_6122(class_1268.field_5808, class_1802.field_8475.method_7854());
            helper.method_36034(statuePos, player);
            helper.method_46226(helper.method_35980(statuePos)
                        .method_27852(CopperGolemStatueContent.COPPER_GOLEM_STATUE.get())
                    && golems(helper).size() == 1,
                "disabled real axe/statue callback path revived a second golem");
        }
        helper.method_36036();
    }

    /**
     * Creates a golem from the registered entity type and centres it on the block at relative
     * (x+0.5, y, z+0.5) with zero rotation. With addToLevel false the golem exists only as an
     * object, which the save/load and probe tests rely on. With addToLevel true, a refused add is
     * reported through method_35995. A non-golem result is reported the same way, and null is
     * returned only if that call returns.
     */
    private static CopperGolem createGolem(
        class_4516 helper,
        class_2338 relative,
        boolean addToLevel
    ) {
        class_1297 created = CopperGolemContent.ENTITY_TYPE.get().method_5883(helper.method_35943());
        if (created instanceof CopperGolem golem) {
            class_2338 absolute = helper.method_36052(relative);
            golem.method_5808(absolute.method_10263() + 0.5D, absolute.method_10264(),
                absolute.method_10260() + 0.5D, 0.0F, 0.0F);
            if (addToLevel && !helper.method_35943().method_8649(golem)) {
                helper.method_35995("could not add copper golem to the GameTest world");
            }
            return golem;
        }
        helper.method_35995("registered copper golem type returned " + created);
        return null;
    }

    /**
     * Returns the first live copper golem inside the box around absolute grown by 1 in every
     * direction, or null when there is none.
     */
    private static CopperGolem golemAt(class_4516 helper, class_2338 absolute) {
        return helper.method_35943().method_8390(
            CopperGolem.class, new class_238(absolute).method_1014(1.0D), class_1297::method_5805)
            .stream().findFirst().orElse(null);
    }

    /**
     * All live copper golems inside method_36051's box. Used for whole-fixture counts and for
     * finding the revived golem.
     */
    private static List<CopperGolem> golems(class_4516 helper) {
        return helper.method_35943().method_8390(
            CopperGolem.class, helper.method_36051(), class_1297::method_5805);
    }

    // Marks every chest near the golem outside this test's fixture as unreachable.
    private static void excludeForeignTransportTargets(
        CopperGolem golem,
        Set<class_2338> localTargets
    ) {
        // Scans chunks within radius 3 of the golem's chunk and collects every class_2595 inside a
        // box grown by 32, 8 and 32 from the golem's block position, skipping the fixture's own
        // chests. These are the same 32 and 8 that TransportProbe passes to its super constructor.
        Set<class_4208> foreign = new HashSet<>();
        class_238 searchArea = new class_238(golem.method_24515()).method_1009(32.0D, 8.0D, 32.0D);
        for (class_1923 chunkPos : class_1923.method_19280(new class_1923(golem.method_24515()), 3).toList()) {
            class_2818 chunk = golem.method_37908().method_8398()
                .method_21730(chunkPos.field_9181, chunkPos.field_9180);
            // A null chunk from method_21730 is skipped rather than loaded.
            if (chunk == null) {
                continue;
            }
            for (class_2586 blockEntity : chunk.method_12214().values()) {
                class_2338 pos = blockEntity.method_11016();
                if (blockEntity instanceof class_2595 && searchArea.method_1008(
                    pos.method_10263(), pos.method_10264(), pos.method_10260())
                    && !localTargets.contains(pos)) {
                    // Positions are stored with the golem's dimension key to match the memory's
                    // position type.
                    foreign.add(new class_4208(golem.method_37908().method_27983(), pos));
                }
            }
        }
        // The memory is set only when something was found, so an empty scan leaves any existing
        // value alone. When it is set, it replaces the current set rather than adding to it.
        if (!foreign.isEmpty()) {
            golem.method_18868().method_18878(
                CopperGolemBrainContent.unreachableTransportBlockPositions(), foreign);
        }
    }

    /**
     * Resolves the block entity at a relative position as a container. A missing or non-container
     * entity is reported through method_35995, and null is returned only if that call returns.
     */
    private static class_1263 container(class_4516 helper, class_2338 relative) {
        class_2586 blockEntity = helper.method_35943().method_8321(helper.method_36052(relative));
        if (blockEntity instanceof class_1263 result) {
            return result;
        }
        helper.method_35995("expected container block entity at "
            + relative + ", found " + blockEntity);
        return null;
    }

    /**
     * Sums the counts of every slot holding the item; an empty container gives 0.
     */
    private static int count(class_1263 container, class_1792 item) {
        int total = 0;
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (stack.method_31574(item)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    /**
     * Totals stack sizes, not entity counts, of live item entities in the test bounds. For
     * example, drops of 2 and 1 diamonds give 3.
     */
    private static int itemCount(class_4516 helper, class_1792 item) {
        return helper.method_35943().method_8390(
            class_1542.class, helper.method_36051(),
            entity -> entity.method_5805() && entity.method_6983().method_31574(item)).stream()
            .mapToInt(entity -> entity.method_6983().method_7947()).sum();
    }

    /**
     * Inclusive bounds at y=0: makeFloor(helper, 0, 7, 0, 4) places 8 by 5 = 40 field_10360
     * blocks.
     */
    private static void makeFloor(class_4516 helper, int fromX, int toX, int fromZ, int toZ) {
        for (int x = fromX; x <= toX; x++) {
            for (int z = fromZ; z <= toZ; z++) {
                helper.method_35984(new class_2338(x, 0, z), class_2246.field_10360);
            }
        }
    }
}
