/*
 * Collects the fuel, compost, fire and cutout render values for Cushion and Straw Bed as lists of
 * small records for callers to apply, and binds the straw bed sleep statistic to the custom stat
 * type.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.cushion;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_3446;
import net.minecraft.class_3468;
import net.galvalor.brecher_backport.feature.wilderness_bound.straw_bed.StrawBedContent;
import net.galvalor.brecher_backport.registry.ModContent;

/** Fuel, compost, flammability and render data for Cushion and Straw Bed. */
public final class CushionBedRuntimeParity {
  public static final int CUSHION_FUEL_TICKS = 50;
  public static final float STRAW_BED_COMPOST_CHANCE = 0.85F;
  public static final int STRAW_BED_FIRE_ENCOURAGEMENT = 30;
  public static final int STRAW_BED_FLAMMABILITY = 60;

  public record Fuel(ModContent.Holder<class_1792> item, int ticks) {}
  public record Compostable(ModContent.Holder<class_1792> item, float chance) {}
  public record Flammability(ModContent.Holder<class_2248> block, int encouragement, int flammability) {}

  private CushionBedRuntimeParity() {}

  /**
   * Reads StrawBedContent.SLEEP_STAT with get(), so that statistic must already be registered. It
   * then adds the stat to the custom stat type with a formatter.
   */
  public static void initializeCustomStat() {
    class_3468.field_15419.method_14955(StrawBedContent.SLEEP_STAT.get(), class_3446.field_16975);
  }

  /**
   * Produces one 50-tick fuel entry per cushion colour, in COLORS order; that is sixteen entries
   * for the current list.
   */
  public static List<Fuel> fuels() {
    return CushionContent.COLORS.stream()
        .map(entry -> new Fuel(entry.item(), CUSHION_FUEL_TICKS)).toList();
  }

  public static List<Compostable> compostables() {
    return List.of(new Compostable(StrawBedContent.ITEM, STRAW_BED_COMPOST_CHANCE));
  }

  public static List<Flammability> flammability() {
    return List.of(new Flammability(StrawBedContent.BLOCK,
        STRAW_BED_FIRE_ENCOURAGEMENT, STRAW_BED_FLAMMABILITY));
  }

  public static List<ModContent.Holder<class_2248>> cutoutBlocks() {
    return List.of(StrawBedContent.BLOCK);
  }
}
