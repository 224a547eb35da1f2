/*
 * Reports shaking whenever vanilla is true; otherwise it does so only if enabled, frostbite and
 * converting are all true.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.powder_snow_conversions;

public final class PowderSnowShake {
    private PowderSnowShake() {}

    public static boolean isShaking(boolean vanilla, boolean enabled, boolean frostbite, boolean converting) {
        return vanilla || (enabled && frostbite && converting);
    }
}
