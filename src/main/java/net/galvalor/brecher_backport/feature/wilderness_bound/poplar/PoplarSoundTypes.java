/*
 * Builds block sound groups for poplar leaves, the red shrub and the shelf mushroom, each with
 * volume and pitch of 1.0. Every call creates a new class_2498 and resolves the ModContent sound
 * holders at that moment, so those sound events must be registered first. The red shrub uses the
 * vanilla field_42593 for its step, hit and fall sounds, and the shelf mushroom gets its hit sound
 * through shelfMushroomHit.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import net.minecraft.class_2498;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PoplarSoundTypes {
    private PoplarSoundTypes() {
    }

    public static class_2498 leaves() {
        return new class_2498(
            1.0F,
            1.0F,
            ModContent.POPLAR_LEAVES_BREAK.get(),
            ModContent.POPLAR_LEAVES_STEP.get(),
            ModContent.POPLAR_LEAVES_PLACE.get(),
            ModContent.POPLAR_LEAVES_HIT.get(),
            ModContent.POPLAR_LEAVES_FALL.get()
        );
    }

    public static class_2498 redShrub() {
        return new class_2498(
            1.0F,
            1.0F,
            ModContent.RED_SHRUB_BREAK.get(),
            class_3417.field_42593,
            ModContent.RED_SHRUB_PLACE.get(),
            class_3417.field_42593,
            class_3417.field_42593
        );
    }

    public static class_2498 shelfMushroom() {
        return new class_2498(
            1.0F,
            1.0F,
            ModContent.SHELF_MUSHROOM_BREAK.get(),
            ModContent.SHELF_MUSHROOM_STEP.get(),
            ModContent.SHELF_MUSHROOM_PLACE.get(),
            shelfMushroomHit(),
            ModContent.SHELF_MUSHROOM_FALL.get()
        );
    }

    /**
     * Package-private so the hit sound has one source; it currently returns the same vanilla sound
     * the red shrub uses.
     */
    static class_3414 shelfMushroomHit() {
        return class_3417.field_42593;
    }
}
