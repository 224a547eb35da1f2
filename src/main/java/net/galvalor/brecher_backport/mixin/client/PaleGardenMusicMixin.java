/*
 * Fades the music held in field_5574 down to nothing while
 * PaleGardenMusic.shouldUsePaleGardenSilence holds, and back up once it stops holding, by running
 * ahead of every tick of class_1142. The silence test is fed three inputs: whether the current
 * field_1755 screen returns a non-null method_50024, whether the player's level key equals
 * class_1937.field_25181, and what the level returns from method_23753 at the position read
 * through field_1773. While silent, the vanilla tick is cancelled, and field_5572 is recomputed
 * with PaleGardenMusic.silentDelay. The fade level lives in brecherBackport$paleGardenGain, which
 * the startPlaying hook reapplies to each newly started sound.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1113;
import net.minecraft.class_1142;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_5195;
import net.galvalor.brecher_backport.client.SoundInstanceVolumeBridge;
import net.galvalor.brecher_backport.feature.garden_awakens.pale_garden.worldgen.biome.PaleGardenMusic;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1142.class)
abstract class PaleGardenMusicMixin {
    @Shadow
    @Nullable
    private class_1113 field_5574;

    @Shadow
    private int field_5572;

    @Shadow
    public abstract void method_4859();

    /**
     * Gain multiplier shared by the tick fade and the startPlaying hook; 1.0 means untouched, and
     * the hooks skip all volume work at exactly that value.
     */
    @Unique
    private float brecherBackport$paleGardenGain = 1.0F;

    @Inject(method = "tick()V", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$fadePaleGardenMusic(CallbackInfo callback) {
        class_310 minecraft = class_310.method_1551();
        boolean blocking = minecraft.field_1755 != null && minecraft.field_1755.method_50024() != null;
        boolean rollingCredits = minecraft.field_1724 != null
                && minecraft.field_1724.method_37908().method_27983() == class_1937.field_25181;
        boolean silent = minecraft.field_1724 != null
                && PaleGardenMusic.shouldUsePaleGardenSilence(blocking, rollingCredits, minecraft.field_1724.method_37908()
                        .method_23753(minecraft.field_1773.method_19418().method_19328()));
        if (silent) {
            // When the fade has just stopped the sound, fadePlaying has already reset field_5572
            // with the true variant of silentDelay, so the method returns here and the false
            // variant is not applied on top.
            if (field_5574 != null && !brecherBackport$fadePlaying(minecraft, 0.0F)) {
                callback.cancel();
                return;
            }
            // Reached when nothing is playing or when a sound is still fading down. Either way the
            // vanilla tick body is skipped.
            field_5572 = PaleGardenMusic.silentDelay(field_5572, false);
            callback.cancel();
            return;
        }
        // Not silent: gain below 1 is stepped back toward 1 each tick, and because the callback is
        // not cancelled the vanilla tick still runs afterwards.
        if (field_5574 != null && brecherBackport$paleGardenGain != 1.0F) {
            brecherBackport$fadePlaying(minecraft, 1.0F);
        }
    }

    @Inject(method = "startPlaying", at = @At("TAIL"))
    private void brecherBackport$applyRetainedGainAfterStart(class_5195 music, CallbackInfo callback) {
        // A sound started while the gain is reduced would otherwise begin at its normal volume, so
        // the retained gain is pushed onto it right away.
        if (field_5574 != null && brecherBackport$paleGardenGain != 1.0F) {
            ((SoundInstanceVolumeBridge) class_310.method_1551().method_1483())
                    .brecherBackport$setVolume(field_5574, brecherBackport$paleGardenGain);
        }
    }

    @Unique
    private boolean brecherBackport$fadePlaying(class_310 minecraft, float target) {
        if (field_5574 == null) {
            return false;
        }
        float next = PaleGardenMusic.nextGain(brecherBackport$paleGardenGain, target);
        brecherBackport$paleGardenGain = next;
        // Gains at or below 0.0001 count as silent: the sound is stopped through method_4859
        // instead of being held at a near-zero volume.
        if (next <= 0.0001F) {
            method_4859();
            field_5572 = PaleGardenMusic.silentDelay(field_5572, true);
            return false;
        }
        ((SoundInstanceVolumeBridge) minecraft.method_1483()).brecherBackport$setVolume(field_5574, next);
        return true;
    }
}
