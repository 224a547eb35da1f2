/*
 * Game test bodies for the wolf sound variant feature. The behavior test checks the gate-dependent
 * effective variant, that a spawn egg component sets the variant, and that breeding and natural
 * spawning pick variants from the expected random source while drawing the expected number of
 * values from it. The persistence test saves a wolf, checks both the top-level key and the
 * namespaced versioned payload, then loads the tag into a second wolf.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.wolf;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class WolfSoundVariantGameTestLogic {
    static final String ACTIVE_TEST = "wolf_sound_variants_active";
    static final String INERT_TEST = "wolf_sound_variants_inert";
    static final String PERSISTENCE_TEST = "wolf_sound_variants_persistence";

    private WolfSoundVariantGameTestLogic() {}

    /**
     * The active test is flagged for the enabled state only, the inert test for the disabled state
     * only, and the persistence test for both.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true, false, helper -> behavior(helper, true)),
                descriptor(INERT_TEST, false, true, helper -> behavior(helper, false)),
                descriptor(PERSISTENCE_TEST, true, true, WolfSoundVariantGameTestLogic::persistence));
    }

    private static GameTestDescriptor descriptor(
            String name, boolean enabled, boolean disabled, Consumer<class_4516> body) {
        return new GameTestDescriptor(
                "wolf_sound_variants", name, GatePolicy.ACTIVE_MECHANICS, 40, enabled, disabled, body);
    }

    /**
     * expectedEnabled must match the current gate state; this is checked first so later
     * expectations are never compared against the wrong state.
     */
    private static void behavior(class_4516 helper, boolean expectedEnabled) {
        helper.method_46226(
                WolfSoundVariantHooks.enabled() == expectedEnabled,
                "wolf sound descriptor ran under the wrong feature state");
        class_1493 wolf = create(helper);
        WolfSoundVariantCarrier carrier = (WolfSoundVariantCarrier) wolf;
        // The stored variant stays CUTE in both states; only effective() reports CLASSIC while the
        // feature is disabled.
        carrier.brecherBackport$setWolfSoundVariant(WolfSoundVariant.CUTE);
        helper.method_46226(
                WolfSoundVariantHooks.effective(carrier)
                        == (expectedEnabled ? WolfSoundVariant.CUTE : WolfSoundVariant.CLASSIC),
                "feature gate did not select the expected effective sound identity");

        class_1799 egg = new class_1799(class_1802.field_8485);
        egg.method_57379(WolfSoundVariantComponents.type(), WolfSoundVariant.GRUMPY);
        // applyFromStack has no gate check, so GRUMPY must be stored even when the feature is
        // disabled.
        WolfSoundVariantComponents.applyFromStack(wolf, egg);
        helper.method_46226(
                carrier.brecherBackport$getWolfSoundVariant() == WolfSoundVariant.GRUMPY,
                "wolf spawn-egg component did not set synchronized identity");

        class_1493 partner = create(helper);
        // A replica random with the same seed predicts the parent's draws: the test expects one
        // boolean draw before the variant draw, and the bound 7 equals the number of variants.
        long breedingSeed = 86421357L;
        class_5819 expectedBreedingRandom = class_5819.method_43049(breedingSeed);
        expectedBreedingRandom.method_43056();
        WolfSoundVariant expectedOffspringVariant =
                WolfSoundVariant.bySyncId(expectedBreedingRandom.method_43048(7));
        // When enabled, the parent's next draw follows the variant draw; when disabled, no variant
        // draw happens, so the next draw is the one the variant would have used, and its value
        // equals that variant's sync id.
        int expectedNextBreedingRandom = expectedEnabled
                ? expectedBreedingRandom.method_43048(7)
                : expectedOffspringVariant.syncId();
        wolf.method_59922().method_43052(breedingSeed);
        class_1493 offspring = wolf.method_6717(helper.method_35943(), partner);
        helper.method_46226(offspring != null, "wolf breeding did not create offspring");
        helper.method_46226(
                ((WolfSoundVariantCarrier) offspring).brecherBackport$getWolfSoundVariant()
                        == (expectedEnabled ? expectedOffspringVariant : WolfSoundVariant.CLASSIC),
                "bred wolf sound identity did not match the terminal lifecycle");
        helper.method_46226(
                wolf.method_59922().method_43048(7) == expectedNextBreedingRandom,
                "wolf breeding consumed the wrong parent RNG sequence");

        long spawnSeed = 975318642L;
        class_5819 expectedSpawnRandom = class_5819.method_43049(spawnSeed);
        helper.method_35943().method_8409().method_43052(spawnSeed);
        // Reset first so the disabled case can show that selectOnSpawn changed nothing; otherwise
        // the GRUMPY set by the egg would remain.
        carrier.brecherBackport$setWolfSoundVariant(WolfSoundVariant.CLASSIC);
        WolfSoundVariantHooks.selectOnSpawn(wolf, helper.method_35943());
        WolfSoundVariant expectedSpawnVariant =
                WolfSoundVariant.bySyncId(expectedSpawnRandom.method_43048(7));
        helper.method_46226(
                carrier.brecherBackport$getWolfSoundVariant()
                        == (expectedEnabled ? expectedSpawnVariant : WolfSoundVariant.CLASSIC),
                "natural wolf sound identity did not use the level random source");
        // Same reasoning as the breeding check, applied to the level's random instead of the
        // parent's.
        int expectedNextLevelRandom = expectedEnabled
                ? expectedSpawnRandom.method_43048(7)
                : expectedSpawnVariant.syncId();
        helper.method_46226(
                helper.method_35943().method_8409().method_43048(7) == expectedNextLevelRandom,
                "natural wolf selection consumed the wrong level RNG sequence");
        helper.method_36036();
    }

    private static void persistence(class_4516 helper) {
        class_1493 first = create(helper);
        WolfSoundVariantCarrier firstCarrier = (WolfSoundVariantCarrier) first;
        firstCarrier.brecherBackport$setWolfSoundVariant(WolfSoundVariant.PUGLIN);
        class_2487 saved = new class_2487();
        first.method_5652(saved);
        // The top-level key holds the prefixed name, while the namespaced payload holds the bare
        // name under schema 1.
        helper.method_46226("minecraft:puglin".equals(saved.method_10558("sound_variant")),
                "wolf sound identity did not use the upstream save key/value");
        helper.method_46226(VersionedTag.schemaOf(saved, "brecher_backport") == 1,
                "wolf sound identity did not stamp its namespaced payload");
        helper.method_46226(
                "puglin".equals(saved.method_10562("brecher_backport").method_10558("wolf_sound_variant")),
                "wolf sound identity did not write its namespaced value");

        class_1493 loaded = create(helper);
        // Loading into a separately created wolf shows that PUGLIN comes from the saved tag and
        // not from the first wolf.
        loaded.method_5749(saved);
        helper.method_46226(
                ((WolfSoundVariantCarrier) loaded).brecherBackport$getWolfSoundVariant()
                        == WolfSoundVariant.PUGLIN,
                "wolf sound identity did not survive save/load");
        helper.method_36036();
    }

    private static class_1493 create(class_4516 helper) {
        class_1493 wolf = class_1299.field_6055.method_5883(helper.method_35943());
        // Creation can yield null, which fails the test here before any cast.
        helper.method_46226(wolf != null, "vanilla wolf could not be created");
        return wolf;
    }
}
