/*
 * Redirects the Narrator.say call inside handleInitialNarrationDelay of class_8032 to
 * NarratorVoiceVolume.say. The message and interrupt flag pass through unchanged, along with two
 * option volumes read for class_3419.field_15246 and class_3419.field_15250.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.narrator_voice_volume;

import com.mojang.text2speech.Narrator;

import net.minecraft.class_310;
import net.minecraft.class_3419;
import net.minecraft.class_8032;
import net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume.NarratorVoiceVolume;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_8032.class)
abstract class AccessibilityOnboardingNarratorMixin {
    /**
     * require = 1 makes mixin application fail when no matching say call is found, instead of
     * leaving it unredirected.
     */
    @Redirect(
            method = "handleInitialNarrationDelay()V",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/text2speech/Narrator;say(Ljava/lang/String;Z)V",
                    remap = false
            ),
            require = 1
    )
    private void brecherBackport$voiceVolume(Narrator narrator, String message, boolean interrupt) {
        // This mixin shadows no client field, so the handler fetches one through the static
        // class_310.method_1551() on each call.
        class_310 minecraft = class_310.method_1551();
        float voice = minecraft.field_1690.method_1630(class_3419.field_15246);
        float master = minecraft.field_1690.method_1630(class_3419.field_15250);
        NarratorVoiceVolume.say(narrator, message, interrupt, voice, master);
    }
}
