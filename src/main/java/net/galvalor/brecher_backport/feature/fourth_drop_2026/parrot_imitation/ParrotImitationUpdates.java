/*
 * Wraps a parrot imitation candidate predicate so that, while parrot_imitation_updates is on, null
 * and silent mobs are rejected before the wrapped test runs.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.parrot_imitation;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class ParrotImitationUpdates {
    private ParrotImitationUpdates() {
    }

    public static Predicate<class_1308> nearbyPredicate(Predicate<class_1308> composed) {
        // The flag is read once here, so the returned predicate keeps the state from the moment it
        // was built.
        return nearbyPredicate(composed, FeatureStateAccess.effective().isEnabled(ParrotImitationRegistrar.FEATURE));
    }

    static Predicate<class_1308> nearbyPredicate(Predicate<class_1308> composed, boolean enabled) {
        return filterSilent(composed, class_1297::method_5701, enabled);
    }

    static <T> Predicate<T> filterSilent(Predicate<T> composed, Predicate<T> silent, boolean enabled) {
        // When disabled, the same instance comes back, which the game test checks by identity.
        if (!enabled) return composed;
        // Null is checked before silent.test, and composed is consulted only for non-silent
        // candidates.
        return candidate -> candidate != null && !silent.test(candidate) && composed.test(candidate);
    }
}
