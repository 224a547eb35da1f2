package net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume;

/** Narrator that can speak a message at a given volume. */
public interface VolumeAwareNarrator {
    /**
     * Narrators implementing this receive the volume directly, and NarratorVoiceVolume does not
     * wrap them.
     */
    void brecherBackport$say(String message, boolean interrupt, float volume);
}
