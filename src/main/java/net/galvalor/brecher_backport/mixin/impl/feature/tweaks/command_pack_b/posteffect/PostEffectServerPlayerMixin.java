/*
 * Attaches a PostEffectState to each class_3222 and sends the player's lifecycle hooks to
 * PostEffectBehavior. After readAdditionalSaveData and addAdditionalSaveData return, the state is
 * loaded from or saved into the same tag. After restoreFrom it is copied from the source player,
 * and after every tick PostEffectBehavior.tick runs. Each hook fires at RETURN, so the target's
 * own work is done first. The state lives in one field that these hooks share and that the
 * PostEffectPlayerAccess getter and setter expose.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.tweaks.command_pack_b.posteffect;

import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectBehavior;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectPlayerAccess;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.posteffect.PostEffectState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
abstract class PostEffectServerPlayerMixin implements PostEffectPlayerAccess {
    @Unique
    private PostEffectState brecherBackport$postEffectState = PostEffectState.empty();

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void brecherBackport$loadPostEffects(class_2487 tag, CallbackInfo callback) {
        PostEffectBehavior.load((class_3222) (Object) this, tag);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("RETURN"))
    private void brecherBackport$savePostEffects(class_2487 tag, CallbackInfo callback) {
        PostEffectBehavior.save((class_3222) (Object) this, tag);
    }

    @Inject(method = "restoreFrom", at = @At("RETURN"))
    private void brecherBackport$copyPostEffects(class_3222 source, boolean keepEverything, CallbackInfo callback) {
        // keepEverything is not passed on, so the copy runs the same way whatever its value.
        PostEffectBehavior.restoreFrom((class_3222) (Object) this, source);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void brecherBackport$flushPostEffectsAfterClientLoad(CallbackInfo callback) {
        PostEffectBehavior.tick((class_3222) (Object) this);
    }

    @Override
    public PostEffectState brecherBackport$postEffectState() {
        // The setter accepts any value, including null, so the getter swaps a null field for a
        // fresh empty state before returning it. Callers of the getter therefore never get null.
        if (brecherBackport$postEffectState == null) {
            brecherBackport$postEffectState = PostEffectState.empty();
        }
        return brecherBackport$postEffectState;
    }

    @Override
    public void brecherBackport$setPostEffectState(PostEffectState state) {
        brecherBackport$postEffectState = state;
    }
}
