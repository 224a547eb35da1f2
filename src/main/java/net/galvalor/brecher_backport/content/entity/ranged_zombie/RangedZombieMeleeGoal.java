/*
 * Melee goal for a RangedZombie that may start or continue only while mechanicsEnabled holds, and
 * that keeps its own attack cooldown in remaining instead of the parent's. The cooldown is zeroed
 * on start and drops by one per tick without going below zero. method_28346 resets it from
 * method_38847(interval), and method_28347 reports it ready once it reaches zero.
 */
package net.galvalor.brecher_backport.content.entity.ranged_zombie;

import net.minecraft.class_1396;

public final class RangedZombieMeleeGoal extends class_1396 {
    private final RangedZombie zombie;
    private final int interval;
    private int remaining;

    public RangedZombieMeleeGoal(RangedZombie zombie, double speed, boolean track, int interval) {
        super(zombie, speed, track);
        this.zombie = zombie;
        this.interval = interval;
    }

    @Override
    public boolean method_6264() {
        return zombie.mechanicsEnabled() && super.method_6264();
    }

    @Override
    public boolean method_6266() {
        return zombie.mechanicsEnabled() && super.method_6266();
    }

    @Override
    public void method_6269() {
        remaining = 0;
        super.method_6269();
    }

    @Override
    public void method_6268() {
        // Decrements before the parent's tick, so a cooldown that reaches zero this tick already
        // counts as ready when super checks method_28347.
        remaining = Math.max(0, remaining - 1);
        super.method_6268();
    }

    @Override
    protected void method_28346() {
        remaining = method_38847(interval);
    }

    @Override
    protected boolean method_28347() {
        return remaining <= 0;
    }

    @Override
    protected int method_28348() {
        return remaining;
    }

    @Override
    protected int method_28349() {
        return method_38847(interval);
    }
}
