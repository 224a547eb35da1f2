/*
 * Holds the shelf fuel and flammability numbers and the eleven burnable woods, as names, as blocks
 * and as items.
 */
package net.galvalor.brecher_backport.feature.copper_age.shelf;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

public final class ShelfFuel {
    public static final int SHELF_BURN_TIME = 300;
    public static final int FLAMMABILITY_ENCOURAGEMENT = 30;
    public static final int FLAMMABILITY_FLAMMABILITY = 20;

    /**
     * Same order as blocks() and items(), so index i here names the wood at index i there; crimson
     * and warped are absent, matching the non-igniting cases in the lava test.
     */
    public static final List<String> FUELLED_AND_FLAMMABLE_WOODS = List.of(
            "acacia",
            "bamboo",
            "birch",
            "cherry",
            "dark_oak",
            "jungle",
            "mangrove",
            "oak",
            "pale_oak",
            "poplar",
            "spruce");

    /**
     * No instances; only static members are used.
     */
    private ShelfFuel() {
    }

    /**
     * List.of builds a new unmodifiable list on each call, holding the holders themselves; callers
     * resolve them with get() when needed.
     */
    public static List<ModContent.Holder<class_2248>> blocks() {
        return List.of(ModContent.ACACIA_SHELF, ModContent.BAMBOO_SHELF, ModContent.BIRCH_SHELF,
                ModContent.CHERRY_SHELF, ModContent.DARK_OAK_SHELF, ModContent.JUNGLE_SHELF,
                ModContent.MANGROVE_SHELF, ModContent.OAK_SHELF, ModContent.PALE_OAK_SHELF,
                ModContent.POPLAR_SHELF, ModContent.SPRUCE_SHELF);
    }

    public static List<ModContent.Holder<class_1792>> items() {
        return List.of(ModContent.ACACIA_SHELF_ITEM, ModContent.BAMBOO_SHELF_ITEM,
                ModContent.BIRCH_SHELF_ITEM, ModContent.CHERRY_SHELF_ITEM, ModContent.DARK_OAK_SHELF_ITEM,
                ModContent.JUNGLE_SHELF_ITEM, ModContent.MANGROVE_SHELF_ITEM, ModContent.OAK_SHELF_ITEM,
                ModContent.PALE_OAK_SHELF_ITEM, ModContent.POPLAR_SHELF_ITEM, ModContent.SPRUCE_SHELF_ITEM);
    }
}
