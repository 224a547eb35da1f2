package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves.potent;

import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * The transition rules of potent sulfur, kept apart from the block so they can be checked alone.
 */
public final class PotentSulfurStateMachine {
    private PotentSulfurStateMachine() {}

    /** Read on every call, so a config change takes effect at once. */
    public static boolean mechanicsEnabled() {
        return FeatureStateAccess.effective().isEnabled("potent_sulfur");
    }

    /**
     * The state a block should have given its surroundings. Without source water above it is DRY;
     * a continuous source below makes it CONTINUOUS, a periodic one DORMANT; otherwise WET. A block
     * that is already DORMANT or ERUPTING over a periodic source keeps its state, so an eruption in
     * progress and a running countdown survive neighbour updates; any other arrival at DORMANT
     * starts a fresh countdown.
     */
    public static StateDecision resolve(PotentSulfurState current, boolean sourceWaterAbove, boolean continuousBelow,
            boolean periodicBelow) {
        if (!sourceWaterAbove) {
            return new StateDecision(PotentSulfurState.DRY, false);
        }
        if (continuousBelow) {
            return new StateDecision(PotentSulfurState.CONTINUOUS, false);
        }
        if (periodicBelow) {
            boolean cycling = current == PotentSulfurState.DORMANT || current == PotentSulfurState.ERUPTING;
            return new StateDecision(cycling ? current : PotentSulfurState.DORMANT, !cycling);
        }
        return new StateDecision(PotentSulfurState.WET, false);
    }

    /** The resolved state, and whether the block entity's countdown must start over. */
    public record StateDecision(PotentSulfurState state, boolean resetCountdown) {
    }
}
