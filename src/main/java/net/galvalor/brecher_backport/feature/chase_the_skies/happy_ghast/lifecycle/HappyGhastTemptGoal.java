/*
 * Goal that draws an adult Happy Ghast toward the nearest player in tempt range who holds a
 * tempting item in either hand. canStart finds and stores that player. shouldContinue adds a
 * distance test and reruns canStart. tick looks at the player and moves partway toward them. stop
 * clears the player and sets a cooldown that canStart counts down one call at a time.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_243;
import net.minecraft.class_4051;
import net.minecraft.class_6862;
import net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.harness.HarnessEquipment;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.range_attributes.RangeAttributeBehavior;

import org.jetbrains.annotations.Nullable;

final class HappyGhastTemptGoal extends class_1352 {
    private static final class_4051 CONDITIONS = class_4051.method_36626()
            .method_18418(16.0D).method_36627();

    private final HappyGhast ghast;
    @Nullable private class_1657 player;
    private int calmDown;

    HappyGhastTemptGoal(HappyGhast ghast) {
        this.ghast = ghast;
        // Claims the move and look controls while running.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // These checks come before the cooldown, so a baby, a disabled lifecycle or a still
        // timeout does not count the cooldown down.
        if (!this.ghast.lifecycleEnabled() || this.ghast.method_6109() || this.ghast.isOnStillTimeout()) {
            return false;
        }
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        // The tag and range are looked up on every call from HarnessEquipment and
        // RangeAttributeBehavior, with 16.0 passed as the base range.
        class_6862<class_1792> temptItems = HarnessEquipment.temptationItems(this.ghast);
        double range = RangeAttributeBehavior.temptRange(this.ghast, 16.0D);
        this.player = this.ghast.method_37908().method_18462(
                CONDITIONS.method_33335().method_18418(range).method_18420(candidate -> candidate.method_6047().method_31573(temptItems)
                        || candidate.method_6079().method_31573(temptItems)),
                this.ghast);
        return this.player != null;
    }

    @Override
    public boolean method_6266() {
        // At the base range of 16 the squared distance must stay at or below 256. Because canStart
        // runs again here, the stored player can switch to a nearer tempting one.
        return this.player != null && this.player.method_5805()
                && this.ghast.method_5858(this.player) <= Math.pow(
                        RangeAttributeBehavior.temptRange(this.ghast, 16.0D), 2.0D)
                && this.method_6264();
    }

    @Override
    public void method_6270() {
        this.player = null;
        this.stopMovement();
        // The cooldown is set only here, so it starts each time the goal stops.
        this.calmDown = method_38848(100);
    }

    @Override
    public void method_6268() {
        if (this.player == null) {
            return;
        }
        this.ghast.method_5988().method_6226(this.player, this.ghast.method_5986() + 20,
                this.ghast.method_5978());
        // 49 is 7 squared, so within 7 blocks the ghast holds still.
        if (this.ghast.method_5858(this.player) < 49.0D) {
            this.stopMovement();
        } else {
            // Picks a random point on the segment from the ghast to the player's eyes. For
            // example, with the eyes 20 blocks away and a sample of 0.25, the target is 5 blocks
            // toward the player.
            class_243 target = this.player.method_33571().method_1020(this.ghast.method_19538())
                    .method_1021(this.ghast.method_59922().method_43058()).method_1019(this.ghast.method_19538());
            this.ghast.method_5962().method_6239(target.field_1352, target.field_1351, target.field_1350, 1.0D);
        }
    }

    private void stopMovement() {
        // A HappyGhastMoveControl is told to wait; any other move control is sent to the current
        // position at speed 0.
        if (this.ghast.method_5962() instanceof HappyGhastMoveControl control) {
            control.setWait();
        } else {
            this.ghast.method_5962().method_6239(this.ghast.method_23317(), this.ghast.method_23318(),
                    this.ghast.method_23321(), 0.0D);
        }
    }

    /**
     * Gives the same 100-tick cooldown conversion that stop uses.
     */
    static int cooldownChecks() {
        return method_38848(100);
    }
}
