/*
 * Builds two game tests that drive real squid, glow squid and dolphin entities through baby
 * sizing, save and load, aging ticks, feeding and a boat boundary. One test runs with the baby
 * aquatic feature on and the other with it off. Each check compares against an outcome chosen by
 * expectedEnabled, so the inert run confirms that the gated paths fall back to unmodified
 * behavior. Mobs are spawned at separate positions and configured through AquaticBabyCarrier
 * casts.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1433;
import net.minecraft.class_1477;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_4050;
import net.minecraft.class_4516;
import net.minecraft.class_9064;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class AquaticBabyGameTestLogic {
    static final String ACTIVE_TEST = "baby_aquatic_mobs_active";
    static final String INERT_TEST = "baby_aquatic_mobs_inert";

    private AquaticBabyGameTestLogic() {
    }

    /**
     * Pairs the active and inert tests, whose names match those listed in AquaticBabyRegistrar's
     * gate contract.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(descriptor(ACTIVE_TEST, true), descriptor(INERT_TEST, false));
    }

    /**
     * Both expectedEnabled and its negation go into the descriptor, and the body runs lifecycle
     * with the same flag so each check knows which outcome to expect.
     */
    private static GameTestDescriptor descriptor(String name, boolean expectedEnabled) {
        return new GameTestDescriptor(AquaticBabyRegistrar.FEATURE, name, GatePolicy.ACTIVE_MECHANICS,
                40, expectedEnabled, !expectedEnabled,
                helper -> lifecycle(helper, expectedEnabled));
    }

    private static void lifecycle(class_4516 helper, boolean expectedEnabled) {
        // Guards the premise: if the harness forced the wrong feature state, every expectation
        // below would be inverted.
        helper.method_46226(CommonInit.features().isEnabled(AquaticBabyRegistrar.FEATURE)
                == expectedEnabled,
                "aquatic baby test ran under the wrong forced feature state");

        class_1477 squid = create(helper, class_1299.field_6114, new class_2338(1, 2, 1));
        class_1477 glowSquid = create(helper, class_1299.field_28402, new class_2338(2, 2, 1));
        class_1433 dolphin = create(helper, class_1299.field_6087, new class_2338(3, 2, 1));
        // assertBabyState also sets each mob's age to BABY_START_AGE, and the dolphin save, load
        // and tick checks below build on that value.
        assertBabyState(helper, squid, expectedEnabled, "squid");
        assertBabyState(helper, glowSquid, expectedEnabled, "glow squid");
        assertBabyState(helper, dolphin, expectedEnabled, "dolphin");

        // Backport-owned baby behavior cannot silently rely on the vanilla adult attack goal.
        AquaticBabyCarrier dolphinAge = carrier(helper, dolphin);
        // With the feature off this check passes unconditionally; with it on, the baby dolphin's
        // method_18395 against the squid must return false.
        helper.method_46226(!expectedEnabled || !dolphin.method_18395(squid),
                "enabled baby dolphin retained adult attack behavior");

        class_1433 setBabyProbe = create(helper, class_1299.field_6087, new class_2338(4, 2, 1));
        // On a fresh dolphin, method_7217(true) must store BABY_START_AGE as the aquatic age when
        // enabled, while the disabled run leaves the default 0.
        setBabyProbe.method_7217(true);
        helper.method_46226(carrier(helper, setBabyProbe).brecherBackport$getAquaticAge()
                == (expectedEnabled ? AquaticBabyHooks.BABY_START_AGE : 0),
                "Mob.setBaby did not honor enabled interception versus disabled fall-through");

        class_2487 saved = new class_2487();
        // Saving is not gated: the dolphin still holds -24000 from assertBabyState, so both runs
        // expect that value under the root Age key and schema 1 in the brecher_backport payload.
        dolphin.method_5652(saved);
        helper.method_46226(saved.method_10550("Age") == AquaticBabyHooks.BABY_START_AGE,
                "aquatic age was not written to the terminal root field");
        helper.method_46226(VersionedTag.schemaOf(saved, "brecher_backport") == AquaticBabyPersistence.SCHEMA,
                "aquatic age save omitted its schema");

        class_1433 loaded = create(helper, class_1299.field_6087, new class_2338(5, 2, 1));
        // Loading into a fresh dolphin must restore -24000 in both runs, because load reads
        // whatever the tag holds.
        loaded.method_5749(saved);
        helper.method_46226(carrier(helper, loaded).brecherBackport$getAquaticAge()
                == AquaticBabyHooks.BABY_START_AGE,
                "baby dolphin age did not survive save/load");

        // Starting at -2 makes one tick observable: AquaticBabyHooks.tick moves it to -1 when
        // enabled, but returns early when disabled and leaves -2.
        dolphinAge.brecherBackport$setAquaticAge(-2);
        dolphin.method_6007();
        helper.method_46226(dolphinAge.brecherBackport$getAquaticAge() == (expectedEnabled ? -1 : -2),
                "real Mob.aiStep path did not gate aquatic aging");
        assertFeedingInteraction(helper, expectedEnabled);
        assertBoatBoundary(helper, expectedEnabled);
        helper.method_36036();
    }

    private static void assertFeedingInteraction(class_4516 helper, boolean expectedEnabled) {
        class_1433 dolphin = create(helper, class_1299.field_6087, new class_2338(6, 2, 1));
        AquaticBabyCarrier carrier = carrier(helper, dolphin);
        // An age of -1000 means 1000 ticks until adult. speedUpSecondsWhenFeeding(1000) gives 50
        // seconds times 0.1, which is 5 seconds, and ageUp adds that as 100 ticks. The enabled run
        // therefore expects age -900, forced age 100 and a fresh 40-tick timer.
        carrier.brecherBackport$setAquaticAge(-1_000);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // Starting with two items lets both runs check that exactly one is consumed, leaving a
        // count of 1.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8429, 2));
        class_1269 result = dolphin.method_5688(player, class_1268.field_5808);
        // Enabled feeding must return field_5812, while the disabled run must fall through to
        // field_21466.
        helper.method_46226(result == (expectedEnabled ? class_1269.field_5812 : class_1269.field_21466),
                "fish interaction did not preserve terminal success versus target fall-through");
        helper.method_46226(player.method_6047().method_7947() == 1,
                "fish interaction did not consume exactly one fish");
        helper.method_46226(carrier.brecherBackport$getAquaticAge()
                == (expectedEnabled ? -900 : -1_000),
                "fish interaction did not apply the terminal ten-percent growth rule");
        helper.method_46226(carrier.brecherBackport$getAquaticForcedAge()
                == (expectedEnabled ? 100 : 0),
                "fish interaction did not track forced growth");
        helper.method_46226(carrier.brecherBackport$getAquaticForcedAgeTimer()
                == (expectedEnabled ? 40 : 0),
                "fish interaction did not start the gated feedback timer");
        // method_6487 must stay false when the baby feeding path handled the fish, and must become
        // true when the vanilla path ran.
        helper.method_46226(dolphin.method_6487() != expectedEnabled,
                "baby feeding did not replace the adult treasure-fish flag");

        // One tick after feeding drops the timer from 40 to 39; in the disabled run the timer
        // never started and stays 0.
        dolphin.method_6007();
        helper.method_46226(carrier.brecherBackport$getAquaticForcedAgeTimer()
                == (expectedEnabled ? 39 : 0),
                "real Mob.aiStep path did not advance the forced-growth feedback timer");
    }

    private static void assertBoatBoundary(class_4516 helper, boolean expectedEnabled) {
        class_1433 dolphin = create(helper, class_1299.field_6087, new class_2338(7, 2, 1));
        AquaticBabyCarrier carrier = carrier(helper, dolphin);
        // Age -1 leaves the dolphin one tick from adulthood, so a single tick crosses the boundary
        // that ageBoundaryReached checks for.
        carrier.brecherBackport$setAquaticAge(-1);
        // This boat's method_49182 always returns false, so once the dolphin turns adult the
        // boundary condition finds it cannot stay aboard.
        class_1690 crampedBoat = new class_1690(class_1299.field_6121, helper.method_35943()) {
            @Override
            public boolean method_49182(class_1297 passenger) {
                return false;
            }

            public Object method_47827() {
                return super.method_47885();
            }
        };
        // Mounting must succeed first; otherwise the disabled run's still-riding check would prove
        // nothing.
        helper.method_46226(dolphin.method_5873(crampedBoat, true),
                "boat-boundary probe could not mount its deliberately cramped boat");
        dolphin.method_6007();
        helper.method_46226(carrier.brecherBackport$getAquaticAge() == (expectedEnabled ? 0 : -1),
                "boat-boundary probe did not cross adulthood only while enabled");
        // When enabled, age goes from -1 to 0 and triggers the dismount, so method_5765 is false.
        // When disabled, age stays -1 and the dolphin remains aboard.
        helper.method_46226(dolphin.method_5765() != expectedEnabled,
                "newly adult aquatic mob was not removed from an undersized boat");
    }

    /**
     * Stores a baby age, then checks effective baby state and dimensions. With the feature off the
     * expected sizes are the entity type's own, so a stored baby age alone must not shrink the
     * mob.
     */
    private static void assertBabyState(class_4516 helper, class_1309 entity, boolean expectedEnabled,
                                        String label) {
        AquaticBabyCarrier carrier = carrier(helper, entity);
        carrier.brecherBackport$setAquaticAge(AquaticBabyHooks.BABY_START_AGE);
        helper.method_46226(entity.method_6109() == expectedEnabled,
                label + " effective baby state did not honor the feature gate");

        boolean dolphin = entity instanceof class_1433;
        // Enabled values mirror BabyDimensionsHolder: squid and glow squid are 0.5 by 0.5 with eye
        // height 0.37, and the dolphin's eye height is 0.09375. The dolphin's 0.585 width and 0.39
        // height come from its type dimensions passed through method_18383(0.65F).
        float expectedWidth = expectedEnabled ? (dolphin ? 0.585F : 0.5F)
                : entity.method_5864().method_18386().comp_2185();
        float expectedHeight = expectedEnabled ? (dolphin ? 0.39F : 0.5F)
                : entity.method_5864().method_18386().comp_2186();
        float expectedEyeHeight = expectedEnabled ? (dolphin ? 0.09375F : 0.37F)
                : entity.method_5864().method_18386().comp_2187();
        assertClose(helper, entity.method_17681(), expectedWidth,
                label + " width did not use the terminal dimensions");
        assertClose(helper, entity.method_17682(), expectedHeight,
                label + " height did not use the terminal dimensions");
        assertClose(helper, entity.method_5751(), expectedEyeHeight,
                label + " eye height did not use the terminal dimensions");

        // The passenger attachment exists only on the baby dolphin dimensions, at y 0.3125, so
        // squid and disabled runs skip this check.
        if (expectedEnabled && dolphin) {
            double passengerY = entity.method_18377(class_4050.field_18076)
                    .comp_2188().method_55678(class_9064.field_47743, 0, 0.0F).field_1351;
            helper.method_46226(Math.abs(passengerY - 0.3125) < 0.001,
                    "dolphin passenger attachment did not use the terminal baby position");
        }
    }

    /**
     * Float sizes are compared within 0.001 rather than with ==, because scaled values such as
     * 0.585 carry rounding error.
     */
    private static void assertClose(class_4516 helper, float actual, float expected, String message) {
        helper.method_46226(Math.abs(actual - expected) < 0.001F,
                message + ": expected " + expected + ", got " + actual);
    }

    /**
     * Reports the entity type when the mob lacks AquaticBabyCarrier; the cast below would
     * otherwise throw ClassCastException.
     */
    private static AquaticBabyCarrier carrier(class_4516 helper, class_1309 entity) {
        helper.method_46226(entity instanceof AquaticBabyCarrier,
                entity.method_5864() + " is missing its aquatic age mixin");
        return (AquaticBabyCarrier) entity;
    }

    /**
     * method_5883 may return null, so the result is checked before it is positioned with
     * helper.method_36052 applied to the given block position.
     */
    private static <T extends class_1309> T create(class_4516 helper, class_1299<T> type, class_2338 position) {
        T entity = type.method_5883(helper.method_35943());
        helper.method_46226(entity != null, type + " did not create a test entity");
        entity.method_5725(helper.method_36052(position), 0.0F, 0.0F);
        return entity;
    }
}
