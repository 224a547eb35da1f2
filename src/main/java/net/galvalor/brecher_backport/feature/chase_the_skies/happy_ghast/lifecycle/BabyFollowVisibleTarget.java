/*
 * Builds a brain behaviour that reads the visible entity stored in the given memory and, when the
 * distance test passes, sets both a walk target and a look target on it. A run returns false,
 * leaving both memories untouched, when method_6109 is false for the body or the distance test
 * fails. Each successful run builds new tracker objects, so the targets follow the entity's live
 * position.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.function.Function;

import net.minecraft.class_1309;
import net.minecraft.class_4102;
import net.minecraft.class_4115;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.minecraft.class_6019;
import net.minecraft.class_7894;
import net.minecraft.class_7898;
import net.minecraft.class_7906;
import net.minecraft.class_7911;

/**
 * Makes a baby walk toward and look at the visible target in the given memory while that target is
 * outside the follow range but within its maximum plus one. When {@code targetEye} is set, the target's
 * eye position is tracked instead of the entity itself.
 */
final class BabyFollowVisibleTarget {

    private BabyFollowVisibleTarget() {}

    static class_7894<class_1309> create(class_6019 followRange,
            Function<class_1309, Float> speedModifier,
            class_4140<? extends class_1309> nearestVisibleType,
            boolean targetEye) {
        return class_7898.method_47224(instance -> instance.group(
                instance.method_47244(nearestVisibleType),
                instance.method_47235(class_4140.field_18446),
                instance.method_47245(class_4140.field_18445))
                .apply(instance, (given0, given1, given2) -> {
                    class_7906 nearest = (class_7906) given0;
                    class_7906 lookTarget = (class_7906) given1;
                    class_7906 walkTarget = (class_7906) given2;
                    return (class_7911<class_1309>) (level, body, timestamp) -> {
                        if (!body.method_6109()) return false;
                        class_1309 target = (class_1309) instance.method_47243(nearest);
                        // For a range with minimum 4 and maximum 16, a target 10 blocks away lies
                        // within 17 but not within 4, so the body walks. A target 3 blocks away
                        // fails the second test, and one 20 blocks away fails the first.
                        if (body.method_24516(target, followRange.method_35011() + 1)
                                && !body.method_24516(target, followRange.method_35009())) {
                            // The walk and look targets get separate tracker instances. On the
                            // plain path the walk tracker passes false and the look tracker passes
                            // true, while the eye tracker always builds its delegate with true.
                            class_4115 positionTracker = targetEye
                                    ? new EyeBlockEntityTracker(target)
                                    : new class_4102(target, false);
                            // The speed is taken from the function for this body on each run. The
                            // last argument is the range minimum minus one, so a minimum of 4
                            // passes 3.
                            walkTarget.method_47249(new class_4142(positionTracker,
                                    speedModifier.apply(body),
                                    followRange.method_35009() - 1));
                            lookTarget.method_47249(targetEye
                                    ? new EyeBlockEntityTracker(target)
                                    : new class_4102(target, true));
                            return true;
                        }
                        return false;
                    };
                }));
    }
}
