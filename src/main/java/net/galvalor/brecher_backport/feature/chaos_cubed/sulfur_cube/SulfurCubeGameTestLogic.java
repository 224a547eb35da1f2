/*
 * Defines three game tests for the Sulfur Cube and hands them to the test runner as descriptors:
 * one run with the feature enabled, one with it disabled, and one covering save and load. Each
 * body builds fresh cubes through create, drives them with entity, world and physics calls, and
 * passes every condition to the helper's method_46226 together with a failure message. Each body
 * ends with method_36036 once its checks have been issued. The enabled body also runs
 * bucketRoundTrip first, so its bucket checks report through the same helper.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1313;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2357;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_268;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2995;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_5151;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class SulfurCubeGameTestLogic {
    /**
     * Test names passed to descriptor; each one is paired with exactly one body method in
     * descriptors().
     */
    public static final String ACTIVE_TEST = "sulfur_cube_active";
    public static final String INERT_TEST = "sulfur_cube_inert";
    public static final String PERSISTENCE_TEST = "sulfur_cube_persistence";

    private SulfurCubeGameTestLogic() {
    }

    /**
     * Binds each test name to its two flags and its body method; the enabled and persistence tests
     * share the first flag, and the inert and persistence tests share the second.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true, false, SulfurCubeGameTestLogic::active),
                descriptor(INERT_TEST, false, true, SulfurCubeGameTestLogic::inert),
                descriptor(PERSISTENCE_TEST, true, true, SulfurCubeGameTestLogic::persistence));
    }

    private static GameTestDescriptor descriptor(
            String name,
            boolean active,
            boolean inert,
            Consumer<class_4516> body
    ) {
        // Every descriptor shares the group "sulfur_cube", GatePolicy.ACTIVE_MECHANICS and 80;
        // only the name, the two flags and the body vary.
        return new GameTestDescriptor("sulfur_cube", name, GatePolicy.ACTIVE_MECHANICS, 80, active, inert, body);
    }

    /**
     * Runs a chain of separate checks against the enabled feature. Most sections create their own
     * cube, so size, body items and velocity don't leak between them; striker serves both hit
     * sections, and reactive is struck a second time for the follow-up check.
     */
    private static void active(class_4516 helper) {
        helper.method_46226(SulfurCube.enabled(), "active Sulfur Cube descriptor ran disabled");
        helper.method_46226(
                SulfurCube.checkSpawnRules(SulfurCubeContent.entityType(), helper.method_35943(),
                        class_3730.field_16459, helper.method_36052(new class_2338(1, 2, 1)),
                        helper.method_35943().field_9229),
                "enabled spawn predicate rejected terminal unconditional spawn");
        // The group data returned by the first finalize call is handed to the second cube's
        // finalize call; with that chain the first cube must end as a size 2 non-baby and the
        // second as a size 1 baby.
        class_1296.class_4697 group = new class_1296.class_4697(1.0F);
        SulfurCube groupedAdult = create(helper);
        class_1266 difficulty = helper.method_35943().method_8404(helper.method_36052(new class_2338(1, 2, 1)));
        class_1315 continuedGroup = groupedAdult.method_5943(helper.method_35943(), difficulty,
                class_3730.field_16459, group);
        SulfurCube groupedBaby = create(helper);
        groupedBaby.method_5943(helper.method_35943(), difficulty, class_3730.field_16459, continuedGroup);
        helper.method_46226(!groupedAdult.method_6109() && groupedAdult.getSize() == 2
                        && groupedBaby.method_6109() && groupedBaby.getSize() == 1,
                "group spawn did not preserve post-super baby selection and size");
        SulfurCube cube = create(helper);
        cube.method_7217(false);
        cube.setSize(2, true);
        // setSize(2, true) must yield 8.0 from method_6063 and 0.4 for attribute field_23719; the
        // double is compared within 1.0E-6 rather than exactly.
        helper.method_46226(cube.method_6063() == 8.0F
                        && Math.abs(cube.method_45325(class_5134.field_23719) - 0.4D) < 1.0E-6D,
                "adult size did not apply terminal health/speed");

        helper.method_46226(cube.equipBody(new class_1799(class_1802.field_8626)),
                "adult did not absorb its explosive archetype block");
        // Once the block is absorbed, attribute field_23718 must read 0 instead of going negative,
        // while effectiveKnockbackResistance must still report -1.0, since abs(value + 1) must be
        // under 1.0E-6.
        helper.method_46226(Math.abs(cube.method_45325(class_5134.field_23718)) < 1.0E-6D,
                "negative explosive resistance modifier did not clamp to the target range");
        helper.method_46226(Math.abs(cube.effectiveKnockbackResistance() + 1.0D) < 1.0E-6D,
                "entity-local hit physics lost terminal negative knockback resistance");
        // The && chain only primes when canExplode is true; the fuse must read 120 right after
        // priming, and after one method_5773 tick it must read 119.
        helper.method_46226(cube.canExplode() && cube.prime(false) && cube.getFuse() == 120
                        && cube.method_5655(),
                "explosive archetype did not refresh or synchronize its full fuse");
        cube.method_5773();
        helper.method_46226(cube.getFuse() == 119,
                "primed Sulfur Cube did not advance its terminal fuse state");

        // A baby with age -1 is locked and then given one method_6007 update; without the lock it
        // would be free to reach age 0, so age -1, size 1 and canAgeUp() false together show that
        // the lock held.
        SulfurCube lockedBaby = create(helper);
        lockedBaby.method_7217(true);
        lockedBaby.method_5614(-1);
        lockedBaby.setSize(1, true);
        lockedBaby.setAgeLocked(true);
        lockedBaby.method_6007();
        helper.method_46226(lockedBaby.method_5618() == -1
                        && lockedBaby.getSize() == 1 && !lockedBaby.canAgeUp(),
                "age-locked baby crossed its age boundary or resized");

        SulfurCube resistant = create(helper);
        resistant.method_7217(false);
        helper.method_46226(resistant.equipBody(new class_1799(class_1802.field_8067))
                        && Math.abs(resistant.method_45325(class_5134.field_51580) - 0.7D) < 1.0E-6D,
                "archetype did not apply its target explosion resistance");
        // Offering the field_47831 item through method_32326 must not resolve to the BODY slot,
        // because only swallowable items may go there.
        helper.method_46226(resistant.method_32326(new class_1799(class_1802.field_47831)) != class_1304.field_48824,
                "non-swallowable body equipment bypassed slot validation");
        // A block is set at (4,1,4) and the cube is placed 1.5 above that block's corner and
        // centred in x and z, so the landing test below has a floor to hit.
        class_2338 lightFloor = helper.method_36052(new class_2338(4, 1, 4));
        helper.method_35943().method_8501(lightFloor, class_2246.field_10340.method_9564());
        SulfurCube light = create(helper);
        light.method_7217(false);
        light.setSize(2, true);
        light.method_24203(lightFloor.method_10263() + 0.5D, lightFloor.method_10264() + 1.5D,
                lightFloor.method_10260() + 0.5D);
        helper.method_46226(light.equipBody(new class_1799(class_1802.field_19044)),
                "adult did not absorb its light-archetype wool block");
        SulfurCubeArchetypes.Effective lightProfile = light.effectiveArchetype();
        // The body item must match exactly one archetype, with id path "light", and its profile
        // must carry bounciness 1.0, friction 0.3, air drag 1.8, buoyancy and knockback powers
        // 0.4125 and 0.18.
        helper.method_46226(light.matchingArchetypes(light.bodyItem()).stream()
                                .map(profile -> profile.id().method_12832())
                                .toList().equals(java.util.List.of("light"))
                        && Math.abs(light.effectiveKnockbackResistance() + 1.0D) < 1.0E-6D
                        && Math.abs(lightProfile.bounciness() - 1.0D) < 1.0E-6D
                        && Math.abs(lightProfile.friction() - 0.3D) < 1.0E-6D
                        && Math.abs(lightProfile.airDrag() - 1.8D) < 1.0E-6D
                        && lightProfile.buoyant()
                        && Math.abs(lightProfile.knockback().horizontalPower() - 0.4125D) < 1.0E-6D
                        && Math.abs(lightProfile.knockback().verticalPower() - 0.18D) < 1.0E-6D,
                "wool did not resolve to the exact terminal light archetype");
        // Moving at -1.0 straight down onto the floor must set field_36331 and leave an upward
        // velocity above 0.9, in line with the bounciness of 1.0 checked above.
        light.method_18800(0.0D, -1.0D, 0.0D);
        light.method_5784(class_1313.field_6308, light.method_18798());
        helper.method_46226(light.field_36331 && light.method_18798().field_1351 > 0.9D,
                "light archetype did not preserve terminal full landing restitution");
        // One travel step with zero input from the rebound must first subtract method_56989 and
        // then scale by SulfurCubePhysics.modifiedFriction(0.91F, 1.8F), where 1.8 is the
        // profile's air drag; for example, a rebound of 0.95 becomes (0.95 - method_56989()) times
        // that factor.
        double bounceVelocity = light.method_18798().field_1351;
        light.method_6091(class_243.field_1353);
        double expectedAirborneVelocity = (bounceVelocity - light.method_56989())
                * SulfurCubePhysics.modifiedFriction(0.91F, 1.8F);
        helper.method_46226(Math.abs(light.method_18798().field_1351 - expectedAirborneVelocity) < 1.0E-6D,
                "light archetype did not apply terminal omnidirectional air drag after bouncing");

        // The striker stands at (0, 2, 2) with yaw -90 and pitch 0, and the cube is placed at (2,
        // 2, 2), two blocks along x.
        class_1657 striker = helper.method_36021(class_1934.field_9215);
        striker.method_5808(0.0D, 2.0D, 2.0D, -90.0F, 0.0F);
        SulfurCube reactive = create(helper);
        reactive.method_7217(false);
        reactive.method_24203(2.0D, 2.0D, 2.0D);
        reactive.equipBody(new class_1799(class_1802.field_8626));
        // A 4.0 damage hit from the striker must leave exactly the vector that
        // SulfurCubePhysics.hitKnockback computes from zero velocity, using strength 0.4, the
        // striker-to-cube x and z offsets, flag false, resistance -1.0 and modifiers (0.4125,
        // 0.09); the method_1025 difference must stay below 1.0E-10.
        reactive.method_5643(helper.method_35943().method_48963().method_48802(striker), 4.0F);
        double negativeResponse = reactive.method_18798().method_1033();
        class_243 expectedBaseHit = SulfurCubePhysics.hitKnockback(class_243.field_1353,
                striker.method_33571(), striker.method_5720(), striker.method_19538(),
                reactive.method_5829().method_1005(), reactive.method_19538(),
                reactive.method_17682(), striker.method_23317() - reactive.method_23317(),
                striker.method_23321() - reactive.method_23321(), 0.4D, 4.0F, false,
                -1.0D, new SulfurCubeArchetype.KnockbackModifiers(0.4125F, 0.09F));
        helper.method_46226(reactive.method_18798().method_1025(expectedBaseHit) < 1.0E-10D,
                "immune-body player hit was incorrectly reduced as effect knockback");
        SulfurCube damped = create(helper);
        damped.method_7217(false);
        damped.method_24203(2.0D, 2.0D, 2.0D);
        damped.equipBody(new class_1799(class_1802.field_8067));
        damped.method_5643(helper.method_35943().method_48963().method_48802(striker), 4.0F);
        // The damped cube carries the field_8067 body, so a cube with signed resistance -1.0 must
        // move more than five times faster; for example, if damped moves at 0.1, reactive must
        // exceed 0.5.
        helper.method_46226(negativeResponse > damped.method_18798().method_1033() * 5.0D,
                "terminal signed resistance did not amplify struck-cube movement");
        // The expected follow-up starts from the velocity left by the first hit, so it is captured
        // before method_6005 changes it. The call's arguments are passed on in a new order: its
        // 0.5 becomes the strength and 1.0 and 0.0 become the offsets. The flag is true here,
        // while the direct hit passed false.
        class_243 beforeFollowup = reactive.method_18798();
        class_243 expectedFollowup = SulfurCubePhysics.hitKnockback(beforeFollowup,
                striker.method_33571(), striker.method_5720(), striker.method_19538(),
                reactive.method_5829().method_1005(), reactive.method_19538(),
                reactive.method_17682(), 1.0D, 0.0D, 0.5D, 4.0F, true, -1.0D,
                new SulfurCubeArchetype.KnockbackModifiers(0.4125F, 0.09F));
        reactive.method_6005(0.5D, 1.0D, 0.0D);
        helper.method_46226(reactive.method_18798().method_1025(expectedFollowup) < 1.0E-10D,
                "same-hit follow-up knockback lost its source-aware context or effect scaling");

        // Travel is run once with zero input on a cube after method_5977(true), starting from
        // velocity (0, 0, 1); method_37267 of the result must not exceed that starting 1.0.
        SulfurCube frozen = create(helper);
        frozen.method_7217(false);
        frozen.equipBody(new class_1799(class_1802.field_8626));
        frozen.method_5977(true);
        frozen.method_18799(new class_243(0.0D, 0.0D, 1.0D));
        frozen.method_6091(class_243.field_1353);
        helper.method_46226(frozen.method_18798().method_37267() <= 1.0D,
                "non-authoritative travel amplified stored Sulfur Cube velocity");
        // With scale 1.0, split index 0 must land at (-0.5, 0, -0.5) and index 1 at (0.5, 0,
        // -0.5): the same z, with x mirrored.
        class_243 first = SulfurCube.splitOffset(0, 1.0F);
        class_243 second = SulfurCube.splitOffset(1, 1.0F);
        helper.method_46226(first.equals(new class_243(-0.5D, 0.0D, -0.5D))
                        && second.equals(new class_243(0.5D, 0.0D, -0.5D)),
                "two-baby split offsets did not preserve terminal two-dimensional layout");
        // An item that class_5151 resolves as equippable must not be claimed by
        // SulfurCubeDispenseBehavior.handles, so its own dispense behaviour still applies.
        class_1799 equippableSwallowable = new class_1799(class_1802.field_17519);
        helper.method_46226(class_5151.method_48957(equippableSwallowable) != null
                        && !SulfurCubeDispenseBehavior.handles(equippableSwallowable),
                "generic cube dispenser arm overrode explicit equippable behavior");
        // The fallback counts its calls and returns the stack unchanged, so the count shows how
        // many times each wrapper passed the dispense on to it.
        AtomicInteger fallbackCalls = new AtomicInteger();
        class_2357 fallback = (source, stack) -> {
            fallbackCalls.incrementAndGet();
            return stack;
        };
        // The source is built at (7,2,7), where no cube has been placed, so both wrapped items
        // must fall through to the fallback once each, giving a total of 2.
        class_2342 blockSource = new class_2342(helper.method_35943(),
                helper.method_36052(new class_2338(7, 2, 7)), class_2246.field_10200.method_9564()
                .method_11657(class_2315.field_10918, class_2350.field_11043), null);
        SulfurCubeDispenseBehavior.wrapRegistered(new class_1799(class_1802.field_8626), fallback)
                .dispense(blockSource, new class_1799(class_1802.field_8626));
        SulfurCubeDispenseBehavior.wrapRegistered(new class_1799(class_1802.field_8884), fallback)
                .dispense(blockSource, new class_1799(class_1802.field_8884));
        helper.method_46226(fallbackCalls.get() == 2,
                "registered TNT/flint wrappers did not delegate without an eligible cube");
        SulfurCube splitting = create(helper);
        splitting.method_7217(false);
        splitting.setSize(2, true);
        // The team "bp_sc_split" is created and joined before the adult dies at 0 health and is
        // removed; after that the parent's scoreboard name must no longer map to any team.
        class_2995 scoreboard = helper.method_35943().method_14170();
        class_268 team = scoreboard.method_1171("bp_sc_split");
        scoreboard.method_1172(splitting.method_5845(), team);
        splitting.method_6033(0.0F);
        splitting.method_5650(class_1297.class_5529.field_26998);
        helper.method_46226(scoreboard.method_1164(splitting.method_5845()) == null,
                "split conversion retained the removed parent's scoreboard membership");
        bucketRoundTrip(helper);
        helper.method_36036();
    }

    /**
     * Runs with the feature disabled: enabled() must be false, the spawn check at (1,2,1) must
     * reject, and an adult must refuse a BODY item both through method_56991 and through
     * equipBody.
     */
    private static void inert(class_4516 helper) {
        helper.method_46226(!SulfurCube.enabled(), "inert Sulfur Cube descriptor ran enabled");
        helper.method_46226(!SulfurCube.checkSpawnRules(SulfurCubeContent.entityType(), helper.method_35943(),
                        class_3730.field_16459, helper.method_36052(new class_2338(1, 2, 1)),
                        helper.method_35943().field_9229),
                "disabled spawn predicate admitted a Sulfur Cube");
        SulfurCube cube = create(helper);
        cube.method_7217(false);
        helper.method_46226(!cube.method_56991(class_1304.field_48824)
                        && !cube.equipBody(new class_1799(class_1802.field_8626)),
                "disabled Sulfur Cube admitted new BODY equipment");
        helper.method_36036();
    }

    /**
     * Builds a locked baby with age -1234, the method_6454 flag, size 1 and a BODY item, then
     * saves it. The saved data must carry a true root "AgeLocked" key.
     */
    private static void persistence(class_4516 helper) {
        SulfurCube source = create(helper);
        source.method_7217(true);
        source.method_5614(-1234);
        source.setAgeLocked(true);
        source.method_6454(true);
        source.setSize(1, true);
        source.method_5673(class_1304.field_48824, new class_1799(class_1802.field_8354));
        class_2487 saved = new class_2487();
        source.method_5652(saved);
        helper.method_46226(saved.method_10577("AgeLocked"),
                "Sulfur Cube ordinary save omitted terminal root AgeLocked");
        SulfurCube loaded = create(helper);
        // Loading into a fresh cube from create must restore the age, lock, flag, size and body
        // item together.
        loaded.method_5749(saved);
        helper.method_46226(loaded.method_5618() == -1234 && loaded.isAgeLocked()
                        && loaded.method_6453() && loaded.getSize() == 1
                        && loaded.bodyItem().method_31574(class_1802.field_8354),
                "Sulfur Cube payload failed fresh entity save/load");
        // The root key is forced to false while the rest of saved is left as written, so the root
        // value must win over any lock state held elsewhere in the payload.
        class_2487 rootPreferred = saved.method_10553();
        rootPreferred.method_10556("AgeLocked", false);
        SulfurCube preferred = create(helper);
        preferred.method_5749(rootPreferred);
        helper.method_46226(!preferred.isAgeLocked(),
                "Sulfur Cube did not prefer terminal root AgeLocked over legacy payload state");
        // With the root key removed, the lock must still come back from the remaining saved
        // payload.
        class_2487 legacy = saved.method_10553();
        legacy.method_10551("AgeLocked");
        SulfurCube migrated = create(helper);
        migrated.method_5749(legacy);
        helper.method_46226(migrated.isAgeLocked(),
                "Sulfur Cube did not migrate the legacy lowercase payload lock");
        helper.method_36036();
    }

    /**
     * Sets up a cube with the same state as the persistence test, captures it into a bucket,
     * releases it at (3,2,3) through the bucket item's place, and then checks that a later capture
     * releases the cube's leash.
     */
    private static void bucketRoundTrip(class_4516 helper) {
        SulfurCube source = create(helper);
        source.method_7217(true);
        source.method_5614(-1234);
        source.setAgeLocked(true);
        source.method_6454(true);
        source.setSize(1, true);
        source.method_5673(class_1304.field_48824, new class_1799(class_1802.field_8354));
        class_1799 bucket = source.method_6452();
        source.method_6455(bucket);
        class_2338 releasePos = helper.method_36052(new class_2338(3, 2, 3));
        class_1657 actor = helper.method_36021(class_1934.field_9215);
        helper.method_46226(((SulfurCubeBucketItem) SulfurCubeContent.BUCKET.get())
                        .place(helper.method_35943(), bucket, releasePos, actor),
                "filled Sulfur Cube bucket failed its spawn path");
        // The search covers the release block's box grown by 2; filtering on the method_6453 flag
        // and the body item keeps cubes left by earlier sections from being picked.
        SulfurCube released = helper.method_35943().method_18467(SulfurCube.class,
                        new class_238(releasePos).method_1014(2.0D)).stream()
                .filter(cube -> cube.method_6453()
                        && cube.bodyItem().method_31574(class_1802.field_8354))
                .findFirst().orElse(null);
        helper.method_46226(released != null && released.method_5618() == -1234
                        && released.isAgeLocked() && released.getSize() == 1
                        && released.bodyDropIsGuaranteed(),
                "bucket release lost age/lock/size/BODY or guaranteed-drop state");
        // The released cube is unlocked and made an adult, and the actor is moved onto it before
        // leashing. Interacting while holding field_8550 must then remove the cube and leave it
        // unleashed.
        released.setAgeLocked(false);
        released.method_7217(false);
        actor.method_29495(released.method_19538());
        released.method_60964(actor, false);
        helper.method_46226(released.method_60953(), "bucket capture leash precondition failed");
        actor.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
        released.method_5992(actor, class_1268.field_5808);
        helper.method_46226(released.method_31481() && !released.method_60953(),
                "bucket capture discarded the cube without releasing its leash");
    }

    /**
     * Creates an unplaced cube from the registered entity type in the test world; a null result is
     * reported through the helper before the cube is returned.
     */
    private static SulfurCube create(class_4516 helper) {
        SulfurCube cube = SulfurCubeContent.entityType().method_5883(helper.method_35943());
        helper.method_46226(cube != null, "registered Sulfur Cube type did not create an entity");
        return cube;
    }
}
