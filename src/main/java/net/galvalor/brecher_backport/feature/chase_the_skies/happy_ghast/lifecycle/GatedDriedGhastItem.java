package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_1269;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2248;

/**
 * Block item for the dried ghast that only places its block while the dried ghast block is enabled.
 */
final class GatedDriedGhastItem extends class_1747 {
    GatedDriedGhastItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // When disabled, super is never called, so no block is placed and the stack is left as it
        // was.
        return DriedGhastBlock.enabled() ? super.method_7884(context) : class_1269.field_5811;
    }
}
