/*
 * Provides the in-world game test for the game-rule editor feature: descriptors hands the test
 * framework one descriptor that runs verify. verify checks that the server gate follows the
 * feature state, then edits two live rules through applyEntries and restores their original
 * values.
 */
package net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor;

import java.util.List;

import net.minecraft.class_1928;
import net.minecraft.class_4516;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.galvalor.brecher_backport.network.InWorldGameRuleEntry;

final class InWorldGameRuleEditorGameTestLogic {
    static final String TEST = "in_world_gamerule_editor_contract";

    private InWorldGameRuleEditorGameTestLogic() {
    }

    /**
     * The descriptor ties the test to the feature id and the ACTIVE_MECHANICS policy, with verify
     * as the body.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(new GameTestDescriptor(
                InWorldGameRuleEditorRegistrar.FEATURE,
                TEST,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                true,
                true,
                InWorldGameRuleEditorGameTestLogic::verify
        ));
    }

    private static void verify(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(InWorldGameRuleEditorRegistrar.FEATURE);
        helper.method_46226(
                InWorldGameRuleEditorBehavior.enabled() == enabled,
                "game-rule editor server gate did not follow the feature state"
        );
        // With operator permission granted, the gate must pass exactly when the feature is
        // enabled.
        helper.method_46226(
                InWorldGameRuleEditorBehavior.allows(enabled, true) == enabled,
                "feature gate did not control an operator request"
        );
        helper.method_46226(
                !InWorldGameRuleEditorBehavior.allows(enabled, false),
                "non-operator request escaped the permission gate"
        );

        class_1928 rules = helper.method_35943().method_8450();
        // The boolean rule is toggled so the edit is always a real change; for example, an
        // original false makes changed equal "true".
        boolean original = rules.method_8355(class_1928.field_19389);
        int originalRandomTickSpeed = rules.method_8356(class_1928.field_19399);
        String changed = Boolean.toString(!original);
        // When the feature is off, applyEntries is never called, so the count is 0 and both rules
        // must still hold their original values.
        int applied = enabled ? InWorldGameRuleEditorBehavior.applyEntries(
                rules,
                helper.method_35943().method_8503(),
                List.of(
                        new InWorldGameRuleEntry("keepInventory", changed),
                        new InWorldGameRuleEntry("randomTickSpeed", "7")
                )
        ) : 0;
        helper.method_46226(applied == (enabled ? 2 : 0), "game-rule edit did not follow the forced feature state");
        helper.method_46226(
                rules.method_8355(class_1928.field_19389) == (enabled ? !original : original),
                "game-rule edit produced the wrong server value"
        );
        helper.method_46226(
                rules.method_8356(class_1928.field_19399) == (enabled ? 7 : originalRandomTickSpeed),
                "integer game-rule edit produced the wrong server value"
        );

        // Restores both rules through the server-notifying setters so the shared world is left as
        // it was before the test.
        rules.method_20746(class_1928.field_19389).method_20758(original, helper.method_35943().method_8503());
        rules.method_20746(class_1928.field_19399).method_35236(originalRandomTickSpeed, helper.method_35943().method_8503());

        helper.method_36036();
    }
}
