/*
 * Lists every adult sound variant; each one serializes as its lowercase enum name through
 * method_15434, so MOODY becomes "moody".
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.adult_sound_variants;

import java.util.Locale;

import net.minecraft.class_3542;

public enum AdultSoundVariant implements class_3542 {
    CLASSIC,
    ROYAL,
    MOODY,
    BIG,
    MINI,
    PICKY;

    @Override
    public String method_15434() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
