/*
 * Builds the active and inert game tests for the spawner sound feature, sharing their name
 * constants with SpawnerBlockSoundRegistrar's gate contract. Each test first asserts that the
 * feature state matches its expectation, then reads the sound type of the spawner block's default
 * state. Disabled, it must be the very same metal sound type object; enabled, each of the five
 * sounds must be the registered holder's instance and volume and pitch must both be 1.0.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.spawner_block_sounds;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class SpawnerBlockSoundGameTestLogic {
    /**
     * The registrar's gate contract reads these same constants, so the contract and the
     * descriptors cannot drift apart by name.
     */
    static final String ACTIVE_TEST = SpawnerBlockSoundRegistrar.FEATURE + "_active";
    static final String INERT_TEST = SpawnerBlockSoundRegistrar.FEATURE + "_inert";

    private SpawnerBlockSoundGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true),
                descriptor(INERT_TEST, false));
    }

    private static GameTestDescriptor descriptor(String name, boolean activeExpectation) {
        return new GameTestDescriptor(
                SpawnerBlockSoundRegistrar.FEATURE, name, GatePolicy.ACTIVE_MECHANICS, 20,
                activeExpectation, !activeExpectation,
                helper -> verifySoundType(helper, activeExpectation));
    }

    private static void verifySoundType(class_4516 helper, boolean expectedEnabled) {
        helper.method_46226(SpawnerBlockSoundBehavior.enabled() == expectedEnabled,
                "spawner-sound descriptor ran under the wrong feature state");
        // Identity comparisons are used throughout, so a sound type or event built separately with
        // equal contents would still fail these checks.
        class_2498 actual = class_2246.field_10260.method_9564().method_26231();
        if (!expectedEnabled) {
            helper.method_46226(actual == class_2498.field_11533,
                    "disabled spawner sound type did not preserve target metal sounds");
            helper.method_36036();
            return;
        }

        helper.method_46226(actual.method_10595() == SpawnerBlockSounds.BREAK.get(),
                "spawner break sound disagreed");
        helper.method_46226(actual.method_10593() == SpawnerBlockSounds.FALL.get(),
                "spawner fall sound disagreed");
        helper.method_46226(actual.method_10596() == SpawnerBlockSounds.HIT.get(),
                "spawner hit sound disagreed");
        helper.method_46226(actual.method_10598() == SpawnerBlockSounds.PLACE.get(),
                "spawner place sound disagreed");
        helper.method_46226(actual.method_10594() == SpawnerBlockSounds.STEP.get(),
                "spawner step sound disagreed");
        helper.method_46226(
                actual.method_10597() == 1.0F && actual.method_10599() == 1.0F,
                "spawner sound type did not retain terminal volume and pitch");
        helper.method_36036();
    }
}
