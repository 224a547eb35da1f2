/*
 * Reports natural night: a natural dimension with dayTime mod 24000 in 12600 to 23400 inclusive.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.eyeblossom;

import net.minecraft.class_1937;

public final class EyeblossomNight {
  private EyeblossomNight() {}

  public static boolean isNaturalNight(class_1937 level) {
    return isNaturalNight(level.method_8597().comp_645(), level.method_8532());
  }

  public static boolean isNaturalNight(boolean naturalDimension, long dayTime) {
    // floorMod keeps negative times in range, so -1000 maps to 23000.
    var time = (int) Math.floorMod(dayTime, 24_000L);
    return naturalDimension && time >= 12_600 && time <= 23_400;
  }
}
