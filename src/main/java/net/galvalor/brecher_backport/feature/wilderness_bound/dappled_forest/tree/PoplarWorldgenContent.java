/*
 * Holds five named ModContent.Holder slots: the poplar trunk placer type, the foliage placer type,
 * two tree decorator types and the fallen-tree feature. PoplarWorldgenRegistrar.declareContent
 * pairs each slot with its factory, and the game tests read the slots back through isSet and get.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.dappled_forest.tree;

import net.minecraft.class_3031;
import net.minecraft.class_4648;
import net.minecraft.class_4663;
import net.minecraft.class_5142;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PoplarWorldgenContent {
    public static final ModContent.Holder<class_5142<?>> POPLAR_TRUNK_PLACER =
            new ModContent.Holder<>("POPLAR_TRUNK_PLACER");
    public static final ModContent.Holder<class_4648<?>> POPLAR_FOLIAGE_PLACER =
            new ModContent.Holder<>("POPLAR_FOLIAGE_PLACER");
    public static final ModContent.Holder<class_4663<?>> PLACE_ON_GROUND =
            new ModContent.Holder<>("POPLAR_PLACE_ON_GROUND");
    public static final ModContent.Holder<class_4663<?>> SHELF_MUSHROOM =
            new ModContent.Holder<>("POPLAR_SHELF_MUSHROOM");
    public static final ModContent.Holder<class_3031<?>> FALLEN_TREE =
            new ModContent.Holder<>("POPLAR_FALLEN_TREE");

    /**
     * The class only carries static holders; this private constructor is never called.
     */
    private PoplarWorldgenContent() {
    }
}
