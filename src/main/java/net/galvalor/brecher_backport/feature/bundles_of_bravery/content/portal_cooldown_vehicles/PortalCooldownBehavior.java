package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.portal_cooldown_vehicles;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_8836;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

/**
 * Portal cooldown for vehicles and projectiles.
 */
public final class PortalCooldownBehavior {
    /** Portal cooldown for vehicles. */
    public static final int VEHICLE_DELAY = 10;

    /** Portal cooldown for projectiles. */
    public static final int PROJECTILE_DELAY = 2;

    private PortalCooldownBehavior() {
    }

    public static boolean enabled() {
        return FeatureStateAccess.effective().isEnabled(PortalCooldownRegistrar.FEATURE);
    }

    /**
     * The shortened portal cooldown for the given entity: projectiles get
     * {@link #PROJECTILE_DELAY}, vehicles get {@link #VEHICLE_DELAY}.
     *
     * @param entity the entity whose cooldown is being set
     * @return the delay to set, or {@code -1} when vanilla's delay is unchanged
     */
    public static int terminalDelay(class_1297 entity) {
        // Projectiles are checked before vehicles, so an entity matching both gets the projectile
        // delay.
        if (entity instanceof class_1676) {
            return PROJECTILE_DELAY;
        }
        if (entity instanceof class_8836) {
            return VEHICLE_DELAY;
        }
        // -1 is a sentinel, not a delay, and callers must keep vanilla's cooldown when they get
        // it. This method never consults enabled().
        return -1;
    }
}
