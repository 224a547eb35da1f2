/*
 * Defines four game tests, one per tweak feature. Each test reads its feature's live enabled state
 * through CommonInit and asserts that the related behavior matches that state. descriptors pairs
 * each feature id with a test name from the constants below, a gate policy and a check. Every
 * check calls method_36036 after its assertions.
 */
package net.galvalor.brecher_backport.feature.tweaks.systems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1767;
import net.minecraft.class_4516;
import net.minecraft.class_6880;
import net.minecraft.class_7089;
import net.minecraft.class_7145;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

/** Gate behavior checks for the tweaks and systems surfaces. */
final class TweaksSystemsGameTestLogic {
    /**
     * Test names, kept separate from the feature ids passed beside them in descriptors.
     */
    static final String FLAT_TEST = "flat_all_dimensions_preset_behavior";
    static final String BEE_TEST = "leashed_bee_hive_behavior";
    static final String COLLAR_TEST = "parent_collar_blend_behavior";
    static final String RECIPE_TEST = "recipe_book_tweaks_behavior";

    private TweaksSystemsGameTestLogic() {}

    static List<GameTestDescriptor> descriptors() {
        return List.of(
                descriptor("flat_all_dimensions_preset", FLAT_TEST, GatePolicy.DISCOVERY,
                        TweaksSystemsGameTestLogic::flatPreset),
                descriptor("leashed_bees_avoid_hives", BEE_TEST, GatePolicy.ACTIVE_MECHANICS,
                        TweaksSystemsGameTestLogic::beeLeash),
                descriptor("parent_collar_blend", COLLAR_TEST, GatePolicy.ACTIVE_MECHANICS,
                        TweaksSystemsGameTestLogic::collarBlend),
                descriptor("recipe_book_tweaks", RECIPE_TEST, GatePolicy.ACTIVE_MECHANICS,
                        TweaksSystemsGameTestLogic::recipeBook));
    }

    private static GameTestDescriptor descriptor(
            final String feature, final String name, final GatePolicy policy, final Consumer<class_4516> body) {
        // Both the active and inert flags are true, unlike the mansion tests, so each check here
        // has to hold whether its feature is on or off.
        return new GameTestDescriptor(feature, name, policy, 20, true, true, body);
    }

    private static void flatPreset(final class_4516 helper) {
        // Looks the preset up by FlatAllDimensionsPreset.KEY and expects it in the tag regardless
        // of the feature state, as the register-always wording says.
        final class_6880.class_6883<class_7145> entry = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41250).method_40290(FlatAllDimensionsPreset.KEY);
        helper.method_46226(entry.method_40220(class_7089.field_37406),
                "register-always flat preset is missing from the normal preset tag");
        helper.method_36036();
    }

    private static void beeLeash(final class_4516 helper) {
        final boolean enabled = enabled("leashed_bees_avoid_hives");
        // With a leashed bee the decision must equal the gate: true when the feature is enabled,
        // false when it is disabled.
        helper.method_46226(BeeHiveLeashBehavior.shouldDropLeash(enabled, true) == enabled,
                "bee lead-drop decision did not follow the feature gate");
        // With no lead the decision must be false in both gate states.
        helper.method_49994(BeeHiveLeashBehavior.shouldDropLeash(enabled, false),
                "an unleaded bee must not enter the lead-drop path");
        helper.method_36036();
    }

    private static void collarBlend(final class_4516 helper) {
        final boolean enabled = enabled("parent_collar_blend");
        final class_1767 selected = ParentCollarBlendBehavior.selectedColor(
                enabled, helper.method_35943(), class_1767.field_7964, class_1767.field_7947, class_1767.field_7963);
        // Expects field_7946 when the feature is enabled. Otherwise it expects the last color
        // argument, field_7963, unchanged.
        helper.method_46226(
                selected == (enabled ? class_1767.field_7946 : class_1767.field_7963),
                "collar blend did not follow enabled=" + enabled + "; got " + selected);
        helper.method_36036();
    }

    private static void recipeBook(final class_4516 helper) {
        final boolean enabled = enabled("recipe_book_tweaks");
        // Probes only the red recipe id from TweaksSystemsData. Enabled means the lookup must find
        // it; disabled means it must be absent.
        final boolean exists = helper.method_35943().method_8433()
                .method_8130(TweaksSystemsData.recipeId("red")).isPresent();
        helper.method_46226(exists == enabled,
                "shulker recipe acquisition did not follow enabled=" + enabled);
        helper.method_36036();
    }

    /**
     * Reads the current state on each call. The ids passed here are the same strings used as
     * feature ids in descriptors.
     */
    private static boolean enabled(final String feature) {
        return CommonInit.features().isEnabled(feature);
    }
}
