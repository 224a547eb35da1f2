/*
 * Dispenser behaviour for the sulfur cube bucket. It takes the block in front of the dispenser,
 * using the dispenser's facing property, and asks the bucket item to place a cube there. On
 * success it hands back a new class_1802.field_8550 stack.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;

final class SulfurCubeBucketDispenseBehavior extends class_2347 {
    static final SulfurCubeBucketDispenseBehavior INSTANCE = new SulfurCubeBucketDispenseBehavior();

    private SulfurCubeBucketDispenseBehavior() {}

    @Override
    protected class_1799 method_10135(class_2342 source, class_1799 stack) {
        // When the feature is off, the stack comes back unchanged, so nothing leaves the
        // dispenser.
        if (!SulfurCube.enabled()) {
            return stack;
        }
        class_2338 target = source.comp_1968().method_10093(source.comp_1969().method_11654(class_2315.field_10918));
        // If placement fails, the inherited default dispense handles the stack instead.
        return ((SulfurCubeBucketItem) SulfurCubeContent.BUCKET.get()).place(source.comp_1967(), stack, target)
            ? new class_1799(class_1802.field_8550)
            : super.method_10135(source, stack);
    }
}
