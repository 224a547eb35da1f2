/*
 * Declares one hook that receives a builder for an implementer to define the farm-animal variant
 * entry in.
 */
package net.galvalor.brecher_backport.feature.spring_to_life.animals.variant;

import net.minecraft.class_2945;

public interface FarmAnimalVariantDataInitializer {
    void brecherBackport$defineFarmAnimalVariant(class_2945.class_9222 builder);
}
