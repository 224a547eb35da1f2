/*
 * Places a rough square of blocks around the origin: each column is kept by chance, sunk downward
 * through passable positions, and filled from the block provider. The size is drawn first, and
 * then the per-column draws and the block provider share the same random in column order. The
 * method always reports success.
 */
package net.galvalor.brecher_backport.content.worldgen.overlay;

import java.util.function.Consumer;
import java.util.function.IntUnaryOperator;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3031;
import net.minecraft.class_3532;
import net.minecraft.class_5821;

public final class ProjectedRandomPatchySquareFeature extends class_3031<ProjectedRandomPatchySquareConfiguration> {
    public ProjectedRandomPatchySquareFeature() {
        super(ProjectedRandomPatchySquareConfiguration.CODEC);
    }

    @Override
    public boolean method_13151(class_5821<ProjectedRandomPatchySquareConfiguration> context) {
        var configuration = context.method_33656();
        // Size is drawn before any column draw, so it shifts every later random value.
        var size = configuration.size().method_35008(context.method_33654());
        visitPatchPositions(context.method_33655(), size, configuration.maxProjectionHeight(), context.method_33654()::method_43048,
                pos -> configuration.projectThrough().test(context.method_33652(), pos),
                pos -> placeState(context, configuration, pos));
        return true;
    }

    private static void placeState(class_5821<ProjectedRandomPatchySquareConfiguration> context,
            ProjectedRandomPatchySquareConfiguration configuration, class_2338 position) {
        var state = configuration.block().method_23455(context.method_33654(), position);
        // A null state skips the column without a write.
        if (state != null) context.method_33652().method_8652(position, state, 2);
    }

    public static void visitPatchPositions(class_2338 origin, int size, int maxProjectionHeight, IntUnaryOperator nextInt,
            Predicate<class_2338> projectThrough, Consumer<class_2338> placement) {
        var cursor = new class_2338.class_2339();
        var below = new class_2338.class_2339();
        // With an operator returning values in [0, bound), a column is kept when the draw is below
        // bound − |x|·|z|. For size 2, bound is 5: columns with x or z at zero are always kept,
        // (1, 2) is kept 3 times in 5, and (2, 2) 1 time in 5.
        var bound = size * size + 1;
        for (var x = -size; x <= size; ++x) for (var z = -size; z <= size; ++z) {
            var probability = class_3532.method_15382(x) * class_3532.method_15382(z);
            // One draw is taken per column whether or not it is kept, so (2s + 1)² draws happen in
            // all.
            if (nextInt.applyAsInt(bound) >= bound - probability) continue;
            cursor.method_25504(origin, x, 0, z);
            // The cursor moves down while the position below passes the predicate, at most
            // maxProjectionHeight steps. With 3 it takes three steps, then breaks. With 0 or less
            // it still moves once if the first test passes.
            for (var remainingProjection = maxProjectionHeight;
                    projectThrough.test(below.method_25505(cursor, class_2350.field_11033)); --remainingProjection) {
                cursor.method_10098(class_2350.field_11033);
                if (remainingProjection <= 1) break;
            }
            // The block goes where the descent stopped, even if the position below never passed.
            placement.accept(cursor.method_10062());
        }
    }
}
