package net.galvalor.brecher_backport.client.feature.tweaks.command_pack_b.posteffect;

/** Exposes the post effect manager attached to the game renderer. */
public interface PostEffectRendererAccess {
    /**
     * The renderer owns the manager. PostEffectClientHandler casts the renderer to this interface
     * to reach it.
     */
    PostEffectClientManager brecherBackport$postEffects();
}
