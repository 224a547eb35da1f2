/*
 * Declares holders for the icicle block and item, and six icicle sound events with one holder
 * each. The icicle sound type is built from the first five of those sounds.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.icicle;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.registry.ModContent;

public final class IcicleContent {
    public static final ModContent.Holder<class_2248> BLOCK = new ModContent.Holder<>("ICICLE");
    public static final ModContent.Holder<class_1792> ITEM = new ModContent.Holder<>("ICICLE_ITEM");
    /**
     * Order matters because `SOUND_TYPE` picks entries by index; "land" at index 5 is not part of
     * the sound type.
     */
    public static final List<String> SOUND_NAMES = List.of("break", "step", "place", "hit", "fall", "land");
    public static final List<class_3414> SOUNDS = SOUND_NAMES.stream()
        .map(name -> class_3414.method_47908(Constants.id("block.icicle." + name)))
        .toList();
    public static final List<ModContent.Holder<class_3414>> SOUND_HOLDERS = SOUND_NAMES.stream()
        .map(name -> new ModContent.Holder<class_3414>("ICICLE_" + name.toUpperCase(Locale.ROOT)))
        .toList();
    public static final class_2498 SOUND_TYPE = new class_2498(1F, 1F,
        SOUNDS.get(0), SOUNDS.get(1), SOUNDS.get(2), SOUNDS.get(3), SOUNDS.get(4));

    private IcicleContent() {
    }
}
