/*
 * Wraps a text2speech Narrator and, for the Linux, Windows and Mac backends recognised by exact
 * class name, applies a volume before speaking by reaching into the backend's private fields and
 * methods through reflection. The Linux path performs synthesis itself: it splits the message,
 * queues each part on the backend's executor and plays it through LinuxFliteVolumeBridge with the
 * wave rescaled. The Windows path invokes a native call with the volume and then the normal say;
 * the Mac path sends setVolume: to the synth object first. Unknown backends and the plain Narrator
 * methods forward to the delegate unchanged.
 */
package net.galvalor.brecher_backport.feature.tweaks.narrator_voice_volume;

import com.mojang.text2speech.Narrator;
import com.sun.jna.Pointer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import net.galvalor.brecher_backport.Constants;

/** Applies Mojang's own per-backend volume machinery when available. */
public final class PlatformVolumeNarrator implements Narrator, VolumeAwareNarrator {
    private static final String LINUX = "com.mojang.text2speech.NarratorLinux";
    private static final String WINDOWS = "com.mojang.text2speech.NarratorWindows";
    private static final String MAC = "com.mojang.text2speech.NarratorMac";
    /**
     * Runs of punctuation and brackets split a message into separately synthesized parts; "Hello,
     * world!" gives "Hello" and " world", and blank parts are filtered out later.
     */
    private static final String SPLIT_PATTERN = "[,.:;/\"()\\[\\]{}!?\\\\]+";

    private final Narrator delegate;

    private PlatformVolumeNarrator(Narrator delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns an existing wrapper as is, so repeated calls never stack wrappers.
     */
    public static PlatformVolumeNarrator wrap(Narrator delegate) {
        return delegate instanceof PlatformVolumeNarrator wrapped
                ? wrapped : new PlatformVolumeNarrator(delegate);
    }

    public String backendClassName() {
        return delegate.getClass().getName();
    }

    @Override
    public void say(String message, boolean interrupt) {
        delegate.say(message, interrupt);
    }

    @Override
    public void brecherBackport$say(String message, boolean interrupt, float volume) {
        // Matching is on the exact runtime class name, so a subclass of a known backend falls to
        // the default and is spoken without any volume change.
        switch (delegate.getClass().getName()) {
            case LINUX -> sayLinux(message, interrupt, volume);
            case WINDOWS -> sayWindows(message, interrupt, volume);
            case MAC -> sayMac(message, interrupt, volume);
            default -> delegate.say(message, interrupt);
        }
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean active() {
        return delegate.active();
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }

    private void sayLinux(String message, boolean interrupt, float volume) {
        // Missing or mistyped fields throw IllegalStateException here, before any clearing or
        // speaking happens.
        AtomicInteger executionBatch = field(delegate, "executionBatch", AtomicInteger.class);
        Pointer voice = field(delegate, "voiceCmuUsKal16", Pointer.class);
        ExecutorService executor = field(delegate, "executor", ExecutorService.class);
        if (interrupt) {
            delegate.clear();
        }

        // Each queued part keeps the batch value read here; playLinux drops the part once
        // executionBatch has moved past it.
        int batch = executionBatch.get();
        Arrays.stream(message.split(SPLIT_PATTERN))
                .filter(part -> !part.isBlank())
                .forEach(part -> executor.submit(() -> playLinux(
                        executionBatch, batch, voice, part, volume)));
    }

    private static void playLinux(
            AtomicInteger executionBatch,
            int batch,
            Pointer voice,
            String message,
            float volume
    ) {
        // Stale part: skipped without synthesizing anything.
        if (batch < executionBatch.get()) {
            return;
        }

        // The utterance is freed in the finally block even if rescaling or playback throws.
        Pointer utterance = LinuxFliteVolumeBridge.flite_synth_text(message, voice);
        try {
            Pointer wave = LinuxFliteVolumeBridge.utt_wave(utterance);
            // At exactly 1.0 the wave is left untouched; otherwise the scale is volume times
            // 65,536 truncated, so 0.5 gives 32768.
            if (volume != 1.0F) {
                LinuxFliteVolumeBridge.cst_wave_rescale(wave, (int) (volume * 65_536.0F));
            }
            LinuxFliteVolumeBridge.play_wave(wave);
        } finally {
            LinuxFliteVolumeBridge.delete_utterance(utterance);
        }
    }

    private void sayWindows(String message, boolean interrupt, float volume) {
        try {
            // getPointer must be public on the backend class, while _invokeNativeInt is searched
            // up the hierarchy and may be private or inherited.
            Method getPointer = delegate.getClass().getMethod("getPointer");
            Method invokeNative = methodInHierarchy(delegate.getClass(),
                    "_invokeNativeInt", int.class, Object[].class);
            // Volume is scaled to a whole number and truncated, so 0.5 becomes 50; it is passed
            // boxed as a Short with the backend pointer.
            short nativeVolume = (short) (int) (volume * 100.0F);
            invokeNative.invoke(delegate, 30,
                    new Object[] {getPointer.invoke(delegate), nativeVolume});
            delegate.say(message, interrupt);
        } catch (ReflectiveOperationException exception) {
            // Any reflective failure, including an exception thrown by the invoked method,
            // surfaces as an unchecked IllegalStateException to the caller.
            throw new IllegalStateException("Could not apply Windows narrator volume", exception);
        }
    }

    /**
     * Once the backend's crashed flag is true this returns without speaking. A failure while
     * setting the volume or speaking sets that flag so later calls are skipped; failures reaching
     * the internals are only logged, so nothing propagates to the caller.
     */
    void sayMac(String message, boolean interrupt, float volume) {
        try {
            Field crashed = delegate.getClass().getDeclaredField("crashed");
            crashed.setAccessible(true);
            if (crashed.getBoolean(delegate)) {
                return;
            }

            Object synth = field(delegate, "synth", Object.class);
            Method send = synth.getClass().getMethod("send", String.class, Object[].class);
            try {
                send.invoke(synth, "setVolume:", new Object[] {volume});
                delegate.say(message, interrupt);
            } catch (Throwable throwable) {
                crashed.setBoolean(delegate, true);
                Constants.LOG.error("Narrator crashed", throwable);
            }
        } catch (Throwable throwable) {
            Constants.LOG.error("Could not access macOS narrator internals", throwable);
        }
    }

    /**
     * Walks from the given class up through its superclasses using getDeclaredMethod, so private
     * methods are found; if no class declares it, throws with the starting type's name.
     */
    private static Method methodInHierarchy(Class<?> type, String name,
            Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> current = type;
        while (current != null) {
            try {
                Method method = current.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
                current = current.getSuperclass();
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name);
    }

    /**
     * Looks only at fields declared on the owner's exact runtime class, not inherited ones.
     * Reflective failures become IllegalStateException, while a value of the wrong type throws
     * ClassCastException from the cast.
     */
    private static <T> T field(Object owner, String name, Class<T> type) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return type.cast(field.get(owner));
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not read narrator backend field "
                    + owner.getClass().getName() + "." + name, exception);
        }
    }
}
