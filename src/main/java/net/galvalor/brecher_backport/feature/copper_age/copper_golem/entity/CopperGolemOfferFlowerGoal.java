/*
 * Lets a class_1439 offer a gift. method_6264 succeeds on a 1-in-8000 roll while method_8530 holds
 * and a qualifying entity is near. method_6269 sets the countdown and calls method_6497(true), and
 * method_6268 turns the head toward the target while counting down. method_6270 gives a poppy to a
 * CopperGolem target only if the countdown has reached exactly zero.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1372;
import net.minecraft.class_1439;
import net.minecraft.class_1646;
import net.minecraft.class_238;
import net.minecraft.class_4051;

import org.jetbrains.annotations.Nullable;

public final class CopperGolemOfferFlowerGoal extends class_1372 {
    /**
     * The 6.0 limit applies to the closest-entity search in method_6264.
     */
    private static final class_4051 OFFER_TARGET = class_4051.method_36626().method_18418(6.0);

    private final class_1439 golem;
    @Nullable
    private class_1309 target;
    private int ticks;

    public CopperGolemOfferFlowerGoal(class_1439 golem) {
        super(golem);
        this.golem = golem;
        method_6265(EnumSet.of(
                class_1352.class_4134.field_18405,
                class_1352.class_4134.field_18406
        ));
    }

    @Override
    public boolean method_6264() {
        // Because || short-circuits, the 1-in-8000 roll runs only after method_8530 has passed.
        if (!golem.method_37908().method_8530() || golem.method_59922().method_43048(8000) != 0) {
            return false;
        }

        class_238 bounds = giftBounds();
        List<class_1309> candidates = golem.method_37908().method_8390(
                class_1309.class,
                bounds,
                CopperGolemOfferFlowerGoal::isCandidate
        );
        // target is overwritten on each successful roll, and becomes null when no candidate is
        // close enough.
        target = golem.method_37908().method_18468(
                candidates,
                OFFER_TARGET,
                golem,
                golem.method_23317(),
                golem.method_23318(),
                golem.method_23321()
        );
        return target != null;
    }

    @Override
    public boolean method_6266() {
        // Continues while the countdown is positive, so the goal ends on its own once method_6268
        // brings ticks to 0.
        return ticks > 0;
    }

    @Override
    public void method_6269() {
        ticks = method_38847(400);
        golem.method_6497(true);
    }

    @Override
    public void method_6270() {
        golem.method_6497(false);
        // Delivery needs ticks to be exactly 0, so a goal stopped while ticks is still positive
        // gives nothing. The golem must also still be inside the gift box at that moment.
        if (ticks == 0
                && target instanceof CopperGolem copper
                && copper.method_5864().method_20210(CopperGolemRegistrar.ACCEPTS_IRON_GOLEM_GIFT)
                && copper.canAcceptPoppy()
                && giftBounds().method_994(copper.method_5829())) {
            copper.acceptPoppy();
        }
        // Cleared on every stop, so the next run searches again.
        target = null;
    }

    @Override
    public void method_6268() {
        if (target != null) {
            golem.method_5988().method_6226(target, 30.0F, 30.0F);
        }
        ticks--;
    }

    /**
     * Puts the goal into the completed state that method_6270 checks, for game tests.
     */
    void prepareCompletedDeliveryForGameTest(class_1309 completedTarget) {
        target = completedTarget;
        ticks = 0;
    }

    /**
     * With the feature off, any class_1646 qualifies; with it on, the
     * CANDIDATE_FOR_IRON_GOLEM_GIFT check on the entity's type decides.
     */
    private static boolean isCandidate(class_1309 entity) {
        return CopperGolem.featureEnabled()
                ? entity.method_5864().method_20210(CopperGolemRegistrar.CANDIDATE_FOR_IRON_GOLEM_GIFT)
                : entity instanceof class_1646;
    }

    /**
     * Grows the golem's box by 6, 2 and 6 along the three axes; the same box serves the candidate
     * search and the final delivery check.
     */
    private class_238 giftBounds() {
        return golem.method_5829().method_1009(6.0, 2.0, 6.0);
    }
}
