package net.galvalor.brecher_backport.feature.tweaks.movement.bed_bounce;

import java.util.function.BooleanSupplier;

import net.minecraft.class_1297;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/** Chooses the restitution used when an entity bounces on a bed. */
public final class BedBounceParityBehavior {
    /** Three quarters of the incoming vertical velocity. */
    static final float TERMINAL_RESTITUTION = 0.75f;

    private BedBounceParityBehavior() {}

    /** Picks the restitution using the feature state of the entity's logical side. */
    public static double restitution(boolean vanillaBed, class_1297 entity, double targetRestitution) {
        // The entity's level flag chooses the side, and only that side's feature state is read.
        return restitution(vanillaBed, () -> entity.method_37908().field_9236,
                () -> CommonInit.features().isEnabled(BedBounceParityRegistrar.FEATURE),
                () -> ClientFeatureState.current().isEnabled(BedBounceParityRegistrar.FEATURE), targetRestitution);
    }

    /**
     * Takes suppliers so the side and both feature states can be substituted. Only the enabled
     * supplier for the chosen side is evaluated.
     */
    static double restitution(boolean vanillaBed, BooleanSupplier clientSide,
            BooleanSupplier serverEnabled, BooleanSupplier clientEnabled, double targetRestitution) {
        if (!vanillaBed) return targetRestitution;
        // Non-bed blocks skip the side lookup entirely.
        boolean enabled = (clientSide.getAsBoolean() ? clientEnabled : serverEnabled).getAsBoolean();
        // When enabled, the target is ignored: a target of 0.66 becomes 0.75.
        return enabled ? TERMINAL_RESTITUTION : targetRestitution;
    }

    /** Uses the effective feature state of the current side. */
    public static float restitution(float targetRestitution) {
        // Does not check that the block is a vanilla bed; callers must.
        return restitution(FeatureStateAccess.effective().isEnabled(BedBounceParityRegistrar.FEATURE), targetRestitution);
    }

    static float restitution(boolean enabled, float targetRestitution) {
        return enabled ? TERMINAL_RESTITUTION : targetRestitution;
    }
}
