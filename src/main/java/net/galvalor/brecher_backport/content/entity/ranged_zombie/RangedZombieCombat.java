package net.galvalor.brecher_backport.content.entity.ranged_zombie;

import java.util.function.BooleanSupplier;

public final class RangedZombieCombat {
    public static final int MAX_RANGED_DISTANCE = 16;

    private RangedZombieCombat() {
    }

    /**
     * Never beyond 16 blocks. From 5 blocks (3 once ranged) up to 16, always. Closer than that,
     * only when out of melee reach and the supplier returns true.
     */
    public static boolean shouldRange(boolean armed, boolean liveTarget, boolean alreadyRanged,
            double distanceSquared, boolean inMeleeReach, BooleanSupplier unreachable) {
        if (!armed || !liveTarget || distanceSquared > MAX_RANGED_DISTANCE * MAX_RANGED_DISTANCE)
            return false;
        // Squared distances: a zombie already in ranged mode keeps it down to a closer range
        if (distanceSquared >= (alreadyRanged ? 9 : 25))
            return true;
        return !inMeleeReach && unreachable.getAsBoolean();
    }
}
