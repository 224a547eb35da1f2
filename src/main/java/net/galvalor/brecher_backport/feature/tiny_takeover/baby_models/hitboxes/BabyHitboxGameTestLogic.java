/*
 * Runs the baby_mob_hitboxes game tests: one descriptor with the feature on and one with it off,
 * both running verify. verify checks that each type in the BabyHitboxDimensions rule table gets
 * terminalBase dimensions as a baby when enabled and targetBase when disabled. It also checks that
 * adults keep their type defaults and that pose field_18078 matches between baby and adult.
 * Focused checks follow for scale-attribute composition, the goat's field_30095 pose, a polar bear
 * mid-stand, types the feature must leave alone, and camel passenger and leash points. All
 * expectations are read from the static tables in BabyHitboxDimensions.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.hitboxes;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1430;
import net.minecraft.class_1456;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_7689;
import net.minecraft.class_7923;
import net.minecraft.class_9064;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Active and inverse gameplay checks for every modelled baby dimension fact. */
final class BabyHitboxGameTestLogic {

    static final String ACTIVE_TEST = "baby_mob_hitboxes_active";
    static final String INERT_TEST = "baby_mob_hitboxes_inert";

    /**
     * Tolerance for dimension fields and attachment vectors; assertVec compares a squared distance
     * against its square.
     */
    private static final double EPSILON = 1.0e-6D;
    /**
     * Looser tolerance for riding and leash offsets, which pass through a world-position
     * subtraction and a yaw rotation.
     */
    private static final double ROTATED_OFFSET_EPSILON = 1.0e-5D;

    private BabyHitboxGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(ACTIVE_TEST, true),
            descriptor(INERT_TEST, false)
        );
    }

    /**
     * The enabled flag goes to the descriptor both as given and negated, and the closure passes it
     * to verify, so one flag sets both the run's configuration and its expectations.
     */
    private static GameTestDescriptor descriptor(String name, boolean enabled) {
        return new GameTestDescriptor(
            BabyHitboxRegistrar.FEATURE,
            name,
            GatePolicy.ACTIVE_MECHANICS,
            120,
            enabled,
            !enabled,
            helper -> verify(helper, enabled));
    }

    private static void verify(class_4516 helper, boolean enabled) {
        // Checked first, so a run under the wrong state fails with this message rather than with a
        // stream of dimension mismatches.
        helper.method_46226(
            CommonInit.features().isEnabled(BabyHitboxRegistrar.FEATURE) == enabled,
            "baby hitbox descriptor ran under the wrong forced feature state");

        for (class_1299<?> type : BabyHitboxDimensions.supportedTypes()) {
            class_1309 baby = create(helper, type);
            setBaby(baby);
            // Expected values come from the same tables resolveBase uses, so changing a rule moves
            // the test's expectation with it.
            class_4048 expected = enabled
                ? BabyHitboxDimensions.terminalBase(type, class_4050.field_18076)
                : BabyHitboxDimensions.targetBase(type, class_4050.field_18076);
            assertDimensions(helper, expected, baby.method_18377(class_4050.field_18076),
                type + " baby standing");

            class_1309 adult = create(helper, type);
            assertDimensions(helper, type.method_18386(), adult.method_18377(class_4050.field_18076),
                type + " adult standing");
            // Compared baby against adult rather than against a table, since resolveBase returns
            // the original for this pose.
            helper.method_46226(
                baby.method_18377(class_4050.field_18078).equals(adult.method_18377(class_4050.field_18078)),
                type + " baby changed the target sleeping dimensions");
        }

        verifyScaleComposition(helper, enabled);
        verifyGoatLongJump(helper, enabled);
        verifyPolarBearStanding(helper, enabled);
        verifyExcludedOwners(helper);
        verifyCamelAttachments(helper, enabled);
    }

    /**
     * Sets the cow's scale attribute base to 2 after making it a baby. The expected result is the
     * baby base scaled by 2, so the attribute scale multiplies the resolved base instead of being
     * replaced by it.
     */
    private static void verifyScaleComposition(class_4516 helper, boolean enabled) {
        class_1430 cow = (class_1430) create(helper, class_1299.field_6085);
        setBaby(cow);
        class_1324 scale = cow.method_5996(class_5134.field_47760);
        helper.method_46226(scale != null, "Cow is missing the vanilla scale attribute");
        scale.method_6192(2.0D);
        cow.method_18382();
        class_4048 base = enabled
            ? BabyHitboxDimensions.terminalBase(class_1299.field_6085, class_4050.field_18076)
            : BabyHitboxDimensions.targetBase(class_1299.field_6085, class_4050.field_18076);
        assertDimensions(helper, base.method_18383(2.0F), cow.method_18377(class_4050.field_18076),
            "Cow scale=2 composition");
    }

    private static void verifyGoatLongJump(class_4516 helper, boolean enabled) {
        class_1309 goat = create(helper, class_1299.field_30052);
        setBaby(goat);
        class_4048 expected = enabled
            ? BabyHitboxDimensions.terminalBase(class_1299.field_30052, class_4050.field_30095)
            : BabyHitboxDimensions.targetBase(class_1299.field_30052, class_4050.field_30095);
        assertDimensions(helper, expected, goat.method_18377(class_4050.field_30095),
            "Goat LONG_JUMPING");
    }

    /**
     * Sets stand animation 3.0 through BabyHitboxPolarBearAccess. The expectation is the baby base
     * with width factor 1 and height factor 1.5, so the stand stretch composes on top of the baby
     * dimensions.
     */
    private static void verifyPolarBearStanding(class_4516 helper, boolean enabled) {
        class_1456 bear = (class_1456) create(helper, class_1299.field_6042);
        setBaby(bear);
        ((BabyHitboxPolarBearAccess) bear)
            .brecherBackport$setBabyHitboxStandAnimation(3.0F);
        class_4048 base = enabled
            ? BabyHitboxDimensions.terminalBase(class_1299.field_6042, class_4050.field_18076)
            : BabyHitboxDimensions.targetBase(class_1299.field_6042, class_4050.field_18076);
        assertDimensions(helper, base.method_19539(1.0F, 1.5F),
            bear.method_18377(class_4050.field_18076), "Polar Bear half-standing animation");
    }

    /**
     * Looks each id up in the registry and calls resolveBase with enabled forced true. The result
     * must be the very same instance, which holds only when no rule matches and the early return
     * fires.
     */
    private static void verifyExcludedOwners(class_4516 helper) {
        List<class_2960> excluded = List.of(
            class_2960.method_60656("dolphin"),
            class_2960.method_60656("squid"),
            class_2960.method_60656("glow_squid"),
            Constants.id("happy_ghast"),
            Constants.id("nautilus")
        );
        for (class_2960 id : excluded) {
            class_1299<?> type = class_7923.field_41177.method_17966(id).orElse(null);
            helper.method_46226(type != null, "excluded entity type was not registered: " + id);
            class_1309 entity = create(helper, type);
            setBaby(entity);
            class_4048 original = entity.method_18377(class_4050.field_18076);
            helper.method_46226(
                BabyHitboxDimensions.resolveBase(entity, class_4050.field_18076, original, true)
                    == original,
                id + " was silently re-gated by baby_mob_hitboxes");
        }
    }

    /**
     * Spawns a field_6132 passenger at the baby camel's position and mounts it with the force
     * argument true. Standing dimensions and passenger point are checked at once, and sitting
     * values a tick later.
     */
    private static void verifyCamelAttachments(class_4516 helper, boolean enabled) {
        class_7689 camel = (class_7689) create(helper, class_1299.field_40116);
        setBaby(camel);
        camel.method_5977(true);
        camel.method_29495(helper.method_35978(new class_243(4.0D, 2.0D, 4.0D)));
        class_1297 passenger = class_1299.field_6132.method_5883(helper.method_35943());
        helper.method_46226(passenger != null, "could not create Camel passenger");
        passenger.method_29495(camel.method_19538());
        helper.method_35943().method_8649(camel);
        helper.method_35943().method_8649(passenger);
        helper.method_46226(passenger.method_5873(camel, true), "Camel passenger could not mount");

        class_4048 standing = enabled
            ? BabyHitboxDimensions.terminalBase(class_1299.field_40116, class_4050.field_18076)
            : BabyHitboxDimensions.targetBase(class_1299.field_40116, class_4050.field_18076);
        assertDimensions(helper, standing, camel.method_18377(class_4050.field_18076),
            "Camel baby standing");
        // Mirrors the age scales in BabyHitboxDimensions: 0.6 when enabled, 0.45 when disabled.
        float ageScale = enabled ? 0.6F : 0.45F;
        // Enabled subtracts a fixed 0.09375, disabled subtracts 0.375 scaled by age. Example:
        // disabled gives height minus 0.16875 with a horizontal radius of 0.5 × 0.45 = 0.225;
        // enabled gives height minus 0.09375 with radius 0.3.
        double standingOffset = standing.comp_2186()
            - (enabled ? 0.09375D : 0.375D * ageScale);
        // The riding position is in world space; after subtracting the camel's
        // position only height and horizontal radius are compared, since the
        // horizontal part is rotated by the camel's yaw.
        assertRotatedOffset(
            helper,
            new class_243(0.0D, standingOffset, 0.5F * ageScale),
            camel.method_52538(passenger).method_1020(camel.method_19538()),
            "Camel standing passenger point");

        // The sitting request is issued one tick after setup. The nested checks open by asserting
        // the camel reports it has finished sitting, so the values below are only read from a
        // seated camel.
        helper.method_36003(1L, () -> {
            camel.method_45352();
            helper.method_36018(() -> {
                helper.method_46226(camel.method_45350() && !camel.method_45351(),
                    "Camel has not finished its sitting transition");
                class_4048 sitting = enabled
                    ? BabyHitboxDimensions.terminalBase(class_1299.field_40116, class_4050.field_40118)
                    : BabyHitboxDimensions.targetBase(class_1299.field_40116, class_4050.field_40118);
                assertDimensions(helper, sitting, camel.method_18377(class_4050.field_40118),
                    "Camel baby sitting");
                // The seated passenger height is the sitting height less the same riding offset,
                // raised by 0.2 × ageScale.
                double sittingBody = sitting.comp_2186()
                    - (enabled ? 0.09375D : 0.375D * ageScale)
                    + 0.2F * ageScale;
                assertRotatedOffset(
                    helper,
                    new class_243(0.0D, sittingBody, 0.5F * ageScale),
                    camel.method_52538(passenger).method_1020(camel.method_19538()),
                    "Camel sitting passenger point");

                // The leash point is expected 0.2 × ageScale below the seated body point, at a
                // radius of 0.56 of the sitting width; it is taken as returned, without
                // subtracting the camel position.
                assertRotatedOffset(
                    helper,
                    new class_243(0.0D, sittingBody - 0.2F * ageScale, sitting.comp_2185() * 0.56F),
                    camel.method_45321(0.0F),
                    "Camel sitting leash point");
            });
        });
    }

    /**
     * The class_1309 check runs before the cast, so a type that yields another entity or null is
     * reported with the type in the message.
     */
    private static class_1309 create(class_4516 helper, class_1299<?> type) {
        class_1297 entity = type.method_5883(helper.method_35943());
        helper.method_46226(entity instanceof class_1309,
            "entity type did not create a LivingEntity: " + type);
        return (class_1309) entity;
    }

    /**
     * Casts to class_1308, so every type passed in has to produce that class. The refresh call
     * after setting the flag lets the dimension reads that follow see the baby state.
     */
    private static void setBaby(class_1309 entity) {
        ((class_1308) entity).method_7217(true);
        entity.method_18382();
    }

    private static void assertDimensions(
        class_4516 helper,
        class_4048 expected,
        class_4048 actual,
        String description
    ) {
        assertClose(helper, expected.comp_2185(), actual.comp_2185(), description + " width");
        assertClose(helper, expected.comp_2186(), actual.comp_2186(), description + " height");
        assertClose(helper, expected.comp_2187(), actual.comp_2187(),
            description + " eye height");
        helper.method_46226(expected.comp_2189() == actual.comp_2189(),
            description + " fixed flag diverged");
        // Every attachment type is compared, queried with 0 and 0.0F on both sides, so an
        // attachment a rule adds or drops fails even when the sizes match.
        for (class_9064 attachment : class_9064.values()) {
            assertVec(helper, expected.comp_2188().method_55678(attachment, 0, 0.0F),
                actual.comp_2188().method_55678(attachment, 0, 0.0F),
                description + " " + attachment + " attachment");
        }
    }

    private static void assertVec(
        class_4516 helper,
        class_243 expected,
        class_243 actual,
        String description
    ) {
        helper.method_46226(expected.method_1025(actual) < EPSILON * EPSILON,
            description + " expected " + expected + " but was " + actual);
    }

    private static void assertRotatedOffset(
        class_4516 helper,
        class_243 expected,
        class_243 actual,
        String description
    ) {
        // Example: expected (0, h, 0.3) and actual (0.18, h, 0.24) both have radius 0.3 and pass,
        // however the yaw turned the point.
        helper.method_46226(Math.abs(expected.field_1351 - actual.field_1351) < ROTATED_OFFSET_EPSILON,
            description + " height expected " + expected.field_1351 + " but was " + actual.field_1351);
        double expectedRadius = Math.hypot(expected.field_1352, expected.field_1350);
        double actualRadius = Math.hypot(actual.field_1352, actual.field_1350);
        helper.method_46226(Math.abs(expectedRadius - actualRadius) < ROTATED_OFFSET_EPSILON,
            description + " horizontal radius expected " + expectedRadius
                + " but was " + actualRadius);
    }

    private static void assertClose(
        class_4516 helper,
        double expected,
        double actual,
        String description
    ) {
        helper.method_46226(Math.abs(expected - actual) < EPSILON,
            description + " expected " + expected + " but was " + actual);
    }
}
