/*
 * Routes narration through a volume-aware narrator, speaking at Voice times Master volume when the
 * narrator_voice_volume feature is on and at 1.0 otherwise. The public say reads the flag from the
 * current client feature state and hands it to the package-private overload, which takes the flag
 * as a parameter.
 */
package net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume;

import com.mojang.text2speech.Narrator;

import net.galvalor.brecher_backport.client.ClientFeatureState;

public final class NarratorVoiceVolume {
    private NarratorVoiceVolume() {
    }

    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("narrator_voice_volume");
    }

    /**
     * Example: voice 0.5 and master 0.8 give 0.4; when disabled the sliders are ignored and the
     * result is 1.0.
     */
    public static float effectiveVolume(boolean enabled, float voice, float master) {
        return enabled ? voice * master : 1.0F;
    }

    public static void say(
            Narrator narrator,
            String message,
            boolean interrupt,
            float voice,
            float master
    ) {
        say(narrator, message, interrupt, enabled(), voice, master);
    }

    static void say(
            Narrator narrator,
            String message,
            boolean interrupt,
            boolean enabled,
            float voice,
            float master
    ) {
        // A narrator that already implements VolumeAwareNarrator is called directly; any other is
        // wrapped in PlatformVolumeNarrator. Even when disabled the wrapper is used, just with
        // volume 1.0.
        if (enabled && narrator instanceof VolumeAwareNarrator volumeAware) {
            volumeAware.brecherBackport$say(message, interrupt,
                    effectiveVolume(true, voice, master));
        } else if (enabled) {
            PlatformVolumeNarrator.wrap(narrator).brecherBackport$say(message,
                    interrupt, effectiveVolume(true, voice, master));
        } else {
            PlatformVolumeNarrator.wrap(narrator).brecherBackport$say(message,
                    interrupt, effectiveVolume(false, voice, master));
        }
    }
}
