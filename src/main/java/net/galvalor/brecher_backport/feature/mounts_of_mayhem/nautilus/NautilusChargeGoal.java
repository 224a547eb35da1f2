/*
 * Goal that dashes a nautilus in a straight line at its target. method_6269 records a start point
 * and a fixed velocity toward where the target stood. method_6268 reapplies that velocity each
 * tick, and on overlapping an eligible living entity it calls method_6121 and knocks it back, then
 * stops. method_6270 sets an 80-tick cooldown and clears the target. The cooldown only falls
 * through tickCooldown, which this class never calls itself, and neither start nor continue passes
 * while it is above zero.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1928;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

final class NautilusChargeGoal extends class_1352 {
    static final int CADENCE = 80;
    /**
     * Caps are compared squared. This one limits travel from startPosition, so a dash ends after
     * under 12 blocks even if the target stays in reach.
     */
    static final double MAX_CHARGE_DISTANCE = 12.0d;
    static final double MAX_DETECTION_DISTANCE = 11.0d;
    static final float KNOCKBACK_FORCE = 2.0f;
    private final AbstractNautilus nautilus;
    private int cooldown;
    private class_243 startPosition = class_243.field_1353;
    private class_243 chargeVelocity = class_243.field_1353;

    NautilusChargeGoal(AbstractNautilus nautilus) {
        this.nautilus = nautilus;
        // Claims both flags, so other goals needing either one cannot run alongside the dash.
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    void tickCooldown() {
        if (cooldown > 0) {
            cooldown--;
        }
    }

    int cooldown() {
        return cooldown;
    }

    static float speedFor(AbstractNautilus nautilus) {
        return speedFor(nautilus instanceof ZombieNautilus);
    }

    static float speedFor(boolean zombie) {
        // Zombie nautiluses dash at 0.5 and others at 0.6. This value is the velocity length and
        // also feeds the knockback formula.
        return zombie ? 0.5f : 0.6f;
    }

    static boolean insideCap(double distanceSquared, double cap) {
        // The test is strict, so with a cap of 11 a squared distance of exactly 121 fails.
        return distanceSquared < cap * cap;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = nautilus.method_5968();
        // Start needs the feature enabled, method_6181 and method_6479 both false, no cooldown,
        // and a target that is method_5805, under 11 blocks away and passing method_6057.
        return nautilus.featureEnabled() && !nautilus.method_6181() && !nautilus.method_6479() && cooldown <= 0 && target != null
                && target.method_5805() && insideCap(nautilus.method_5858(target), MAX_DETECTION_DISTANCE) && nautilus.method_6057(target);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = nautilus.method_5968();
        // Same checks as start, plus the travel cap measured from the point fixed in method_6269.
        return nautilus.featureEnabled() && !nautilus.method_6181() && !nautilus.method_6479() && cooldown <= 0 && target != null
                && target.method_5805()
                && insideCap(nautilus.method_19538().method_1025(startPosition), MAX_CHARGE_DISTANCE)
                && insideCap(nautilus.method_5858(target), MAX_DETECTION_DISTANCE)
                && nautilus.method_6057(target);
    }

    @Override
    public void method_6269() {
        class_1309 target = nautilus.method_5968();
        startPosition = nautilus.method_19538();
        // Example: a target 10 blocks along +x gives a unit vector of (1, 0, 0), scaled to (0.6,
        // 0, 0) for a normal nautilus. With no target the velocity stays zero.
        chargeVelocity = target == null
                ? class_243.field_1353
                : target.method_19538().method_1020(startPosition).method_1029().method_1021(speedFor(nautilus));
        // The dash sound plays only if the goal would also pass its continue check right away.
        if (target != null && method_6266()) {
            nautilus.method_43077(nautilus.dashSound());
        }
    }

    @Override
    public void method_6268() {
        class_1309 target = nautilus.method_5968();
        if (target == null) {
            return;
        }
        nautilus.method_5951(target, 360.0f, 360.0f);
        // The velocity is fixed at start, so a moving target changes only the facing and not the
        // path.
        nautilus.method_18799(chargeVelocity);

        // Candidates must not be the nautilus itself, must be method_5805, must not pass
        // method_5626, and must pass method_18395. Type field_6131 is allowed only when rule
        // field_19388 is on, and each box must pass the method_8621 check.
        List<class_1309> collisions = nautilus.method_37908().method_8390(class_1309.class, nautilus.method_5829(), candidate ->
                candidate != nautilus && candidate.method_5805() && !nautilus.method_5626(candidate) && nautilus.method_18395(candidate)
                        && (nautilus.method_37908().method_8450().method_8355(class_1928.field_19388) || candidate.method_5864() != class_1299.field_6131)
                        && nautilus.method_37908().method_8621().method_11966(candidate.method_5829())
        );
        if (collisions.isEmpty()) {
            return;
        }

        // Only the first entity in the list is hit, even when several overlap.
        class_1309 collision = collisions.getFirst();
        nautilus.method_6121(collision);

        // Effect levels are amplifier plus one, so no effect counts as 0.
        int speed = nautilus.method_6059(class_1294.field_5904) ? nautilus.method_6112(class_1294.field_5904).method_5578() + 1 : 0;
        int slow = nautilus.method_6059(class_1294.field_5909) ? nautilus.method_6112(class_1294.field_5909).method_5578() + 1 : 0;
        // Example: 0.6 × a method_45325 of 1.0 = 0.6, inside the clamp of 0.2 to 2.0. Speed at
        // amplifier 0 adds 0.25 for 0.85, and times 2.0 gives a strength of 1.7.
        float strength = (class_3532.method_15363(
                speedFor(nautilus) * (float) nautilus.method_45325(class_5134.field_23719),
                0.2f,
                KNOCKBACK_FORCE
        ) + 0.25f * (speed - slow)) * KNOCKBACK_FORCE;
        // The x and z parts of the dash velocity are passed negated to method_6005.
        collision.method_6005(strength, -chargeVelocity.field_1352, -chargeVelocity.field_1350);

        // One hit ends the dash and starts the cooldown.
        method_6270();
    }

    @Override
    public void method_6270() {
        // This runs on every stop, a hit or a failed continue check, so each dash attempt is
        // followed by 80 ticks of cooldown.
        cooldown = CADENCE;
        nautilus.method_5980(null);
        chargeVelocity = class_243.field_1353;
    }
}
