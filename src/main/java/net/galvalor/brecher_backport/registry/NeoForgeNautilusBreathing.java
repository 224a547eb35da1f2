/*
 * Applies the shared Breath of the Nautilus air rule through two NeoForge living events. While
 * shouldFreezeAir holds for an entity, the breathe handler marks it as breathing with no refill
 * and the drown handler cancels drowning.
 */
package net.galvalor.brecher_backport.registry;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingBreatheEvent;
import net.neoforged.neoforge.event.entity.living.LivingDrownEvent;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.BreathOfTheNautilusEffect;

/** NeoForge drowning and breathing hooks for the shared Breath-of-the-Nautilus effect. */
public final class NeoForgeNautilusBreathing {
    private NeoForgeNautilusBreathing() {}

    public static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeNautilusBreathing::onBreathe);
        NeoForge.EVENT_BUS.addListener(NeoForgeNautilusBreathing::onDrown);
    }

    private static void onBreathe(LivingBreatheEvent event) {
        if (!BreathOfTheNautilusEffect.shouldFreezeAir(event.getEntity())) {
            return;
        }
        // Setting breathing to true with a zero refill amount keeps the air supply from both
        // draining and refilling, so it stays at its current value.
        event.setCanBreathe(true);
        event.setRefillAirAmount(0);
    }

    private static void onDrown(LivingDrownEvent event) {
        if (BreathOfTheNautilusEffect.shouldFreezeAir(event.getEntity())) {
            // Cancelling the event stops drowning for entities whose air is being held.
            event.setCanceled(true);
        }
    }
}
