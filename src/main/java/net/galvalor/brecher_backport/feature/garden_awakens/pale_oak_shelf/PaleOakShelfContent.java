/*
 * Gives the pale-oak shelf code its own names for the block and item holders. These are the same
 * ModContent.PALE_OAK_SHELF and PALE_OAK_SHELF_ITEM objects, not new registrations.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.pale_oak_shelf;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.galvalor.brecher_backport.registry.ModContent;

/** Strong typed views over the shared shelf content. */
public final class PaleOakShelfContent {
    private PaleOakShelfContent() {}

    public static final ModContent.Holder<class_2248> BLOCK = ModContent.PALE_OAK_SHELF;
    public static final ModContent.Holder<class_1792> ITEM = ModContent.PALE_OAK_SHELF_ITEM;
}
