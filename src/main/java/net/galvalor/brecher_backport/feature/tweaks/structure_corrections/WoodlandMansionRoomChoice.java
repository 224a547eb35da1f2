/*
 * Supplies the room-selection bound for the mansion mixin. It is the vanilla bound when
 * woodland_mansion_room_b5 is off and TERMINAL_VARIANT_COUNT (5) when it is on.
 */
package net.galvalor.brecher_backport.feature.tweaks.structure_corrections;

import net.galvalor.brecher_backport.CommonInit;

/** Helpers for the vanilla Woodland Mansion room-selection mixin. */
public final class WoodlandMansionRoomChoice {
    static final int TARGET_VARIANT_COUNT = 4;
    static final int TERMINAL_VARIANT_COUNT = 5;

    private WoodlandMansionRoomChoice() {}

    public static int adjustedBound(final int vanillaBound) {
        return adjustedBound(
                vanillaBound, CommonInit.features().isEnabled(StructureCorrectionsRegistrar.WOODLAND_MANSION_ROOM_B5));
    }

    /**
     * Takes the flag directly instead of asking CommonInit. For example, adjustedBound(4, true)
     * gives 5 and adjustedBound(4, false) gives 4.
     */
    static int adjustedBound(final int vanillaBound, final boolean enabled) {
        return enabled ? TERMINAL_VARIANT_COUNT : vanillaBound;
    }
}
