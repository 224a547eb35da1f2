/*
 * Builds three game-test descriptors for the farm_animal_variants feature. Two of them run the
 * same lifecycle check, one only with the feature enabled and one only with it disabled, each told
 * which state to expect. The third is a persistence check that runs in both states. The lifecycle
 * check presets a cow's variant and runs spawn initialization. It then breeds two cows, spawns
 * offspring from plain and component-bearing eggs, and spawns directly from eggs to test species
 * isolation and the precedence of custom entity data. Every check goes through the helper's
 * boolean assertion, with a final helper call after all checks.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1266;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_1934;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3730;
import net.minecraft.class_4516;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class FarmAnimalVariantGameTestLogic {
    public static final String ACTIVE_TEST = "farm_animal_variants_active";
    public static final String INERT_TEST = "farm_animal_variants_inert";
    public static final String PERSISTENCE_TEST = "farm_animal_variants_persistence";

    private FarmAnimalVariantGameTestLogic() {}

    /**
     * The two booleans after the name select whether a descriptor runs with the feature enabled,
     * disabled, or both.
     */
    public static List<GameTestDescriptor> descriptors() {
        return List.of(
            descriptor(ACTIVE_TEST, true, false, helper -> lifecycle(helper, true)),
            descriptor(INERT_TEST, false, true, helper -> lifecycle(helper, false)),
            descriptor(PERSISTENCE_TEST, true, true, FarmAnimalVariantGameTestLogic::persistence)
        );
    }

    private static GameTestDescriptor descriptor(String name, boolean runEnabled, boolean runDisabled, Consumer<class_4516> body) {
        // All three share one group name and the ACTIVE_MECHANICS policy, matching the feature's
        // gate.
        return new GameTestDescriptor("farm_animal_variants", name, GatePolicy.ACTIVE_MECHANICS, 40, runEnabled, runDisabled, body);
    }

    private static void lifecycle(class_4516 helper, boolean expectedEnabled) {
        boolean enabled = CommonInit.features().isEnabled(FarmAnimalVariantHooks.FEATURE);
        // Guards against a descriptor being scheduled under the wrong feature state, which would
        // make every later expectation inverted.
        helper.method_46226(enabled == expectedEnabled, "farm-animal variant descriptor ran under the wrong feature state");

        class_1429 cow = create(helper, class_1299.field_6085);
        FarmAnimalVariantCarrier carrier = requireCarrier(helper, cow);
        // COLD is preset so that the disabled run can detect whether spawn initialization
        // overwrote it.
        carrier.brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.COLD);
        class_1266 difficulty = helper.method_35943().method_8404(cow.method_24515());
        cow.method_5943(helper.method_35943(), difficulty, class_3730.field_16459, null);
        FarmAnimalVariant afterSpawn = carrier.brecherBackport$getFarmAnimalVariant();
        if (expectedEnabled) {
            class_6880<class_1959> biome = helper.method_35943().method_23753(cow.method_24515());
            boolean warm = biome.method_40220(FarmAnimalVariantSelector.SPAWNS_WARM_VARIANT_FARM_ANIMALS);
            boolean cold = biome.method_40220(FarmAnimalVariantSelector.SPAWNS_COLD_VARIANT_FARM_ANIMALS);
            // When the biome carries both tags, any non-TEMPERATE result is accepted. Otherwise
            // the result must equal a selection made with a fixed-seed random, which assumes the
            // outcome for a single-tag or untagged biome does not depend on the random source.
            if (!(warm && cold ? afterSpawn != FarmAnimalVariant.TEMPERATE
                : afterSpawn == FarmAnimalVariantSelector.select(warm, cold, class_5819.method_43049(1L)))) {
                helper.method_46226(false, "enabled spawn did not select the fixture biome's temperature variant");
            }
        } else {
            // With the gate off, spawning must leave the preset COLD exactly as it was.
            helper.method_46226(afterSpawn == FarmAnimalVariant.COLD, "disabled spawn selection mutated a saved cold payload");
        }
        // Checks the gate projection: the stored variant when enabled, TEMPERATE when disabled.
        helper.method_46226(FarmAnimalVariantHooks.effectiveVariant(carrier, expectedEnabled) == (expectedEnabled ? afterSpawn : FarmAnimalVariant.TEMPERATE), "effective render/mechanic variant did not honor the gate");

        class_1429 otherParent = create(helper, class_1299.field_6085);
        FarmAnimalVariantCarrier otherCarrier = requireCarrier(helper, otherParent);
        // Distinct parent variants, WARM and COLD, make it possible to see which parent the child
        // took after.
        carrier.brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.WARM);
        otherCarrier.brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.COLD);
        class_1429 child = (class_1429) cow.method_5613(helper.method_35943(), otherParent);
        helper.method_46226(child != null, "cow breeding did not create an offspring");
        FarmAnimalVariantCarrier childCarrier = requireCarrier(helper, child);
        FarmAnimalVariant inherited = childCarrier.brecherBackport$getFarmAnimalVariant();
        if (expectedEnabled) {
            // With the feature on, the child must take exactly one parent's variant, never
            // TEMPERATE.
            helper.method_46226(inherited == FarmAnimalVariant.WARM || inherited == FarmAnimalVariant.COLD, "enabled breeding did not inherit exactly one parent variant");
        } else {
            // With the feature off, the child must keep TEMPERATE because the inheritance hook
            // returns without writing.
            helper.method_46226(inherited == FarmAnimalVariant.TEMPERATE, "disabled breeding changed the child's existing variant");
        }

        // The parent is reset to COLD so that an egg-spawned offspring inheriting from this cow
        // can be told apart from the earlier WARM setting.
        carrier.brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.COLD);
        class_1657 actor = helper.method_36021(class_1934.field_9215);
        class_1799 plainEgg = new class_1799(class_1802.field_8433);
        // Using a plain egg on an existing cow is expected to go through breeding inheritance:
        // COLD from this parent when enabled, TEMPERATE when disabled.
        Optional<class_1308> plainOffspring = ((class_1826) plainEgg.method_7909()).method_24793(actor, cow, class_1299.field_6085, helper.method_35943(), cow.method_19538(), plainEgg);
        helper.method_46226(plainOffspring.isPresent(), "plain cow spawn egg made no offspring");
        FarmAnimalVariant plainVariant = requireCarrier(helper, (class_1429) plainOffspring.orElseThrow()).brecherBackport$getFarmAnimalVariant();
        helper.method_46226(plainVariant == (expectedEnabled ? FarmAnimalVariant.COLD : FarmAnimalVariant.TEMPERATE), "spawn-egg offspring did not use the species breeding inheritance point");

        class_1799 componentEgg = new class_1799(class_1802.field_8433);
        // A WARM component must win over the COLD that the offspring would otherwise inherit, in
        // both gate states.
        componentEgg.method_57379(FarmAnimalVariantComponents.type(FarmAnimalSpecies.COW), FarmAnimalVariant.WARM);
        Optional<class_1308> componentOffspring = ((class_1826) componentEgg.method_7909()).method_24793(actor, cow, class_1299.field_6085, helper.method_35943(), cow.method_19538(), componentEgg);
        helper.method_46226(componentOffspring.isPresent(), "component cow spawn egg made no offspring");
        FarmAnimalVariant componentVariant = requireCarrier(helper, (class_1429) componentOffspring.orElseThrow()).brecherBackport$getFarmAnimalVariant();
        helper.method_46226(componentVariant == FarmAnimalVariant.WARM, "spawn-egg component did not override inherited variant");

        class_1799 directEgg = new class_1799(class_1802.field_8433);
        directEgg.method_57379(FarmAnimalVariantComponents.type(FarmAnimalSpecies.COW), FarmAnimalVariant.COLD);
        // The pig component is a decoy: applyFromStack reads only the cow's component, so the
        // expected result is COLD, not WARM.
        directEgg.method_57379(FarmAnimalVariantComponents.type(FarmAnimalSpecies.PIG), FarmAnimalVariant.WARM);
        // Spawns straight from the entity type at relative block (2, 2, 2), bypassing the
        // clicked-parent path.
        class_1429 direct = (class_1429) class_1299.field_6085.method_5894(helper.method_35943(), directEgg, actor, helper.method_36052(new class_2338(2, 2, 2)), class_3730.field_16465, false, false);
        helper.method_46226(direct != null, "direct component cow spawn egg made no entity");
        helper.method_46226(requireCarrier(helper, direct).brecherBackport$getFarmAnimalVariant() == FarmAnimalVariant.COLD, "direct spawn did not apply the cow component or ignored species isolation");

        class_1799 precedenceEgg = new class_1799(class_1802.field_8433);
        precedenceEgg.method_57379(FarmAnimalVariantComponents.type(FarmAnimalSpecies.COW), FarmAnimalVariant.COLD);
        class_2487 entityData = new class_2487();
        class_2487 payload = new class_2487();
        // A hand-built custom-data payload with schema 1 and the name "warm", placed under the
        // brecher_backport key, which the test expects the persistence reader to accept.
        payload.method_10569("schema", 1);
        payload.method_10582("farm_animal_variant", "warm");
        entityData.method_10566("brecher_backport", payload);
        precedenceEgg.method_57379(class_9334.field_49609, class_9279.method_57456(entityData));
        class_1429 precedence = (class_1429) class_1299.field_6085.method_5894(helper.method_35943(), precedenceEgg, actor, helper.method_36052(new class_2338(3, 2, 2)), class_3730.field_16465, false, false);
        helper.method_46226(precedence != null, "precedence cow spawn egg made no entity");
        // The component says COLD and the custom data says WARM; WARM is expected, so the data
        // applied later must take precedence.
        helper.method_46226(requireCarrier(helper, precedence).brecherBackport$getFarmAnimalVariant() == FarmAnimalVariant.WARM, "custom entity data must override the earlier implicit variant component");
        helper.method_36036();
    }

    /**
     * Saves a WARM pig into a fresh root tag and loads that tag into a second pig, checking that
     * the variant survives the entity save and load hooks.
     */
    private static void persistence(class_4516 helper) {
        class_1429 first = create(helper, class_1299.field_6093);
        FarmAnimalVariantCarrier firstCarrier = requireCarrier(helper, first);
        firstCarrier.brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.WARM);
        class_2487 root = new class_2487();
        first.method_5652(root);
        class_1429 loaded = create(helper, class_1299.field_6093);
        loaded.method_5749(root);
        FarmAnimalVariantCarrier loadedCarrier = requireCarrier(helper, loaded);
        helper.method_46226(loadedCarrier.brecherBackport$getFarmAnimalVariant() == FarmAnimalVariant.WARM, "warm pig variant did not survive vanilla entity save/load hooks");
        helper.method_36036();
    }

    /**
     * Creates the entity in the test level and places it at relative block (1, 2, 1) with zero
     * rotation.
     */
    private static <T extends class_1429> T create(class_4516 helper, class_1299<T> type) {
        T animal = type.method_5883(helper.method_35943());
        helper.method_46226(animal != null, type + " did not create a test entity");
        animal.method_5725(helper.method_36052(new class_2338(1, 2, 1)), 0.0F, 0.0F);
        return animal;
    }

    /**
     * Asserts that the animal implements the carrier interface before casting, so a missing
     * implementation is reported with the entity type in the message.
     */
    private static FarmAnimalVariantCarrier requireCarrier(class_4516 helper, class_1429 animal) {
        helper.method_46226(animal instanceof FarmAnimalVariantCarrier, animal.method_5864() + " is missing its farm-animal lifecycle mixin");
        return (FarmAnimalVariantCarrier) animal;
    }
}
