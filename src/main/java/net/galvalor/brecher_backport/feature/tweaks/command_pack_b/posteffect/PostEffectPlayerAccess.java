/*
 * Get and set hooks for a PostEffectState held by the implementer.
 */
package net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect;

public interface PostEffectPlayerAccess {

    PostEffectState brecherBackport$postEffectState();

    void brecherBackport$setPostEffectState(PostEffectState state);
}
