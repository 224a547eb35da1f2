/*
 * Moves the Happy Ghast in flight. Each method_6240 call either freezes it, when the lifecycle is
 * disabled or a still timeout is running, or, on some calls in the field_6378 operation, adds a
 * push toward the wanted position. canReach decides each push: the destination grown by one block
 * must hold no non-air blocks that are tagged avoided or have a collision shape, and no water or
 * lava, and each one-block step along the line must be collision-free and avoid fluids the ghast
 * is not already in. An unreachable target drops the control to field_6377, as setWait does.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import net.minecraft.class_1335;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_5134;

/**
 * Flight move control that pushes the Happy Ghast toward its wanted position
 * while the lifecycle is active, and holds it still otherwise.
 */
final class HappyGhastMoveControl extends class_1335 {
    private final HappyGhast ghast;
    /**
     * Countdown between pushes. After a push it grows by 2 to 6, and that many calls pass before
     * the next push: from 0 with a roll of 2 it becomes 1, the next call skips, and the call after
     * pushes.
     */
    private int floatDuration;

    HappyGhastMoveControl(HappyGhast ghast) {
        super(ghast);
        this.ghast = ghast;
    }

    void setWait() {
        this.field_6374 = class_1335.class_1336.field_6377;
    }

    @Override
    public void method_6240() {
        // Sets wait and zero motion on every call while disabled or still, which is the zero
        // motion adultInert expects.
        if (!this.ghast.lifecycleEnabled() || this.ghast.isOnStillTimeout()) {
            this.field_6374 = class_1335.class_1336.field_6377;
            this.ghast.method_18799(class_243.field_1353);
            return;
        }
        // The post-decrement means floatDuration goes negative on a push, and the added roll is
        // counted from there.
        if (this.field_6374 == class_1335.class_1336.field_6378 && this.floatDuration-- <= 0) {
            this.floatDuration += this.ghast.method_59922().method_43048(5) + 2;
            class_243 movement = new class_243(
                this.field_6370 - this.ghast.method_23317(),
                this.field_6369 - this.ghast.method_23318(),
                this.field_6367 - this.ghast.method_23321());
            // The control drops to field_6377 instead of retrying, so nothing moves until a new
            // wanted position sets field_6378 again.
            if (!canReach(movement)) {
                this.field_6374 = class_1335.class_1336.field_6377;
                return;
            }
            double length = movement.method_1033();
            if (length < 1.0E-5D) {
                return;
            }
            class_243 direction = movement.method_1021(1.0D / length);
            // The attribute value is scaled by 5/3, so 0.06 gives 0.1. It is added to current
            // motion, so repeated pushes build up.
            double speed = this.ghast.method_45325(class_5134.field_23720)
                * 5.0D / 3.0D;
            this.ghast.method_18799(this.ghast.method_18798()
                .method_1019(direction.method_1021(speed)));
        }
    }

    /**
     * The destination is checked with a one-block margin, while the path between is checked box by
     * box without that margin.
     */
    private boolean canReach(class_243 movement) {
        double length = movement.method_1033();
        if (length < 1.0E-5D) {
            return false;
        }
        class_238 destination = this.ghast.method_5829().method_997(movement);
        if (!clearanceIsSafe(destination.method_1014(1.0D))) {
            return false;
        }
        // Water or lava along the path is allowed only if the ghast is already in that fluid. The
        // destination check in clearanceIsSafe rejects both fluids regardless.
        boolean canPathThroughWater = this.ghast.method_5799();
        boolean canPathThroughLava = this.ghast.method_5771();
        class_243 step = movement.method_1021(1.0D / length);
        class_238 box = this.ghast.method_5829();
        // Runs ceil(length) - 1 unit steps. A length of 4.3 tests steps 1 through 4, and a length
        // of 1.0 or less tests none, leaving only the destination check.
        for (int count = 1; count < class_3532.method_15384(length); count++) {
            box = box.method_997(step);
            if (!this.ghast.method_37908().method_8587(this.ghast, box)
                || !pathVolumeIsSafe(box, canPathThroughWater, canPathThroughLava)) {
                return false;
            }
        }
        return true;
    }

    private boolean clearanceIsSafe(class_238 box) {
        for (class_2338 pos : enclosedBlocks(box)) {
            class_2680 state = this.ghast.method_37908().method_8320(pos);
            // A non-air block fails if it carries the avoid tag or has any collision shape.
            if (!state.method_26215() && (state.method_26164(HappyGhastRegistrar.HAPPY_GHAST_AVOIDS)
                || !state.method_26220(this.ghast.method_37908(), pos).method_1110())) {
                return false;
            }
            class_3610 fluid = this.ghast.method_37908().method_8316(pos);
            if (fluid.method_15767(class_3486.field_15518) || fluid.method_15767(class_3486.field_15517)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Collision shapes are not checked here because method_8587 already covered each box in
     * canReach. Only the tag and fluids are tested.
     */
    private boolean pathVolumeIsSafe(class_238 box, boolean water, boolean lava) {
        for (class_2338 pos : enclosedBlocks(box)) {
            if (this.ghast.method_37908().method_8320(pos)
                .method_26164(HappyGhastRegistrar.HAPPY_GHAST_AVOIDS)) {
                return false;
            }
            class_3610 fluid = this.ghast.method_37908().method_8316(pos);
            if ((fluid.method_15767(class_3486.field_15518) && !lava)
                || (fluid.method_15767(class_3486.field_15517) && !water)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both corners are floored and passed to method_10094, so a box whose max edge lies exactly on
     * a block boundary also includes the next block.
     */
    private static Iterable<class_2338> enclosedBlocks(class_238 box) {
        return class_2338.method_10094(
            class_3532.method_15357(box.field_1323), class_3532.method_15357(box.field_1322),
            class_3532.method_15357(box.field_1321),
            class_3532.method_15357(box.field_1320), class_3532.method_15357(box.field_1325),
            class_3532.method_15357(box.field_1324));
    }
}
