/*
 * Game tests for the Golden Dandelion age lock, exposed through descriptors as one active and one
 * inert case that share the golden_dandelion feature, the ACTIVE_MECHANICS gate and the value 80.
 * The active case drives a baby cow through locking, save, load, ticking, ordinary feeding and a
 * second unlocking use, and also checks the lock on buckets, a dolphin and a sheep. The inert case
 * loads a hand-built save with a future schema and unknown fields, then checks that the lock
 * survives, aging resumes and nothing is lost on resave. Each check goes through
 * helper.method_46226 with its message, and both tests call method_36036 after all their checks.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1433;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_4516;
import net.minecraft.class_5762;
import net.minecraft.class_7110;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.content.baby_aquatic_mobs.AquaticBabyCarrier;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.registry.ModContent;

final class GoldenDandelionGameTestLogic {
    static final String ACTIVE_TEST = "golden_dandelion_active";
    static final String INERT_TEST = "golden_dandelion_inert";

    /**
     * Unknown keys planted in the fixture's envelope and root; inert expects both keys, with their
     * values, after a resave.
     */
    private static final String FUTURE_ENVELOPE_FIELD = "future_lock_mode";
    private static final String FUTURE_ROOT_FIELD = "FutureGoldenDandelionData";

    private GoldenDandelionGameTestLogic() {}

    /**
     * The two descriptors differ only in test name, test method and their two boolean flags, which
     * are swapped between them.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor(
                        "golden_dandelion", ACTIVE_TEST, GatePolicy.ACTIVE_MECHANICS, 80,
                        true, false, GoldenDandelionGameTestLogic::active),
                new GameTestDescriptor(
                        "golden_dandelion", INERT_TEST, GatePolicy.ACTIVE_MECHANICS, 80,
                        false, true, GoldenDandelionGameTestLogic::inert));
    }

    private static void active(class_4516 helper) {
        // Age -20 makes the cow a baby. The first use must reset its age to -24000, lock it and
        // take one of the two flowers.
        class_1430 cow = createCow(helper);
        cow.method_5614(-20);
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_1799 flowers = new class_1799(ModContent.GOLDEN_DANDELION_ITEM.get(), 2);
        player.method_6122(class_1268.field_5808, flowers);

        cow.method_5688(player, class_1268.field_5808);
        GoldenDandelionCarrier carrier = (GoldenDandelionCarrier) cow;
        helper.method_46226(carrier.brecherBackport$isAgeLocked() && cow.method_5618() == -24000
                        && flowers.method_7947() == 1 && cow.method_5947(),
                "enabled use did not lock/reset/consume/persist the baby");

        // Saves the cow to a fresh tag and expects the root AgeLocked and Age keys, plus schema 1
        // in the golden_dandelion_age_lock envelope.
        class_2487 saved = new class_2487();
        cow.method_5652(saved);
        helper.method_46226(saved.method_10577("AgeLocked") && saved.method_10550("Age") == -24000
                        && VersionedTag.schemaOf(saved, "brecher_backport:golden_dandelion_age_lock") == 1,
                "enabled entity save hook omitted the lock, age, or persistence schema");

        // A second cow at (2,2,1) loads that tag. One method_6007 call afterwards must leave its
        // age at -24000 while the lock holds.
        class_1430 restored = createCow(helper, new class_2338(2, 2, 1));
        restored.method_5749(saved);
        GoldenDandelionCarrier restoredCarrier = (GoldenDandelionCarrier) restored;
        helper.method_46226(restoredCarrier.brecherBackport$isAgeLocked()
                        && restored.method_5618() == -24000,
                "enabled entity read hook did not restore synchronized lock state and age");
        restored.method_6007();
        helper.method_46226(restoredCarrier.brecherBackport$isAgeLocked()
                        && restored.method_5618() == -24000,
                "restored synchronized lock did not freeze natural aging");

        assertBucketRoundTrips(helper);

        // With the lock on, the wheat must not be consumed (its count stays 1) and the age must
        // stay at -24000.
        class_1799 wheat = new class_1799(class_1802.field_8861);
        player.method_6122(class_1268.field_5808, wheat);
        cow.method_5688(player, class_1268.field_5808);
        helper.method_46226(wheat.method_7947() == 1 && cow.method_5618() == -24000,
                "locked ordinary Animal food was consumed or aged the baby");

        // A dolphin at (3,2,1) uses the aquatic carrier's own age and lock, set to -100 and true.
        // Feeding it cod must empty the stack and make method_6487 true without changing that age.
        class_1433 dolphin = class_1299.field_6087.method_5883(helper.method_35943());
        if (dolphin == null) {
            throw new IllegalStateException("could not create dolphin");
        }
        dolphin.method_5725(helper.method_36052(new class_2338(3, 2, 1)), 0, 0);
        helper.method_35943().method_8649(dolphin);
        AquaticBabyCarrier aquatic = (AquaticBabyCarrier) dolphin;
        aquatic.brecherBackport$setAquaticAge(-100);
        aquatic.brecherBackport$setAquaticAgeLocked(true);
        class_1799 cod = new class_1799(class_1802.field_8429);
        player.method_6122(class_1268.field_5808, cod);
        dolphin.method_5688(player, class_1268.field_5808);
        helper.method_46226(cod.method_7960() && dolphin.method_6487()
                        && aquatic.brecherBackport$getAquaticAge() == -100,
                "locked baby Dolphin did not consume fish and enter the terminal treasure path without aging");

        // A locked baby sheep at (4,2,1) with age -100 and method_6635 set to true runs
        // method_5983. Afterwards method_6629 must be false and the age must still be -100.
        class_1472 sheep = class_1299.field_6115.method_5883(helper.method_35943());
        if (sheep == null) {
            throw new IllegalStateException("could not create sheep");
        }
        sheep.method_5725(helper.method_36052(new class_2338(4, 2, 1)), 0, 0);
        helper.method_35943().method_8649(sheep);
        sheep.method_5614(-100);
        sheep.method_6635(true);
        ((GoldenDandelionCarrier) sheep).brecherBackport$setAgeLocked(true);
        sheep.method_5983();
        helper.method_46226(!sheep.method_6629()
                        && sheep.method_5618() == -100,
                "locked baby Sheep failed wool regrowth or received the grazing age-up");

        // The particle timer is zeroed and the same flower stack, now at count 1, is put back in
        // hand. This second use must unlock the cow, keep its age at -24000 and empty the stack.
        carrier.brecherBackport$setAgeLockParticleTimer(0);
        player.method_6122(class_1268.field_5808, flowers);
        cow.method_5688(player, class_1268.field_5808);
        helper.method_46226(!carrier.brecherBackport$isAgeLocked()
                        && cow.method_5618() == -24000 && flowers.method_7960(),
                "enabled second use did not unlock/reset/consume");
        helper.method_36036();
    }

    private static void inert(class_4516 helper) {
        // The fixture holds Age -2 and a schema 5 envelope; loading it must restore the lock and
        // that age.
        class_2487 fixture = disabledPersistenceFixture();
        class_1430 cow = createCow(helper);
        cow.method_5749(fixture);
        GoldenDandelionCarrier carrier = (GoldenDandelionCarrier) cow;
        helper.method_46226(carrier.brecherBackport$isAgeLocked() && cow.method_5618() == -2,
                "disabled entity read hook did not restore the fixed locked fixture");

        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_1799 flower = new class_1799(ModContent.GOLDEN_DANDELION_ITEM.get());
        player.method_6122(class_1268.field_5808, flower);
        // A flower use followed by one method_6007 call moves the age from -2 to -1. The lock must
        // stay on and the single flower must not be taken.
        cow.method_5688(player, class_1268.field_5808);
        cow.method_6007();
        helper.method_46226(carrier.brecherBackport$isAgeLocked()
                        && cow.method_5618() == -1 && flower.method_7947() == 1,
                "disabled feature did not preserve lock while resuming target aging/interactions");

        // Saves into a tag obtained from the fixture, then expects AgeLocked, Age -1, schema 5 and
        // both unknown fields with their original values.
        class_2487 resaved = fixture.method_10553();
        cow.method_5652(resaved);
        class_2487 futureEnvelope = resaved.method_10562("brecher_backport:golden_dandelion_age_lock");
        helper.method_46226(resaved.method_10577("AgeLocked") && resaved.method_10550("Age") == -1
                        && VersionedTag.schemaOf(
                        resaved, "brecher_backport:golden_dandelion_age_lock") == 5
                        && "keep-envelope".equals(
                        futureEnvelope.method_10558(FUTURE_ENVELOPE_FIELD))
                        && "keep-root".equals(
                        resaved.method_10558(FUTURE_ROOT_FIELD)),
                "disabled entity save hook lost the lock, future schema, or unknown data");

        // A fresh cow loading the resaved tag must come back locked at age -1.
        class_1430 retained = createCow(helper, new class_2338(2, 2, 1));
        retained.method_5749(resaved);
        helper.method_46226(((GoldenDandelionCarrier) retained).brecherBackport$isAgeLocked()
                        && retained.method_5618() == -1,
                "disabled save did not retain state for a later re-enabled load");
        helper.method_36036();
    }

    /**
     * Default spot is (1,2,1); the other entities in these tests use (2,2,1) through (4,2,1).
     */
    private static class_1430 createCow(class_4516 helper) {
        return createCow(helper, new class_2338(1, 2, 1));
    }

    /**
     * Creates the cow in the test level, moves it to the helper-translated position with zero
     * rotations and adds it to the level. A null from creation aborts with IllegalStateException.
     */
    private static class_1430 createCow(class_4516 helper, class_2338 relativePos) {
        class_1430 cow = class_1299.field_6085.method_5883(helper.method_35943());
        if (cow == null) {
            throw new IllegalStateException("could not create cow");
        }
        cow.method_5725(helper.method_36052(relativePos), 0, 0);
        helper.method_35943().method_8649(cow);
        return cow;
    }

    /**
     * Runs once for an axolotl and once for a tadpole. A locked entity writes into a new bucket
     * stack with method_6455, and the field_49610 component (default field_49302) is read back as
     * a tag. A second fresh entity loads that tag with method_35170, then the tag must hold
     * AgeLocked and the new entity must report the lock. None of these entities is added to the
     * level.
     */
    private static void assertBucketRoundTrips(class_4516 helper) {
        class_5762 axolotl = (class_5762) (Object) class_1299.field_28315.method_5883(
                helper.method_35943());
        if (axolotl == null) {
            throw new IllegalStateException("could not create axolotl");
        }
        ((GoldenDandelionCarrier) axolotl).brecherBackport$setAgeLocked(true);
        class_1799 axolotlBucket = new class_1799(class_1802.field_28354);
        axolotl.method_6455(axolotlBucket);
        class_2487 axolotlData = axolotlBucket.method_57825(
                class_9334.field_49610, class_9279.field_49302).method_57461();
        class_5762 restoredAxolotl = (class_5762) (Object) class_1299.field_28315.method_5883(
                helper.method_35943());
        if (restoredAxolotl == null) {
            throw new IllegalStateException("could not create axolotl");
        }
        restoredAxolotl.method_35170(axolotlData);
        helper.method_46226(axolotlData.method_10577("AgeLocked")
                        && ((GoldenDandelionCarrier) restoredAxolotl)
                        .brecherBackport$isAgeLocked(),
                "Axolotl bucket save/load hooks did not restore the synchronized lock");

        class_7110 tadpole = class_1299.field_37420.method_5883(helper.method_35943());
        if (tadpole == null) {
            throw new IllegalStateException("could not create tadpole");
        }
        ((GoldenDandelionCarrier) tadpole).brecherBackport$setAgeLocked(true);
        class_1799 tadpoleBucket = new class_1799(class_1802.field_37533);
        tadpole.method_6455(tadpoleBucket);
        class_2487 tadpoleData = tadpoleBucket.method_57825(
                class_9334.field_49610, class_9279.field_49302).method_57461();
        class_7110 restoredTadpole = class_1299.field_37420.method_5883(
                helper.method_35943());
        if (restoredTadpole == null) {
            throw new IllegalStateException("could not create tadpole");
        }
        restoredTadpole.method_35170(tadpoleData);
        helper.method_46226(tadpoleData.method_10577("AgeLocked")
                        && ((GoldenDandelionCarrier) restoredTadpole)
                        .brecherBackport$isAgeLocked(),
                "Tadpole bucket save/load hooks did not restore the synchronized lock");
    }

    private static class_2487 disabledPersistenceFixture() {
        // The envelope carries the schema, the lock flag and an unknown field. It is nested in the
        // root under the golden_dandelion_age_lock key, next to Age, AgeLocked and an unknown root
        // field.
        class_2487 envelope = new class_2487();
        envelope.method_10569("schema", 5);
        envelope.method_10556("age_locked", true);
        envelope.method_10582(FUTURE_ENVELOPE_FIELD, "keep-envelope");
        class_2487 root = new class_2487();
        root.method_10569("Age", -2);
        root.method_10556("AgeLocked", true);
        root.method_10582(FUTURE_ROOT_FIELD, "keep-root");
        root.method_10566("brecher_backport:golden_dandelion_age_lock", envelope);
        return root;
    }
}
