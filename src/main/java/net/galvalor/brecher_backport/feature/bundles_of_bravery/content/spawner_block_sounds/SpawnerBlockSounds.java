/*
 * Holds the five spawner sound identifiers and holders that SpawnerBlockSoundRegistrar hands to
 * the content sink, and builds one shared sound type from those holders.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.spawner_block_sounds;

import net.minecraft.class_2498;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SpawnerBlockSounds {
    public static final class_2960 BREAK_ID = id("block.spawner.break");
    public static final class_2960 FALL_ID = id("block.spawner.fall");
    public static final class_2960 HIT_ID = id("block.spawner.hit");
    public static final class_2960 PLACE_ID = id("block.spawner.place");
    public static final class_2960 STEP_ID = id("block.spawner.step");

    /**
     * These holders and the identifiers above are linked only by the pairing in
     * SpawnerBlockSoundRegistrar.declareContent.
     */
    public static final ModContent.Holder<class_3414> BREAK = new ModContent.Holder<>("SPAWNER_BREAK");
    public static final ModContent.Holder<class_3414> FALL = new ModContent.Holder<>("SPAWNER_FALL");
    public static final ModContent.Holder<class_3414> HIT = new ModContent.Holder<>("SPAWNER_HIT");
    public static final ModContent.Holder<class_3414> PLACE = new ModContent.Holder<>("SPAWNER_PLACE");
    public static final ModContent.Holder<class_3414> STEP = new ModContent.Holder<>("SPAWNER_STEP");

    private SpawnerBlockSounds() {}

    /**
     * The sound type is built lazily through a holder class, so the sound
     * holders are only read on the first call.
     */
    public static class_2498 terminalSoundType() {
        return TerminalSoundType.INSTANCE;
    }

    private static class_2960 id(String path) {
        return class_2960.method_60656(path);
    }

    private static final class TerminalSoundType {
        /**
         * Arguments come in the order break, step, place, hit, fall, unlike the break, fall, hit,
         * place, step order used elsewhere, and the game test checks each getter against its
         * holder. The two 1.0 values are the volume and pitch that test expects. The holders are
         * read once, when this class is first initialised.
         */
        private static final class_2498 INSTANCE = new class_2498(
                1.0F,
                1.0F,
                BREAK.get(),
                STEP.get(),
                PLACE.get(),
                HIT.get(),
                FALL.get());
    }
}
