/*
 * Two gametest cases for the chicken_eggs feature that share one verify routine. They differ only
 * in which feature state they run under and which outcome they expect. verify first confirms the
 * feature state, then checks setup that does not depend on the gate: the egg variant components
 * and the dispenser entries. Finally it exercises the two gated paths in ChickenEggHooks, hatch
 * transfer and laying, and removes what it spawned before the test completes.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.egg;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2965;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalSpecies;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariant;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantCarrier;
import net.galvalor.brecher_backport.feature.spring_to_life.animals.variant.FarmAnimalVariantComponents;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class ChickenEggGameTestLogic {

    static final String ACTIVE_TEST = "chicken_eggs_active";
    static final String INERT_TEST = "chicken_eggs_inert";

    private ChickenEggGameTestLogic() {
    }

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor(ACTIVE_TEST, true, false, true),
                descriptor(INERT_TEST, false, true, false));
    }

    /**
     * runEnabled and runDisabled pick the feature states a case runs under, and expectedEnabled is
     * what verify checks. The active case runs only when the feature is enabled and the inert case
     * only when it is disabled, each expecting that state.
     */
    private static GameTestDescriptor descriptor(String name, boolean runEnabled, boolean runDisabled, boolean expectedEnabled) {
        return new GameTestDescriptor("chicken_eggs", name, GatePolicy.ACTIVE_MECHANICS, 40, runEnabled, runDisabled,
                helper -> verify(helper, expectedEnabled));
    }

    private static void verify(class_4516 helper, boolean expectedEnabled) {
        // Fails fast if a case was scheduled under the other state; otherwise the gated assertions
        // below would fail with misleading messages.
        helper.method_46226(CommonInit.features().isEnabled("chicken_eggs") == expectedEnabled,
                "chicken-eggs descriptor ran under the wrong feature state");

        class_1799 blue = new class_1799(ChickenEggContent.BLUE_EGG.get());
        class_1799 brown = new class_1799(ChickenEggContent.BROWN_EGG.get());
        // Not gated: each egg item carries its variant component from registration, so both cases
        // expect COLD for blue and WARM for brown.
        helper.method_46226(blue.method_57824(FarmAnimalVariantComponents.type(FarmAnimalSpecies.CHICKEN)) == FarmAnimalVariant.COLD,
                "blue egg does not carry the cold chicken variant");
        helper.method_46226(brown.method_57824(FarmAnimalVariantComponents.type(FarmAnimalSpecies.CHICKEN)) == FarmAnimalVariant.WARM,
                "brown egg does not carry the warm chicken variant");
        // Both eggs must map to the projectile dispenser behaviour registered by
        // ChickenEggRuntimeParity.
        helper.method_46226(class_2315.field_10919.get(ChickenEggContent.BLUE_EGG.get()) instanceof class_2965
                        && class_2315.field_10919.get(ChickenEggContent.BROWN_EGG.get()) instanceof class_2965,
                "blue and brown eggs are not registered as dispenser projectiles");

        // Creation can return null, hence the assertion. This hatchling is positioned but never
        // added to the level; its variant is only read back.
        class_1428 hatchling = class_1299.field_6132.method_5883(helper.method_35943());
        helper.method_46226(hatchling != null, "could not create hatchling");
        hatchling.method_5725(helper.method_36052(new class_2338(1, 2, 1)), 0.0F, 0.0F);
        helper.method_46226(hatchling instanceof FarmAnimalVariantCarrier, "hatchling is missing farm-variant state");
        // With the gate on, the hatchling takes COLD from the blue egg. With it off,
        // applyHatchVariant does nothing and the chicken keeps its default, which the assertion
        // expects to be TEMPERATE.
        ChickenEggHooks.applyHatchVariant(hatchling, blue);
        FarmAnimalVariant actual = ((FarmAnimalVariantCarrier) hatchling).brecherBackport$getFarmAnimalVariant();
        helper.method_46226(actual == (expectedEnabled ? FarmAnimalVariant.COLD : FarmAnimalVariant.TEMPERATE),
                "hatch transfer did not honor the chicken-eggs gate");

        class_1428 layer = class_1299.field_6132.method_5883(helper.method_35943());
        helper.method_46226(layer != null, "could not create laying chicken");
        layer.method_5725(helper.method_36052(new class_2338(2, 2, 1)), 0.0F, 0.0F);
        ((FarmAnimalVariantCarrier) layer).brecherBackport$setFarmAnimalVariant(FarmAnimalVariant.COLD);
        // lay spawns its drop from this chicken, so it is added to the level after being set to
        // COLD.
        helper.method_35943().method_8649(layer);
        class_1542 laid = ChickenEggHooks.lay(layer, class_1802.field_8803);
        helper.method_46226(laid != null, "lay hook did not spawn an egg");
        // Enabled: the COLD chicken makes the chicken_lay table choose the blue egg. Disabled: lay
        // drops the vanilla egg passed in, field_8803.
        helper.method_46226(laid.method_6983().method_31574(expectedEnabled ? ChickenEggContent.BLUE_EGG.get() : class_1802.field_8803),
                "lay hook did not honor the chicken-eggs gate and chicken variant");
        // Both spawned entities are removed so they do not outlast the check.
        laid.method_31472();
        layer.method_31472();
        helper.method_36036();
    }
}
