/*
 * Makes the ghast flee when it is hurt by a damage source in the class_8103.field_51990 tag, or
 * when the class_4140.field_39408 memory is already set. On start it sets that memory, erases
 * class_4140.field_18445 and stops the current path. While running it waits for each path to
 * finish before storing a new flee point in class_4140.field_18445 as a class_4142 at the
 * configured speed. On stop only the class_4140.field_39408 memory is erased.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.minecraft.class_5530;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;

final class HappyGhastPanic extends class_4097<HappyGhast> {
    private final float speedMultiplier;

    HappyGhastPanic(float speedMultiplier) {
        super(ImmutableMap.of(class_4140.field_39408, class_4141.field_18458, class_4140.field_18451, class_4141.field_18458), 100, 120);
        this.speedMultiplier = speedMultiplier;
    }

    protected boolean method_18919(class_3218 level, HappyGhast ghast) {
        return ghast.method_18868().method_18904(class_4140.field_18451)
                .map(source -> source.method_48789(class_8103.field_51990))
                .orElse(false) || ghast.method_18868().method_18896(class_4140.field_39408);
    }

    protected boolean method_18927(class_3218 level, HappyGhast ghast, long timestamp) {
        // There is no stop condition of its own, so ending the behaviour is left to the base
        // class.
        return true;
    }

    protected void method_18920(class_3218 level, HappyGhast ghast, long timestamp) {
        ghast.method_18868().method_18878(class_4140.field_39408, true);
        ghast.method_18868().method_18875(class_4140.field_18445);
        ghast.method_5942().method_6340();
    }

    protected void method_18926(class_3218 level, HappyGhast ghast, long timestamp) {
        ghast.method_18868().method_18875(class_4140.field_39408);
    }

    protected void method_18924(class_3218 level, HappyGhast ghast, long timestamp) {
        // A new target is picked only once navigation reports done, so a path in progress is not
        // replaced every tick.
        if (!ghast.method_5942().method_6357()) {
            return;
        }

        class_243 target = panicPosition(level, ghast);
        // A null result leaves the memory unchanged, and the next tick tries again.
        if (target != null) {
            ghast.method_18868().method_18878(class_4140.field_18445, new class_4142(target, this.speedMultiplier, 0));
        }
    }

    @Nullable
    private static class_243 panicPosition(class_3218 level, HappyGhast ghast) {
        // When method_5809 holds, a water block found nearby is used first.
        if (ghast.method_5809()) {
            Optional<class_243> water = findWater(level, ghast).map(class_243::method_24955);
            if (water.isPresent()) {
                return water.orElseThrow();
            }
        }

        class_243 view = ghast.method_5828(0.0F);
        // Otherwise a point is taken from class_5530.method_31504 with ranges 5 and 4, using the
        // view vector's x and z as the direction and 1.5707964 (π/2 radians) as the angle. This
        // result may be null.
        return class_5530.method_31504(ghast, 5, 4, 0, view.field_1352, view.field_1350, 1.5707964F);
    }

    private static Optional<class_2338> findWater(class_1922 level, class_1297 ghast) {
        class_2338 center = ghast.method_24515();
        // If the block at the ghast's position has a collision shape, no water search is done.
        if (!level.method_8320(center).method_26220(level, center).method_1110()) {
            return Optional.empty();
        } else if (class_3532.method_15386(ghast.method_17681()) == 2) {
            return class_2338.method_25997(center, 5, 1, pos -> class_2338.method_51686(pos)
                    .allMatch(candidate -> level.method_8316(candidate).method_15767(class_3486.field_15517)));
        } else {
            return class_2338.method_25997(center, 5, 1, pos -> level.method_8316(pos).method_15767(class_3486.field_15517));
        }
    }
}
