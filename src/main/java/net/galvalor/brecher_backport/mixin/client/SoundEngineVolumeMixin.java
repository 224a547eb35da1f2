/*
 * Lets callers set the live volume of a playing class_1113 on class_1140. It looks up the sound's
 * channel in field_18950, and does nothing if the sound has no channel. The base gain is
 * method_4781 of the sound times the field_5555 method_1630 value for the sound's method_4774,
 * clamped to 0..1. That base is multiplied by the requested gain and applied to the channel's
 * source.
 */
package net.galvalor.brecher_backport.mixin.client;

import java.util.Map;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_315;
import net.minecraft.class_3532;
import net.minecraft.class_4235;
import net.galvalor.brecher_backport.client.SoundInstanceVolumeBridge;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1140.class)
abstract class SoundEngineVolumeMixin implements SoundInstanceVolumeBridge {
    @Shadow @Final private class_315 field_5555;
    @Shadow @Final private Map<class_1113, class_4235.class_4236> field_18950;

    @Override
    public void brecherBackport$setVolume(class_1113 sound, float sourceGain) {
        class_4235.class_4236 channelAccess = this.field_18950.get(sound);
        if (channelAccess == null) {
            return;
        }
        // Example: 0.8 times 1.5 clamps to a base of 1.0, and a sourceGain of 0.5 then sets 0.5.
        // sourceGain itself is not clamped.
        float baseGain = class_3532.method_15363(
                sound.method_4781()
                        * this.field_5555.method_1630(sound.method_4774()),
                0.0F,
                1.0F
        );
        channelAccess.method_19735(source -> source.method_19647(sourceGain * baseGain));
    }
}
