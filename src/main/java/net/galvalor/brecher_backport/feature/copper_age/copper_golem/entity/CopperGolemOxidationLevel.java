/*
 * Groups the sounds for one oxidation stage, held as suppliers that are read only when called,
 * with the body and eye textures, so a single value carries everything that changes with the
 * stage.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

public record CopperGolemOxidationLevel(
        Supplier<class_3414> spinHeadSound,
        Supplier<class_3414> hurtSound,
        Supplier<class_3414> deathSound,
        Supplier<class_3414> stepSound,
        class_2960 texture,
        class_2960 eyeTexture
) {
}
