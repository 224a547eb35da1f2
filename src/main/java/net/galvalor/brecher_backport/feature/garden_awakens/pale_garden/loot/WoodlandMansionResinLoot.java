/*
 * Builds the weighted loot-table entry that adds resin clumps, so callers only supply the item.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.loot;

import net.minecraft.class_141;
import net.minecraft.class_1935;
import net.minecraft.class_5662;
import net.minecraft.class_77;
import net.minecraft.class_79;

/** Resin clumps in the Woodland Mansion. */
final class WoodlandMansionResinLoot {
    /**
     * Relative weight against the other entries in the same pool.
     */
    static final int WEIGHT = 50;
    static final float MIN_COUNT = 2.0F;
    static final float MAX_COUNT = 4.0F;

    private WoodlandMansionResinLoot() {}

    /**
     * The count comes from a uniform provider between MIN_COUNT and MAX_COUNT each time this entry
     * is picked.
     */
    static class_79 entryFor(class_1935 resinClump) {
        return class_77.method_411(resinClump)
                .method_437(WEIGHT)
                .method_438(class_141.method_621(class_5662.method_32462(MIN_COUNT, MAX_COUNT)))
                .method_419();
    }
}
