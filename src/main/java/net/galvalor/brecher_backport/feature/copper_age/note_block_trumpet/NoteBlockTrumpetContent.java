/*
 * Declares the four trumpet sound holders, one per weathering stage from base to oxidized.
 * NoteBlockTrumpetRegistrar fills them through declareContent, and NoteBlockTrumpetPlayback reads
 * them with get() when it substitutes a note block's sound.
 */
package net.galvalor.brecher_backport.feature.copper_age.note_block_trumpet;

import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class NoteBlockTrumpetContent {
    private NoteBlockTrumpetContent() {}

    public static final ModContent.Holder<class_3414> TRUMPET =
            new ModContent.Holder<>("NOTE_BLOCK_TRUMPET");
    public static final ModContent.Holder<class_3414> TRUMPET_EXPOSED =
            new ModContent.Holder<>("NOTE_BLOCK_TRUMPET_EXPOSED");
    public static final ModContent.Holder<class_3414> TRUMPET_WEATHERED =
            new ModContent.Holder<>("NOTE_BLOCK_TRUMPET_WEATHERED");
    public static final ModContent.Holder<class_3414> TRUMPET_OXIDIZED =
            new ModContent.Holder<>("NOTE_BLOCK_TRUMPET_OXIDIZED");
}
