/*
 * Holds two named decorator-type holders. CreakingHeartTreeDecorator reports the heart holder's
 * value as its type, and the game test checks that both holders are set and registered under owned
 * ids.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.tree;

import net.minecraft.class_4663;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PaleOakTreesContent {
    public static final ModContent.Holder<class_4663<?>> PALE_MOSS_DECORATOR =
            new ModContent.Holder<>("PALE_OAK_TREE_PALE_MOSS_DECORATOR");
    public static final ModContent.Holder<class_4663<?>> CREAKING_HEART_DECORATOR =
            new ModContent.Holder<>("PALE_OAK_TREE_CREAKING_HEART_DECORATOR");

    private PaleOakTreesContent() {
    }
}
