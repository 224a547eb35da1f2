/*
 * Works out the frame rate cap to apply while the window is minimised, unfocused in fullscreen, or
 * left without input, and builds the selectable mode option that drives it. effectiveLimit is a
 * pure function: the caller passes in the feature flag, the mode, the normal limit, the idle time
 * and the window state. selectedMode reads the mode from the game options object, which must
 * implement ReduceFpsWhenOptions. insertAfterVsync splices the option into the video settings list
 * directly after VSync.
 */
package net.galvalor.brecher_backport.client.feature.tweaks.reduce_fps_when;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7172;
import net.minecraft.class_7919;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/**
 * Logic and shared constants for the Reduce FPS When option.
 */
public final class ReduceFpsWhen {
    public static final String OPTION_TRANSLATION_KEY = "options.inactivityFpsLimit";

    public static final String OPTION_STORAGE_KEY = "inactivityFpsLimit";

    public static final String MINIMIZED_TOOLTIP_KEY = "options.inactivityFpsLimit.minimized.tooltip";

    public static final String AFK_TOOLTIP_KEY = "options.inactivityFpsLimit.afk.tooltip";

    /**
     * The comparison is strictly greater than, so exactly 60,000 ms of idle time is still
     * uncapped.
     */
    public static final long AFK_THRESHOLD_MS = 60_000L;

    /**
     * After ten minutes without input, AFK mode drops all the way to MINIMIZED_LIMIT.
     */
    public static final long LONG_AFK_THRESHOLD_MS = 600_000L;

    public static final int MINIMIZED_LIMIT = 10;

    public static final int AFK_LIMIT = 30;

    private ReduceFpsWhen() {}

    /**
     * AFK is the default value and the change callback does nothing. Each value gets its own
     * tooltip through tooltipKey, and CODEC handles its stored form.
     */
    public static class_7172<InactivityFpsLimit> createOption() {
        return new class_7172<>(
                OPTION_TRANSLATION_KEY,
                mode -> class_7919.method_47407(class_2561.method_43471(tooltipKey(mode))),
                class_7172.method_42720(),
                new class_7172.class_7173<>(
                        Arrays.asList(InactivityFpsLimit.values()),
                        InactivityFpsLimit.CODEC
                ),
                InactivityFpsLimit.AFK,
                value -> {}
        );
    }

    /**
     * The switch expression has no default branch, so a new enum constant will not compile until
     * it gets a case here. A null value throws NullPointerException.
     */
    public static String tooltipKey(InactivityFpsLimit value) {
        return switch (value) {
            case MINIMIZED -> MINIMIZED_TOOLTIP_KEY;
            case AFK -> AFK_TOOLTIP_KEY;
        };
    }

    public static boolean isEnabled() {
        return ClientFeatureState.current().isEnabled("reduce_fps_when");
    }

    public static InactivityFpsLimit selectedMode(class_310 minecraft) {
        // The cast throws ClassCastException if the options object does not implement
        // ReduceFpsWhenOptions.
        return ((ReduceFpsWhenOptions) minecraft.field_1690).brecherBackport$inactivityFpsLimit().method_41753();
    }

    /**
     * Example with mode AFK and baseLimit 120: at 90,000 ms idle it returns min(120, 30) = 30, and
     * at 700,000 ms it returns 10. With baseLimit 20 and 90,000 ms it stays 20.
     */
    public static int effectiveLimit(
            boolean featureEnabled,
            InactivityFpsLimit mode,
            int baseLimit,
            long elapsedInputMillis,
            boolean iconified,
            boolean windowActive,
            boolean fullscreen
    ) {
        if (!featureEnabled) {
            return baseLimit;
        }

        // Minimised windows and unfocused fullscreen windows are treated equally.
        if (iconified || !windowActive && fullscreen) {
            return MINIMIZED_LIMIT;
        }
        // In MINIMIZED mode idle time is ignored, and only the window state above can lower the
        // limit.
        if (mode == InactivityFpsLimit.AFK) {
            if (elapsedInputMillis > LONG_AFK_THRESHOLD_MS) {
                return MINIMIZED_LIMIT;
            }
            if (elapsedInputMillis > AFK_THRESHOLD_MS) {
                return Math.min(baseLimit, AFK_LIMIT);
            }
        }
        return baseLimit;
    }

    /**
     * Matching is by identity, and a new array one element longer is returned. For example, [a,
     * vsync, b] becomes [a, vsync, limit, b].
     */
    public static class_7172<?>[] insertAfterVsync(
            class_7172<?>[] vanilla,
            class_7172<?> vsync,
            class_7172<?> inactivityLimit
    ) {
        int vsyncIndex = -1;
        for (int index = 0; index < vanilla.length; index++) {
            if (vanilla[index] == vsync) {
                vsyncIndex = index;
                break;
            }
        }
        if (vsyncIndex < 0) {
            throw new IllegalStateException("Video Settings no longer contains the VSync option");
        }

        // copyOf leaves the last slot null, and the arraycopy then shifts everything after VSync
        // one place right to free vsyncIndex + 1.
        class_7172<?>[] extended = Arrays.copyOf(vanilla, vanilla.length + 1);
        System.arraycopy(
                vanilla,
                vsyncIndex + 1,
                extended,
                vsyncIndex + 2,
                vanilla.length - vsyncIndex - 1
        );
        extended[vsyncIndex + 1] = inactivityLimit;
        return extended;
    }
}
