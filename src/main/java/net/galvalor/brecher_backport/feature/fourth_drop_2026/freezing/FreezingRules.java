package net.galvalor.brecher_backport.feature.fourth_drop_2026.freezing;

/**
 * The pure rules of freezing: who may freeze at all, and how the frozen-tick counter grows. They
 * take plain values so the entity mixin and the Freezing effect share one definition.
 */
public final class FreezingRules {
    private FreezingRules() {}

    /**
     * Vanilla's answer stands unless the entity's type is immune, or fire_counters_freezing is on
     * and the entity is burning. The rules only ever take freezing away, never grant it.
     */
    public static boolean canFreeze(boolean vanillaCanFreeze, boolean typeImmune,
                                    boolean fireCountersFreezing, boolean onFire) {
        return vanillaCanFreeze && !typeImmune && !(fireCountersFreezing && onFire);
    }

    /**
     * One more frozen tick, capped at the damage threshold the way powder snow caps it, so the
     * effect and powder snow together still stop at the same limit (139 gives 140, 140 stays
     * 140).
     */
    public static int addFrozenTick(int frozenTicks, int minFreezeDamageTicks) {
        return Math.min(minFreezeDamageTicks, frozenTicks + 1);
    }
}
