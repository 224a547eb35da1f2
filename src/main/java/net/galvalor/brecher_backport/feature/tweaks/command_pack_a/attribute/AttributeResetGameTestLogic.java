/*
 * Game-test contract for the attribute reset feature. It checks that the command tree matches the
 * feature flag, and when enabled, that resetBaseValue restores the supplied base value and keeps
 * modifiers. descriptors() publishes one descriptor whose verify callback reads the server
 * dispatcher and finds the reset node and the two modifier id nodes through the null-tolerant
 * child walker. verify compares each node against the flag. In the enabled branch it changes a
 * mock player's attribute instance and checks the reset on it.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_a.attribute;

import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;

import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.gate.GatePolicy;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;

public final class AttributeResetGameTestLogic {
    /**
     * CommandPackARegistrar also uses this name in the attribute gate contract.
     */
    public static final String TEST = "attribute_reset_command_contract";

    private AttributeResetGameTestLogic() {
    }

    public static List<GameTestDescriptor> descriptors() {
        // Registered under the feature id, which ties the test to the attribute reset feature.
        return List.of(new GameTestDescriptor(
                AttributeResetCommandBehavior.FEATURE_ID,
                TEST,
                GatePolicy.ACTIVE_MECHANICS,
                20,
                true,
                true,
                AttributeResetGameTestLogic::verify
        ));
    }

    private static void verify(class_4516 helper) {
        boolean enabled = CommonInit.features().isEnabled(AttributeResetCommandBehavior.FEATURE_ID);
        // If the root has no attribute child, attribute is null and child() returns null for every
        // path.
        CommandNode<?> attribute = helper.method_35943()
                .method_8503()
                .method_3734()
                .method_9235()
                .getRoot()
                .getChild("attribute");
        CommandNode<?> reset = child(
                attribute,
                "target",
                "attribute",
                "base",
                "reset"
        );
        CommandNode<?> removeId = child(
                attribute,
                "target",
                "attribute",
                "modifier",
                "remove",
                "id"
        );
        CommandNode<?> valueId = child(
                attribute,
                "target",
                "attribute",
                "modifier",
                "value",
                "get",
                "id"
        );
        // This parses as (reset != null) == enabled, so the check passes only when the node exists
        // exactly while the feature is on.
        helper.method_46226(
                reset != null == enabled,
                "attribute base reset discovery did not match the feature gate"
        );
        // hasSuggestions is false for a missing node, so a missing path fails the check only when
        // the feature is enabled.
        helper.method_46226(
                hasSuggestions(removeId) == enabled,
                "attribute modifier remove suggestions did not match the feature gate"
        );
        helper.method_46226(
                hasSuggestions(valueId) == enabled,
                "attribute modifier value suggestions did not match the feature gate"
        );
        if (enabled) {
            class_1657 player = helper.method_36021(class_1934.field_9220);
            class_1324 instance = player.method_5996(class_5134.field_23719);
            helper.method_46226(instance != null, "mock player lacked movement speed");
            // The base value is captured before any change and serves as the expected value after
            // the reset.
            double suppliedBase = instance.method_6201();
            class_2960 modifierId = class_2960.method_60655(
                    "brecher_backport",
                    "attribute_reset_gametest"
            );
            // Raising the base by 3.0 and adding a modifier of 0.25 gives the reset a base change
            // to undo and a modifier it must leave in place.
            instance.method_6192(suppliedBase + 3.0);
            instance.method_26835(new class_1322(
                    modifierId,
                    0.25,
                    class_1322.class_1323.field_6328
            ));
            helper.method_46226(
                    AttributeResetCommandBehavior.resetBaseValue(
                            player,
                            class_5134.field_23719
                    ),
                    "supplier-backed reset failed"
            );
            // An exact == comparison works because the reset writes the supplier value back rather
            // than computing it: b becomes b + 3.0, then b again.
            helper.method_46226(
                    instance.method_6201() == suppliedBase,
                    "reset did not restore the entity supplier base value"
            );
            helper.method_46226(
                    instance.method_6196(modifierId),
                    "reset incorrectly removed an attribute modifier"
            );
            // Removes the mock player once the enabled-branch checks are done.
            player.method_31472();
        }
        // Marks the test successful after the tree checks and any enabled-branch checks.
        helper.method_36036();
    }

    /**
     * Returns null as soon as a segment is missing instead of throwing, unlike
     * installSuggestionProvider, so the disabled case can be checked.
     */
    private static CommandNode<?> child(CommandNode<?> root, String... path) {
        CommandNode<?> cursor = root;
        for (String segment : path) {
            if (cursor == null) return null;
            cursor = cursor.getChild(segment);
        }
        return cursor;
    }

    /**
     * True only for an argument node with a non-null custom suggestion provider. A null node or a
     * literal node gives false.
     */
    private static boolean hasSuggestions(CommandNode<?> node) {
        return node instanceof ArgumentCommandNode<?, ?> argument
                && argument.getCustomSuggestions() != null;
    }
}
