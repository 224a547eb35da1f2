/*
 * Holds the jukebox menu type holder, which is passed to the content sink in JukeboxRegistrar and
 * read by JukeboxMenu's constructor.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox;

import net.minecraft.class_3917;
import net.galvalor.brecher_backport.registry.ModContent;

public final class JukeboxContent {
    public static final ModContent.Holder<class_3917<?>> MENU =
            new ModContent.Holder<>("JUKEBOX_MENU");

    private JukeboxContent() {}
}
