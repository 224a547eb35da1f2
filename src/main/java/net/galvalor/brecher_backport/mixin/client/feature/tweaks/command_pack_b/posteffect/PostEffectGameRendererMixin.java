/*
 * Attaches a PostEffectClientManager to the game renderer and runs its effects each frame right
 * after the entity outline pass, while the "posteffect_command" flag is on. The manager is created
 * lazily through the PostEffectRendererAccess accessor, which also lets other code reach it.
 * Resize, shader reload and close are forwarded only when a manager already exists, so before its
 * first use those events do nothing for it. The field is owned by this renderer and lives until
 * close is called.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.command_pack_b.posteffect;

import net.minecraft.class_310;
import net.minecraft.class_5912;
import net.minecraft.class_757;
import net.minecraft.class_9779;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect.PostEffectClientManager;
import net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect.PostEffectRendererAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
abstract class PostEffectGameRendererMixin implements PostEffectRendererAccess {
    /**
     * Stays null until the accessor is first called.
     */
    @Unique
    private PostEffectClientManager brecherBackport$postEffects;

    @Override
    public PostEffectClientManager brecherBackport$postEffects() {
        // Creates the manager on first request, using the client instance.
        if (brecherBackport$postEffects == null) {
            brecherBackport$postEffects = new PostEffectClientManager(class_310.method_1551());
        }
        return brecherBackport$postEffects;
    }

    /**
     * Runs after doEntityOutline so these effects apply on top of the outline pass.
     */
    @Inject(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/renderer/LevelRenderer;doEntityOutline()V",
                    shift = At.Shift.AFTER
            )
    )
    private void brecherBackport$applyOrderedPostEffects(
            class_9779 deltaTracker,
            boolean renderLevel,
            CallbackInfo callback
    ) {
        if (ClientFeatureState.current().isEnabled("posteffect_command")) {
            // Calling the accessor here is what first creates the manager once the flag is on.
            brecherBackport$postEffects().process(deltaTracker.method_60636());
        }
    }

    @Inject(method = "resize", at = @At("RETURN"))
    private void brecherBackport$resizePostEffects(int width, int height, CallbackInfo callback) {
        // Reads the field, not the accessor, so a resize never creates a manager just to resize
        // it.
        if (brecherBackport$postEffects != null) {
            brecherBackport$postEffects.resize(width, height);
        }
    }

    @Inject(method = "reloadShaders", at = @At("RETURN"))
    private void brecherBackport$reloadPostEffects(class_5912 resources, CallbackInfo callback) {
        if (brecherBackport$postEffects != null) {
            brecherBackport$postEffects.reload(resources);
        }
    }

    /**
     * At HEAD, the manager closes before the game renderer's own teardown runs.
     */
    @Inject(method = "close", at = @At("HEAD"))
    private void brecherBackport$closePostEffects(CallbackInfo callback) {
        if (brecherBackport$postEffects != null) {
            brecherBackport$postEffects.close();
        }
    }
}
