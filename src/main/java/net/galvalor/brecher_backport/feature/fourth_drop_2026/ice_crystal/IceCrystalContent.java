/*
 * Holds named handles and sound events for the ice-crystal block, item and sounds. SOUND_NAMES
 * sets the order of the six sounds, and SOUNDS, SOUND_HOLDERS and the sound group all read from it
 * by index.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

/** Static holder-backed content handles for the ice-crystal game elements. */
public final class IceCrystalContent {
    private IceCrystalContent() {}

    public static final ModContent.Holder<class_2248> BLOCK = new ModContent.Holder<>("ICE_CRYSTAL");
    public static final ModContent.Holder<class_1792> ITEM = new ModContent.Holder<>("ICE_CRYSTAL_ITEM");

    public static final List<String> SOUND_NAMES = List.of(
            "break", "step", "place", "hit", "fall", "ambient");

    /**
     * Each name becomes an id under block.ice_crystal. through Constants.id; for example,
     * "ambient" gives block.ice_crystal.ambient.
     */
    public static final List<class_3414> SOUNDS = SOUND_NAMES.stream()
            .map(name -> class_3414.method_47908(Constants.id("block.ice_crystal." + name)))
            .toList();

    /**
     * Holder keys are upper-cased with Locale.ROOT, giving for example ICE_CRYSTAL_AMBIENT
     * regardless of the default locale.
     */
    public static final List<ModContent.Holder<class_3414>> SOUND_HOLDERS = SOUND_NAMES.stream()
            .map(name -> new ModContent.Holder<class_3414>("ICE_CRYSTAL_" + name.toUpperCase(Locale.ROOT)))
            .toList();

    /**
     * Volume and pitch are 1.0, and break, step, place, hit and fall take indexes 0 to 4;
     * reordering SOUND_NAMES would assign the wrong sound to each slot.
     */
    public static final class_2498 SOUND_TYPE = new class_2498(1.0f, 1.0f,
            SOUNDS.get(0), SOUNDS.get(1), SOUNDS.get(2), SOUNDS.get(3), SOUNDS.get(4));
}
