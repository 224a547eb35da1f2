/*
 * Defines two game tests that compare observed behaviour with whatever state the painting and
 * version command features are in when the test runs. descriptors() pairs each test id with its
 * method. Both tests read the flag from CommonInit.features() first. Each check then passes a
 * condition and a failure message to the helper, so a test does not depend on one fixed feature
 * state.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.misc.content;

import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1534;
import net.minecraft.class_1535;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_5321;
import net.minecraft.class_7406;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

final class ChaseMiscContentGameTestLogic {
    /**
     * The registrar's gate contracts name these same constants as behaviour tests, so a rename
     * here carries over to them.
     */
    static final String DENNIS_TEST = "painting_dennis_placement_gate";
    static final String VERSION_TEST = "version_command_gate";

    private ChaseMiscContentGameTestLogic() {}

    /**
     * Both descriptors share the policy and the remaining arguments; only the group name, test id
     * and method differ.
     */
    static List<GameTestDescriptor> descriptors() {
        return List.of(
                new GameTestDescriptor("painting_dennis", DENNIS_TEST, GatePolicy.ACTIVE_MECHANICS,
                        20, true, true, ChaseMiscContentGameTestLogic::dennis),
                new GameTestDescriptor("version_command", VERSION_TEST, GatePolicy.ACTIVE_MECHANICS,
                        20, true, true, ChaseMiscContentGameTestLogic::version));
    }

    private static void dennis(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(ChaseMiscContentRegistrar.PAINTING_DENNIS);
        class_2378<class_1535> registry = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41209);
        // The lookup throws rather than asserting, so a missing Dennis entry fails the test in
        // either feature state.
        var dennis = registry
                .method_40264(class_5321.method_29179(class_7924.field_41209, ChaseMiscContentRegistrar.DENNIS))
                .orElseThrow();
        helper.method_46226(dennis.comp_349().comp_2670() == 3 && dennis.comp_349().comp_2671() == 3,
                "Dennis did not retain exact 3x3 geometry");
        helper.method_46226(dennis.method_40220(class_7406.field_38929),
                "Dennis is missing from the unconditioned placeable tag");

        // Fills x 4..6 and y 4..6 at z 5, a 3x3 wall of nine blocks that is exactly Dennis's size,
        // so Dennis is a possible fit.
        for (int x = 4; x <= 6; x++) {
            for (int y = 4; y <= 6; y++) {
                helper.method_35984(new class_2338(x, y, 5), class_2246.field_10340);
            }
        }

        // Requests a painting at relative (5, 5, 4), one block in front of the wall's centre; the
        // variant it picks depends on the selection and the candidate hook.
        Optional<class_1534> created = class_1534.method_43401(
                helper.method_35943(), helper.method_36052(new class_2338(5, 5, 4)), class_2350.field_11043);
        helper.method_46226(created.isPresent(), "vanilla Painting.create found no viable candidate");
        // Stops here so get() below is never called on an empty Optional.
        if (created.isEmpty()) return;

        // A variant without a registry key counts as not Dennis.
        boolean createdDennis = created.get().method_43404().method_40230()
                .map(key -> key.method_29177().equals(ChaseMiscContentRegistrar.DENNIS))
                .orElse(false);
        // With the feature enabled, Dennis is only one possible pick, so only the disabled case
        // gets an assertion on the created painting.
        if (!enabled) {
            helper.method_46226(!createdDennis,
                    "vanilla Painting.create selected Dennis while the feature was disabled");
        }
        // Checks the predicate directly: for Dennis its result must equal the flag, so
        // enabled=false must give false.
        helper.method_46226(DennisPaintingBehavior.allowsRandomPlacement(enabled, ChaseMiscContentRegistrar.DENNIS)
                        == enabled,
                "Dennis random placement disagreed with the forced feature state");
        // A vanilla id must pass in both states, because the predicate filters only Dennis.
        helper.method_46226(DennisPaintingBehavior.allowsRandomPlacement(
                        enabled, class_2960.method_60656("kebab")),
                "Dennis gate filtered a vanilla painting");
        helper.method_36036();
    }

    private static void version(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(ChaseMiscContentRegistrar.VERSION_COMMAND);
        // The node must exist in both states; only its requirement should follow the flag.
        CommandNode<class_2168> root = helper.method_35943().method_8503()
                .method_3734().method_9235().getRoot().getChild("version");
        helper.method_46226(root != null, "register-always version command node is missing");
        if (root == null) return;

        // Uses permission level 4, so with the feature disabled the node must refuse even this
        // level.
        class_2168 source = helper.method_35943().method_8503().method_3739().method_9206(4).method_9217();
        helper.method_46226(root.canUse(source) == enabled,
                "version command gate disagreed with the forced feature state");
        // Rejecting level 1 and accepting level 2 fixes the threshold at exactly 2.
        if (enabled) {
            helper.method_46226(!root.canUse(source.method_9206(1)),
                    "dedicated /version accepted permission level one");
            helper.method_46226(root.canUse(source.method_9206(2)),
                    "dedicated /version rejected permission level two");
        }
        helper.method_36036();
    }
}
