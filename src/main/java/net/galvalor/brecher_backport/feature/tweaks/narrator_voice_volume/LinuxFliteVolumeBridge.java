/*
 * Binds native Flite functions through JNA so the Linux narrator path can synthesize text, take
 * its wave, rescale it, play it and free the utterance.
 */
package net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume;

import com.sun.jna.Native;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;

/** Direct JNA calls to Flite, mirroring only Linux NarratorLinux's synthesis path. */
public final class LinuxFliteVolumeBridge {
    static {
        // Direct mapping binds each native method below to the library named flite when this class
        // first loads.
        Native.register(LinuxFliteVolumeBridge.class, NativeLibrary.getInstance("flite"));
    }

    private LinuxFliteVolumeBridge() {
    }

    public static native Pointer flite_synth_text(String text, Pointer voice);
    public static native Pointer utt_wave(Pointer utterance);
    public static native void play_wave(Pointer wave);
    public static native void cst_wave_rescale(Pointer wave, int scale);
    public static native void delete_utterance(Pointer utterance);
}
