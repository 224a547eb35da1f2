/*
 * Gives the ambience code short names for sound and particle holders owned by ModContent. Each
 * field copies a holder reference, so both names reach the same registered entry and nothing new
 * is registered here.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.ambience;

import net.minecraft.class_2396;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Sound and particle holders used by the spring ambience features.
 * Each holder aliases a resource already registered in ModContent.
 */
public final class SpringAmbienceContent {
    private SpringAmbienceContent() {
    }

    public static final ModContent.Holder<class_3414> DEAD_BUSH_IDLE = ModContent.DEAD_BUSH_IDLE_SOUND;
    public static final ModContent.Holder<class_3414> SAND_IDLE = ModContent.SAND_IDLE_SOUND;
    /**
     * The dry grass ambient name points at the sand wind holder, so any change to that holder also
     * changes what dry grass plays.
     */
    public static final ModContent.Holder<class_3414> DRY_GRASS_AMBIENT = ModContent.SAND_WIND_SOUND;
    /**
     * Iron and quiet grass holders come in matching groups of five: break, step, place, hit and
     * fall.
     */
    public static final ModContent.Holder<class_3414> IRON_BREAK = ModContent.IRON_BREAK_SOUND;
    public static final ModContent.Holder<class_3414> IRON_STEP = ModContent.IRON_STEP_SOUND;
    public static final ModContent.Holder<class_3414> IRON_PLACE = ModContent.IRON_PLACE_SOUND;
    public static final ModContent.Holder<class_3414> IRON_HIT = ModContent.IRON_HIT_SOUND;
    public static final ModContent.Holder<class_3414> IRON_FALL = ModContent.IRON_FALL_SOUND;
    public static final ModContent.Holder<class_3414> GRASS_BREAK = ModContent.QUIET_GRASS_BREAK_SOUND;
    public static final ModContent.Holder<class_3414> GRASS_STEP = ModContent.QUIET_GRASS_STEP_SOUND;
    public static final ModContent.Holder<class_3414> GRASS_PLACE = ModContent.QUIET_GRASS_PLACE_SOUND;
    public static final ModContent.Holder<class_3414> GRASS_HIT = ModContent.QUIET_GRASS_HIT_SOUND;
    public static final ModContent.Holder<class_3414> GRASS_FALL = ModContent.QUIET_GRASS_FALL_SOUND;
    /**
     * Holds a particle type with a wildcard type argument, so it is typed differently from the
     * sound holders above.
     */
    public static final ModContent.Holder<class_2396<?>> TINTED_LEAVES =
            ModContent.TINTED_LEAVES_PARTICLE;
}
