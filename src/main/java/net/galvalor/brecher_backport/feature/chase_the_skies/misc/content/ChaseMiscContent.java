/*
 * Holds the handles for the Lava Chicken disc item and its sound event, which the registrar passes
 * to its content sink, plus the sound event instance itself.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.misc.content;

import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/** Canonical handles for the Lava Chicken music disc and its sound. */
public final class ChaseMiscContent {
    public static final ModContent.Holder<class_1792> MUSIC_DISC_LAVA_CHICKEN =
            new ModContent.Holder<>("MUSIC_DISC_LAVA_CHICKEN");
    public static final ModContent.Holder<class_3414> MUSIC_DISC_LAVA_CHICKEN_SOUND =
            new ModContent.Holder<>("MUSIC_DISC_LAVA_CHICKEN_SOUND");

    /**
     * Built from the same mod id that the song entry in declareData looks up, so the two ids must
     * stay equal.
     */
    static final class_3414 LAVA_CHICKEN_SOUND =
            class_3414.method_47908(Constants.id("music_disc.lava_chicken"));

    private ChaseMiscContent() {}
}
