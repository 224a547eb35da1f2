package net.galvalor.brecher_backport.feature.wilderness_bound.poplar_shelf;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

/** Wilderness Bound's poplar shelf, reusing the shared Copper Age shelf behavior and block entity. */
public final class PoplarShelfContent {
    private PoplarShelfContent() {}

    /**
     * Aliases the central registry holders, so both names always resolve to the same registered
     * block and item.
     */
    public static final ModContent.Holder<class_2248> BLOCK = ModContent.POPLAR_SHELF;
    public static final ModContent.Holder<class_1792> ITEM = ModContent.POPLAR_SHELF_ITEM;
}
