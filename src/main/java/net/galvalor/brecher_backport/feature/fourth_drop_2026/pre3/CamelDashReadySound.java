package net.galvalor.brecher_backport.feature.fourth_drop_2026.pre3;

import net.minecraft.class_3414;

import org.jetbrains.annotations.Nullable;

/** Picks the camel dash-ready sound, or none when the camel is silent and silence is respected. */
public final class CamelDashReadySound {
    private CamelDashReadySound() {}

    @Nullable
    public static class_3414 select(class_3414 event, boolean silentStepping, boolean featureActive) {
        // Either flag being false keeps the sound.
        return silentStepping && featureActive ? null : event;
    }
}
