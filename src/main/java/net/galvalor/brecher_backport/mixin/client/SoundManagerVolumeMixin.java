/*
 * Forwards setVolume from class_1144 to its field_5590 engine, which SoundEngineVolumeMixin makes
 * implement SoundInstanceVolumeBridge. PaleGardenMusicMixin reaches this bridge by casting the
 * result of method_1483.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1113;
import net.minecraft.class_1140;
import net.minecraft.class_1144;
import net.galvalor.brecher_backport.client.SoundInstanceVolumeBridge;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1144.class)
abstract class SoundManagerVolumeMixin implements SoundInstanceVolumeBridge {
    @Shadow @Final private class_1140 field_5590;

    @Override
    public void brecherBackport$setVolume(class_1113 sound, float gain) {
        ((SoundInstanceVolumeBridge) this.field_5590).brecherBackport$setVolume(sound, gain);
    }
}
