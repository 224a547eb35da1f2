/*
 * Builds the two resin sound groups from mod-registered sound events, each with volume and pitch
 * 1.0. Every call constructs a new group and reads the ModContent holders at that moment.
 */
package net.galvalor.brecher_backport.feature.garden_awakens;

import net.minecraft.class_2498;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.registry.ModContent;

public final class GardenAwakensSoundTypes {
    private GardenAwakensSoundTypes() {
    }

    public static class_2498 resin() {
        // The hit slot takes a stock class_3417 constant, while break, step, place and fall take
        // the resin entries from ModContent.
        return new class_2498(
                1.0F,
                1.0F,
                ModContent.RESIN_BREAK.get(),
                ModContent.RESIN_STEP.get(),
                ModContent.RESIN_PLACE.get(),
                class_3417.field_42593,
                ModContent.RESIN_FALL.get());
    }

    public static class_2498 resinBricks() {
        // All five sound slots here come from the resin brick entries in ModContent, including a
        // dedicated hit sound.
        return new class_2498(
                1.0F,
                1.0F,
                ModContent.RESIN_BRICKS_BREAK.get(),
                ModContent.RESIN_BRICKS_STEP.get(),
                ModContent.RESIN_BRICKS_PLACE.get(),
                ModContent.RESIN_BRICKS_HIT.get(),
                ModContent.RESIN_BRICKS_FALL.get());
    }
}
