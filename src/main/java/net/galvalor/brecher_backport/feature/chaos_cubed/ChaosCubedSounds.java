/*
 * Creates sound events from mod ids for sulfur, cinnabar, the sulfur spike and the music disc
 * bounce. It then bundles five events each into a class_2498 for sulfur, cinnabar and the sulfur
 * spike. SULFUR_SPIKE_LAND and MUSIC_DISC_BOUNCE stay outside every group.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed;

import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;

public final class ChaosCubedSounds {
    private ChaosCubedSounds() {
    }

    /**
     * Static fields initialize in the order written, so these events must stay above the groups
     * that use them; a group moved above them would capture null.
     */
    public static final class_3414 SULFUR_BREAK = class_3414.method_47908(Constants.id("block.sulfur.break"));
    public static final class_3414 SULFUR_STEP = class_3414.method_47908(Constants.id("block.sulfur.step"));
    public static final class_3414 SULFUR_PLACE = class_3414.method_47908(Constants.id("block.sulfur.place"));
    public static final class_3414 SULFUR_HIT = class_3414.method_47908(Constants.id("block.sulfur.hit"));
    public static final class_3414 SULFUR_FALL = class_3414.method_47908(Constants.id("block.sulfur.fall"));
    public static final class_3414 CINNABAR_BREAK = class_3414.method_47908(Constants.id("block.cinnabar.break"));
    public static final class_3414 CINNABAR_STEP = class_3414.method_47908(Constants.id("block.cinnabar.step"));
    public static final class_3414 CINNABAR_PLACE = class_3414.method_47908(Constants.id("block.cinnabar.place"));
    public static final class_3414 CINNABAR_HIT = class_3414.method_47908(Constants.id("block.cinnabar.hit"));
    public static final class_3414 CINNABAR_FALL = class_3414.method_47908(Constants.id("block.cinnabar.fall"));
    public static final class_3414 SULFUR_SPIKE_BREAK = class_3414.method_47908(Constants.id("block.sulfur_spike.break"));
    public static final class_3414 SULFUR_SPIKE_STEP = class_3414.method_47908(Constants.id("block.sulfur_spike.step"));
    public static final class_3414 SULFUR_SPIKE_PLACE = class_3414.method_47908(Constants.id("block.sulfur_spike.place"));
    public static final class_3414 SULFUR_SPIKE_HIT = class_3414.method_47908(Constants.id("block.sulfur_spike.hit"));
    public static final class_3414 SULFUR_SPIKE_FALL = class_3414.method_47908(Constants.id("block.sulfur_spike.fall"));
    public static final class_3414 SULFUR_SPIKE_LAND = class_3414.method_47908(Constants.id("block.sulfur_spike.land"));
    /**
     * Unlike the other events, this id lacks the block. prefix.
     */
    public static final class_3414 MUSIC_DISC_BOUNCE = class_3414.method_47908(Constants.id("music_disc.bounce"));

    /**
     * The arguments after the two 1.0F values run break, step, place, hit, fall, and each group
     * below uses that same order.
     */
    public static final class_2498 SULFUR = new class_2498(
            1.0F,
            1.0F,
            SULFUR_BREAK,
            SULFUR_STEP,
            SULFUR_PLACE,
            SULFUR_HIT,
            SULFUR_FALL);
    public static final class_2498 CINNABAR = new class_2498(
            1.0F,
            1.0F,
            CINNABAR_BREAK,
            CINNABAR_STEP,
            CINNABAR_PLACE,
            CINNABAR_HIT,
            CINNABAR_FALL);
    /**
     * Same pattern with the sulfur spike events; SULFUR_SPIKE_LAND is left out.
     */
    public static final class_2498 SULFUR_SPIKE = new class_2498(
            1.0F,
            1.0F,
            SULFUR_SPIKE_BREAK,
            SULFUR_SPIKE_STEP,
            SULFUR_SPIKE_PLACE,
            SULFUR_SPIKE_HIT,
            SULFUR_SPIKE_FALL);
}
