/*
 * Adjusts the correct-tool requirement reported for a block, returning false for a fixed block set
 * when ANY_TOOL_DROPS is on and for field_10443 when ENDER_CHEST_WRONG_TOOL is on, and otherwise
 * passing targetValue through. The public overload takes the block from the state with
 * method_26204 and reads both flags; the package-private overload takes them as arguments.
 * anyToolBlocks hands the same set to the game test, which checks every member against the flag.
 */
package net.galvalor.brecher_backport.feature.tweaks.data.mechanics;

import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.galvalor.brecher_backport.CommonInit;

public final class HarvestRequirementBehavior {
    /**
     * Built with Set.of, so it is immutable and a duplicate entry would make class initialisation
     * throw.
     */
    private static final Set<class_2248> ANY_TOOL_BLOCKS = Set.of(
            class_2246.field_10158,
            class_2246.field_10224,
            class_2246.field_10582,
            class_2246.field_23863,
            class_2246.field_9973,
            class_2246.field_47040, class_2246.field_47041,
            class_2246.field_47043, class_2246.field_47042,
            class_2246.field_47044, class_2246.field_47045,
            class_2246.field_47047, class_2246.field_47046,
            class_2246.field_16332,
            class_2246.field_16541,
            class_2246.field_22110,
            class_2246.field_10333
    );

    private HarvestRequirementBehavior() {
    }

    public static boolean requiresCorrectTool(class_2680 state, boolean targetValue) {
        return requiresCorrectTool(
                state.method_26204(),
                targetValue,
                CommonInit.features().isEnabled(TweaksDataMechanicsRegistrar.ANY_TOOL_DROPS),
                CommonInit.features().isEnabled(TweaksDataMechanicsRegistrar.ENDER_CHEST_WRONG_TOOL)
        );
    }

    static boolean requiresCorrectTool(
            class_2248 block,
            boolean targetValue,
            boolean anyToolEnabled,
            boolean enderChestEnabled
    ) {
        // Both rules can only lower the requirement to false, never raise it; e.g. field_10443
        // with enderChestEnabled false is not in the set, so it returns targetValue, and with both
        // flags off every block returns targetValue.
        if (anyToolEnabled && ANY_TOOL_BLOCKS.contains(block)) {
            return false;
        }
        if (enderChestEnabled && block == class_2246.field_10443) {
            return false;
        }
        return targetValue;
    }

    /**
     * Returns the immutable set itself; callers cannot change it.
     */
    static Set<class_2248> anyToolBlocks() {
        return ANY_TOOL_BLOCKS;
    }
}
