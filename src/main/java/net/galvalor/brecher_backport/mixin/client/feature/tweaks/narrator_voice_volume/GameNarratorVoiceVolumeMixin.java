/*
 * Routes every Narrator.say call in four narrator methods of class_333 through
 * NarratorVoiceVolume.say. The message and interrupt flag pass through unchanged, together with
 * two volumes read from field_1690 on the shadowed client at call time. Option changes therefore
 * apply to the next spoken message without any cached value.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tweaks.narrator_voice_volume;

import com.mojang.text2speech.Narrator;

import net.minecraft.class_310;
import net.minecraft.class_333;
import net.minecraft.class_3419;
import net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume.NarratorVoiceVolume;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_333.class)
abstract class GameNarratorVoiceVolumeMixin {
    /**
     * Shadow of the target's own final client field, so volumes come from the same instance the
     * narrator belongs to.
     */
    @Shadow @Final private class_310 field_39755;

    /**
     * require = 4 demands at least four successful redirects across the listed methods, so one of
     * them losing its say call fails mixin application.
     */
    @Redirect(
            method = {
                    "sayChat(Lnet/minecraft/network/chat/Component;)V",
                    "say(Lnet/minecraft/network/chat/Component;)V",
                    "sayNow(Ljava/lang/String;)V",
                    "updateNarratorStatus(Lnet/minecraft/client/NarratorStatus;)V"
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/text2speech/Narrator;say(Ljava/lang/String;Z)V",
                    remap = false
            ),
            require = 4
    )
    private void brecherBackport$voiceVolume(Narrator narrator, String message, boolean interrupt) {
        float voice = field_39755.field_1690.method_1630(class_3419.field_15246);
        float master = field_39755.field_1690.method_1630(class_3419.field_15250);
        NarratorVoiceVolume.say(narrator, message, interrupt, voice, master);
    }
}
