/*
 * Temptation-following behaviour that overrides method_33200. It reads the tempting player and
 * writes a class_4102 tracking them to field_18446. When the ghast is near enough it erases
 * field_18445; otherwise it stores a class_4142 built on an EyeBlockEntityTracker of the player.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.function.Function;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_4095;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.minecraft.class_5754;

final class HappyGhastFollowTemptation extends class_5754 {
    /**
     * Kept here as well because the override needs it to compute its stop threshold; the ghast's
     * brain passes 3.0.
     */
    private final Function<class_1309, Double> closeEnoughDistance;

    HappyGhastFollowTemptation(Function<class_1309, Float> speedModifier, Function<class_1309, Double> closeEnoughDistance) {
        super(speedModifier, closeEnoughDistance);
        this.closeEnoughDistance = closeEnoughDistance;
    }

    @Override
    protected void method_33200(class_3218 level, class_1314 body, long timestamp) {
        // orElseThrow fails with NoSuchElementException when field_28325 is empty, so this step
        // assumes that memory is present whenever it runs.
        class_1657 player = body.method_18868().method_18904(class_4140.field_28325).orElseThrow();
        class_4095<?> brain = body.method_18868();
        brain.method_18878(class_4140.field_18446, new class_4102(player, true));
        if (body.method_5858(player) < class_3532.method_33723(this.closeEnoughDistance.apply(body).doubleValue())) {
            brain.method_18875(class_4140.field_18445);
        } else {
            brain.method_18878(class_4140.field_18445, new class_4142(new EyeBlockEntityTracker(player), method_33196(body), 2));
        }
    }
}
