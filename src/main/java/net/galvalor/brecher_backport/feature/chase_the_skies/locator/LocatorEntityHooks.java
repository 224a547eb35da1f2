/*
 * Gives entity code static entry points for loading, saving, ticking, removal and state copying,
 * each delegating to the LocatorEntityState carried by the entity or to LocatorServerRuntime. An
 * entity that does not implement LocatorIconCarrier makes the state-based calls throw
 * IllegalStateException.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.CommonInit;

/** Stable entity-level owner for mixins and their restored mutable state. */
public final class LocatorEntityHooks {
    private LocatorEntityHooks() {
    }

    public static void load(class_1309 entity, class_2487 tag) {
        state(entity).read(Objects.requireNonNull(tag, "tag"));
    }

    public static void save(class_1309 entity, class_2487 tag) {
        // The "locator_bar" feature flag is passed through, so what gets written depends on
        // whether the feature is on at save time.
        state(entity).write(
                Objects.requireNonNull(tag, "tag"),
                CommonInit.features().isEnabled("locator_bar")
        );
    }

    public static void tick(class_1309 entity) {
        if (!CommonInit.features().isEnabled("locator_bar")) return;
        LocatorServerRuntime.tick(entity);
    }

    /**
     * Unlike tick, this is not gated by the feature flag, so removals reach the runtime even while
     * the feature is off.
     */
    public static void removed(class_1309 entity, class_1297.class_5529 reason) {
        LocatorServerRuntime.removed(entity, reason);
    }

    public static void restoreFrom(class_3222 target, class_3222 source) {
        state(target).copyFrom(state(source));
    }

    private static LocatorEntityState state(class_1309 entity) {
        Objects.requireNonNull(entity, "entity");
        if (entity instanceof LocatorIconCarrier carrier) {
            return carrier.brecherBackport$locatorState();
        }
        throw new IllegalStateException(
                "Locator LivingEntity mixin is not active for " + entity.method_5864()
        );
    }
}
