/*
 * Holds one mob's powder-snow conversion progress and keeps it inside a versioned tag. While the
 * mob is afflicted, tick counts exposure up to 140, then starts a 300-tick countdown and returns
 * true once that runs out. shaking reports the converting phase for display. read loads the state
 * and moves legacy top-level values into it, and write stores it back. A payload from a newer
 * version is kept as loaded and stops ticking.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.powder_snow_conversions;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.platform.IPlatformHelper;

public final class PowderSnowConversionState {
    public static final String KEY = "powder_snow_conversions";
    public static final String EXPOSURE = "FreezingTime";
    public static final String COUNTDOWN = "FrostbiteConversionTime";
    private VersionedTag.Payload payload = VersionedTag.fresh(1);
    private int exposure;
    private int countdown = -1;
    private boolean converting;
    /**
     * read and disabled ticks clear this, so shaking stays false until a tick runs with the
     * feature on for a server entity.
     */
    private boolean validated = true;

    /**
     * When converting, returns true once the countdown drops below zero: from 300 that is the
     * 301st converting tick. The tick where exposure reaches 140 starts conversion but still
     * returns false.
     */
    public boolean tick(boolean featureEnabled, boolean serverEntity, boolean afflicted) {
        if (!featureEnabled) { validated = false; return false; }
        if (!serverEntity || payload.fromFuture()) return false;
        validated = true;
        // Resetting to -1 means that, after a reset, exposure reaches 140 only on the 141st
        // afflicted tick; countdown keeps its old value until conversion restarts.
        if (!afflicted) { exposure = -1; converting = false; return false; }
        if (converting) return --countdown < 0;
        if (++exposure >= 140) { countdown = 300; converting = true; }
        return false;
    }

    public boolean shaking(boolean featureEnabled) {
        return featureEnabled && validated && !payload.fromFuture() && converting;
    }

    public int exposure() { return exposure; }
    public int countdown() { return countdown; }

    public boolean canConvert(IPlatformHelper platform, class_1309 entity, class_1299<? extends class_1309> type) {
        // The platform decides whether conversion may happen, and its callback can replace the
        // countdown with its own timer value.
        return platform.canLivingConvert(entity, type, timer -> countdown = timer);
    }

    public void read(class_2487 source) {
        payload = VersionedTag.read(source, "brecher_backport", 1, VersionedTag.NO_MIGRATION);
        class_2487 state = payload.tag().method_10562(KEY);
        // Migrate legacy top-level values (10 = compound tag, 99 = any numeric tag)
        if (!payload.fromFuture() && !payload.tag().method_10573(KEY, 10)) {
            if (source.method_10573(EXPOSURE, 99)) state.method_10569(EXPOSURE, source.method_10550(EXPOSURE));
            if (source.method_10573(COUNTDOWN, 99)) state.method_10569(COUNTDOWN, source.method_10550(COUNTDOWN));
        }
        exposure = state.method_10550(EXPOSURE);
        // A missing countdown means -1, which leaves the mob not converting.
        countdown = state.method_10573(COUNTDOWN, 99) ? state.method_10550(COUNTDOWN) : -1;
        converting = countdown != -1;
        validated = false;
        // Storing the state back puts migrated values into the payload, so write starts from them;
        // a payload from a newer version is left untouched.
        if (!payload.fromFuture()) payload.tag().method_10566(KEY, state);
    }

    public void write(class_2487 target, boolean featureEnabled, boolean afflicted) {
        if (!payload.fromFuture()) {
            class_2487 state = payload.tag().method_10562(KEY).method_10553();
            // Exposure is saved as -1 when the feature is on and the mob is not afflicted, the
            // same reset that tick applies.
            state.method_10569(EXPOSURE, featureEnabled && !afflicted ? -1 : exposure);
            state.method_10569(COUNTDOWN, converting ? countdown : -1);
            payload.tag().method_10566(KEY, state);
        }
        // A payload from a newer version is written back exactly as read.
        VersionedTag.write(target, "brecher_backport", payload);
    }
}
