/*
 * Gives each client level its own EndFlashState and drives it from the level tick, behind the
 * "end_flash" flag and only for levels whose effects type is class_5294.class_5401.field_25641.
 * The state is exposed through EndFlashStateAccess so other code, such as the lightmap hook, can
 * read the same instance by casting the level. When the state reports a flash that began this
 * tick, a directional sound is queued using the state's angles and the current camera.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.client_combat.end_flash;

import java.util.function.BooleanSupplier;

import net.minecraft.class_310;
import net.minecraft.class_445;
import net.minecraft.class_5294;
import net.minecraft.class_638;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash.DirectionalEndFlashSound;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash.EndFlashState;
import net.galvalor.brecher_backport.client.feature.tweaks.client_combat.end_flash.EndFlashStateAccess;
import net.galvalor.brecher_backport.feature.tweaks.client_combat.end_flash.EndFlashContent;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
abstract class EndFlashClientLevelMixin implements EndFlashStateAccess {
    /**
     * Client instance owning this level; supplies the open screen, sound manager and camera.
     */
    @Shadow
    @Final
    private class_310 field_3729;

    /**
     * Created with the level object, so each new level instance starts with fresh flash state.
     */
    @Unique
    private final EndFlashState brecherBackport$endFlashState = new EndFlashState();

    @Override
    public EndFlashState brecherBackport$endFlashState() {
        return brecherBackport$endFlashState;
    }

    /**
     * Placed before the chunk cache tick so the flash state advances earlier in the same level
     * tick.
     */
    @Inject(
            method = "tick(Ljava/util/function/BooleanSupplier;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/multiplayer/ClientChunkCache;tick(Ljava/util/function/BooleanSupplier;Z)V",
                    shift = At.Shift.BEFORE
            ),
            require = 1
    )
    private void brecherBackport$tickEndFlash(BooleanSupplier haveTime, CallbackInfo callback) {
        boolean enabled = ClientFeatureState.current().isEnabled("end_flash");
        if (!enabled) return;

        // The cast is needed because the mixin class is not itself a subtype of class_638.
        class_638 level = (class_638) (Object) this;
        if (level.method_28103().method_29992() != class_5294.class_5401.field_25641) return;

        // Advanced with the level's method_8510 value, so flash timing follows that counter rather
        // than frame rate.
        brecherBackport$endFlashState.tick(level.method_8510());
        // The sound plays only on the starting tick, and not while the open screen is a class_445.
        if (brecherBackport$endFlashState.startedThisTick() && !(field_3729.field_1755 instanceof class_445)) {
            field_3729.method_1483().method_4872(new DirectionalEndFlashSound(
                    EndFlashContent.WEATHER_END_FLASH.get(),
                    level.field_9229,
                    field_3729.field_1773.method_19418(),
                    brecherBackport$endFlashState.xAngle(),
                    brecherBackport$endFlashState.yAngle()
            ), 30);
        }
    }
}
