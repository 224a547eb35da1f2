package net.galvalor.brecher_backport.feature.tweaks.systems;

/** Pure logic for bee leash-drop behavior. */
public final class BeeHiveLeashBehavior {
    private BeeHiveLeashBehavior() {}

    /**
     * Decides whether a bee should drop its lead: only when the feature is
     * enabled and the bee is actually leashed.
     */
    public static boolean shouldDropLeash(final boolean featureEnabled, final boolean holdingLead) {
        // Both conditions are required; with the feature off, even a leashed bee keeps its lead.
        return featureEnabled && holdingLead;
    }
}
