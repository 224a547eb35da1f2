/*
 * Holds the Tears disc item and sound holders plus the sound event object registered under
 * music_disc.tears; the loot pool and game test reach the item only through
 * MUSIC_DISC_TEARS.get().
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.tears;

import net.minecraft.class_1792;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/** Delayed-load holders populated by MusicDiscTearsRegistrar's ContentSink. */
public final class TearsContent {
    /**
     * The holder is labelled with its field name; tearsPool, tearsCount and the game test all read
     * the item through get().
     */
    public static final ModContent.Holder<class_1792> MUSIC_DISC_TEARS =
            new ModContent.Holder<>("MUSIC_DISC_TEARS");
    public static final ModContent.Holder<class_3414> MUSIC_DISC_TEARS_SOUND =
            new ModContent.Holder<>("MUSIC_DISC_TEARS_SOUND");
    // Sound event registered as music_disc.tears.
    static final class_3414 TEARS_SOUND =
            class_3414.method_47908(Constants.id("music_disc.tears"));

    private TearsContent() {}
}
