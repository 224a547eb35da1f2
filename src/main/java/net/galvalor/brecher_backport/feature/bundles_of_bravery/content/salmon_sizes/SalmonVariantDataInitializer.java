/*
 * Hook for defining the salmon size entry on the given builder.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.content.salmon_sizes;

import net.minecraft.class_2945;

public interface SalmonVariantDataInitializer {
	void brecherBackport$defineSalmonSize(class_2945.class_9222 builder);
}
