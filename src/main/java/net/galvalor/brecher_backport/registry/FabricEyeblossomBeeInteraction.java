package net.galvalor.brecher_backport.registry;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom.EyeblossomBeeHooks;

/**
 * Hooks eyeblossom feeding of bees into Fabric's {@link UseEntityCallback}; passes when the hook
 * does not handle the interaction.
 */
public final class FabricEyeblossomBeeInteraction {
    private FabricEyeblossomBeeInteraction() {}

    public static void register() {
        // An empty result from the hook becomes a pass, leaving the interaction to later callbacks
        // and vanilla handling.
        UseEntityCallback.EVENT.register((player, level, hand, target, hit) ->
                EyeblossomBeeHooks.tryFeedEyeblossom(player, target, hand).orElse(class_1269.field_5811)
        );
    }
}
