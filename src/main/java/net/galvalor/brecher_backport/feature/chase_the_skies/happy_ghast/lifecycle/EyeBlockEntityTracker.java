/*
 * Position tracker that reports an entity's eye position, both as a vector and as a block
 * position, and hands visibility checks to a class_4102 built with its flag set to true.
 * BabyFollowVisibleTarget creates it when targetEye is requested.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_4102;
import net.minecraft.class_4115;

/** Tracks an entity's eye position; visibility checks are delegated to a regular entity tracker. */
final class EyeBlockEntityTracker implements class_4115 {

    private final class_1297 entity;
    private final class_4102 visibilityDelegate;

    EyeBlockEntityTracker(class_1297 entity) {
        this.entity = entity;
        this.visibilityDelegate = new class_4102(entity, true);
    }

    @Override
    public class_243 method_18991() {
        // Read on every call, not stored, so the tracker follows the entity as it moves.
        return this.entity.method_33571();
    }

    @Override
    public class_2338 method_18989() {
        // The block position is also derived from the current eye position on each call, not from
        // the entity's base position.
        return class_2338.method_49638(this.entity.method_33571());
    }

    @Override
    public boolean method_18990(class_1309 body) {
        return this.visibilityDelegate.method_18990(body);
    }

    @Override
    public String toString() {
        return "EyeBlockEntityTracker for " + this.entity;
    }
}
