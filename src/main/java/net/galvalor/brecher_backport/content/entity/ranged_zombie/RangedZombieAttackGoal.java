/*
 * Goal that keeps a RangedZombie approaching its target and firing through method_7105 on a
 * countdown. method_6264 caches the live target and defers to shouldDoRangedAttack. Start and stop
 * toggle method_19540 and the zombie's ranged flag, and stop also clears the cached target and the
 * countdown. Each tick moves and looks toward the target, decrements attackTime, and fires when it
 * hits zero with the target visible. Both shot power and the next delay scale with distance
 * divided by radius.
 */
package net.galvalor.brecher_backport.content.entity.ranged_zombie;

import java.util.EnumSet;
import java.util.function.IntSupplier;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_3532;

public final class RangedZombieAttackGoal extends class_1352 {
    private final RangedZombie zombie;
    private final double speed;
    private final IntSupplier minInterval;
    private final IntSupplier maxInterval;
    private final float radius;
    private class_1309 target;
    /**
     * −1 means no countdown; the next tick seeds one from interval.
     */
    private int attackTime = -1;

    public RangedZombieAttackGoal(RangedZombie zombie, double speed, IntSupplier minInterval,
            IntSupplier maxInterval, float radius) {
        this.zombie = zombie;
        this.speed = speed;
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.radius = radius;
        // Claims both control flags, so other goals holding either one cannot run alongside this
        // one.
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 candidate = zombie.method_5968();
        if (candidate == null || !candidate.method_5805())
            return false;
        // Stored before the ranged check, so method_6266 can still fall back on it after
        // method_6264 itself fails.
        target = candidate;
        return zombie.shouldDoRangedAttack();
    }

    @Override
    public boolean method_6266() {
        // Continues while the start condition holds, or while the cached target lives and
        // navigation is not method_6357; in both cases shouldDoRangedAttack must also still hold.
        return (method_6264() || target != null && target.method_5805() && !zombie.method_5942().method_6357())
                && zombie.shouldDoRangedAttack();
    }

    @Override
    public void method_6269() {
        zombie.method_19540(true);
        zombie.setRanged(true);
    }

    @Override
    public void method_6270() {
        target = null;
        attackTime = -1;
        zombie.method_19540(false);
        zombie.setRanged(false);
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        if (target == null || !zombie.mechanicsEnabled())
            return;
        double distance = zombie.method_5858(target);
        boolean visible = zombie.method_5985().method_6369(target);
        zombie.method_5942().method_6335(target, speed);
        zombie.method_5988().method_6226(target, 30, 30);
        // If the target is hidden when the countdown reaches 0, attackTime stays 0. The next tick
        // takes it to −1, and the else branch reseeds it from interval.
        attackTime -= 1;
        if (attackTime == 0) {
            if (!visible)
                return;
            // Distance squared 64 with radius 16 gives 8/16 = 0.5. Power is clamped to [0.1, 1],
            // but the unclamped fraction sets the next delay: with min 20 and max 60 that is 0.5 ×
            // 40 + 20 = 40 before method_15375.
            float fraction = (float) Math.sqrt(distance) / radius;
            zombie.method_7105(target, class_3532.method_15363(fraction, 0.1f, 1.0f));
            attackTime = class_3532
                    .method_15375(fraction * (maxInterval.getAsInt() - minInterval.getAsInt()) + minInterval.getAsInt());
        } else if (attackTime < 0) {
            attackTime = interval(distance, radius, minInterval.getAsInt(), maxInterval.getAsInt());
        }
    }

    /**
     * Converts squared distance to a fraction of radius for method_16436 between min and max, then
     * applies method_15357. For example, distanceSquared 64 and radius 16 pass 0.5.
     */
    public static int interval(double distanceSquared, float radius, int min, int max) {
        return class_3532.method_15357(class_3532.method_16436(Math.sqrt(distanceSquared) / radius, min, max));
    }
}
