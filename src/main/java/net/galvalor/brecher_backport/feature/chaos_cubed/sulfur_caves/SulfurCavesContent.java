/*
 * Declares named holders for the sulfur caves content: the potent sulfur block, its item and block
 * entity, two features, an int provider, the biome loot condition type and ten sounds. Each holder
 * gets a name matching its field. The sound holders are derived from SOUND_PATHS.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_caves;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2591;
import net.minecraft.class_3031;
import net.minecraft.class_3414;
import net.minecraft.class_5342;
import net.minecraft.class_6018;
import net.galvalor.brecher_backport.registry.ModContent;

public final class SulfurCavesContent {
    private SulfurCavesContent() {}

    public static final ModContent.Holder<class_2248> POTENT_SULFUR = holder("POTENT_SULFUR");
    public static final ModContent.Holder<class_1792> POTENT_SULFUR_ITEM = holder("POTENT_SULFUR_ITEM");
    public static final ModContent.Holder<class_2591<?>> POTENT_SULFUR_BLOCK_ENTITY = holder("POTENT_SULFUR_BLOCK_ENTITY");
    public static final ModContent.Holder<class_3031<?>> SULFUR_ROOT_SYSTEM = holder("SULFUR_ROOT_SYSTEM");
    public static final ModContent.Holder<class_3031<?>> SULFUR_LAKE = holder("SULFUR_LAKE");
    public static final ModContent.Holder<class_6018<?>> TRAPEZOID_INT_PROVIDER = holder("TRAPEZOID_INT_PROVIDER");
    public static final ModContent.Holder<class_5342> IN_BIOME_LOOT_CONDITION = holder("IN_BIOME_LOOT_CONDITION");

    public static final List<String> SOUND_PATHS = List.of(
            "block.potent_sulfur.break", "block.potent_sulfur.step", "block.potent_sulfur.place",
            "block.potent_sulfur.hit", "block.potent_sulfur.fall",
            "block.potent_sulfur.geyser_eruption", "block.potent_sulfur.geyser_eruption_active",
            "block.potent_sulfur.geyser_continuous_eruption",
            "block.potent_sulfur.geyser_continuous_eruption_active",
            "block.potent_sulfur.noxious_gas");
    /**
     * SOUND_PATHS must stay declared above this line, since static fields start in textual order.
     * Each path maps to one holder in the same order; for example "block.potent_sulfur.break"
     * becomes "BLOCK_POTENT_SULFUR_BREAK".
     */
    public static final List<ModContent.Holder<class_3414>> SOUNDS = SOUND_PATHS.stream()
            .<ModContent.Holder<class_3414>>map(path -> holder(path.toUpperCase(Locale.ROOT).replace('.', '_')))
            .toList();

    /**
     * Generic, so each field's holder type is inferred from its declaration.
     */
    private static <T> ModContent.Holder<T> holder(String name) { return new ModContent.Holder<>(name); }
}
