/*
 * Draws the items held by a shelf block entity, one scaled-down item per non-empty slot. The items
 * are laid out in a row that is turned to match the shelf's facing.
 */
package net.galvalor.brecher_backport.client.copper_age;

import it.unimi.dsi.fastutil.HashCommon;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2769;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlock;
import net.galvalor.brecher_backport.feature.copper_age.shelf.ShelfBlockEntity;

public class ShelfRenderer implements class_827<ShelfBlockEntity> {
    private static final float ITEM_SIZE = 0.25F;
    private final class_918 itemRenderer;

    public ShelfRenderer(class_5614.class_5615 context) {
        this.itemRenderer = context.method_43335();
    }

    @Override
    public void method_3569(ShelfBlockEntity be, float partialTick, class_4587 pose, class_4597 buffers, int packedLight, int packedOverlay) {
        class_2350 facing = be.method_11010().method_11654(ShelfBlock.FACING);
        // The position's long form is folded to an int and the slot index is added, so each slot
        // gets a seed that stays the same from frame to frame.
        int baseSeed = HashCommon.long2int(be.method_11016().method_10063());
        for (int slot = 0; slot < be.method_5439(); slot++) {
            class_1799 stack = be.method_5438(slot);
            if (stack.method_7960()) {
                continue;
            }
            pose.method_22903();
            pose.method_46416(0.5F, 0.5F, 0.5F);
            pose.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
            // Slots are spaced 0.3125 apart and centred on slot 1, so slot 0 sits at -0.3125, slot
            // 1 at 0 and slot 2 at 0.3125.
            float horizontal = (slot - 1) * 0.3125F;
            // Bottom alignment lowers items by a full item size of 0.25 instead of 0.125.
            float vertical = be.alignItemsToBottom() ? -ITEM_SIZE : -0.125F;
            pose.method_46416(horizontal, vertical, -ITEM_SIZE);
            pose.method_22905(ITEM_SIZE, ITEM_SIZE, ITEM_SIZE);
            this.itemRenderer.method_23178(stack, class_811.field_4319, packedLight, packedOverlay, pose, buffers, be.method_10997(), baseSeed + slot);
            pose.method_22909();
        }
    }
}
