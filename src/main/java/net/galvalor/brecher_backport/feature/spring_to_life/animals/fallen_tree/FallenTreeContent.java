/*
 * Holds the lazily filled handles for the fallen-tree decorator type and the gated selector
 * feature type. FallenTreeRegistrar.declareContent passes both to its content sink, and the
 * registry test checks the decorator handle.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.fallen_tree;

import net.minecraft.class_3031;
import net.minecraft.class_4663;
import net.galvalor.brecher_backport.registry.ModContent;

public final class FallenTreeContent {
    public static final ModContent.Holder<class_4663<?>> ATTACHED_TO_LOGS =
        new ModContent.Holder<>("FALLEN_TREE_ATTACHED_TO_LOGS");
    public static final ModContent.Holder<class_3031<?>> GATED_RANDOM_SELECTOR =
        new ModContent.Holder<>("FALLEN_TREE_GATED_RANDOM_SELECTOR");

    private FallenTreeContent() {}
}
