/*
 * Lets players feed eyeblossoms to bees by listening for player entity interactions on the game
 * event bus. Each interaction is handed to the shared eyeblossom hooks with the player, the target
 * entity and the hand.
 */
package net.galvalor.brecher_backport.registry;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomBeeHooks;

/** NeoForge entity-interaction hook for feeding eyeblossoms to bees. */
public final class NeoForgeEyeblossomBeeInteraction {
    private NeoForgeEyeblossomBeeInteraction() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeEyeblossomBeeInteraction::onEntityInteract);
    }

    static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        EyeblossomBeeHooks.tryFeedEyeblossom(
                        event.getEntity(), event.getTarget(), event.getHand())
                .ifPresent(result -> {
                    // The event is cancelled only when the hook returns a result, and that result
                    // is reported as the interaction outcome. An empty result leaves the
                    // interaction to run normally.
                    event.setCancellationResult(result);
                    event.setCanceled(true);
                });
    }
}
