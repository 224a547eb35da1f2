// Stand-in for EMI's EmiRegistryImpl: the registry plugins register content with (nothing this mod adds).
package dev.emi.emi.registry;

import dev.emi.emi.api.EmiRegistry;

/** Registration hooks for plugins; the stand-in offers none beyond the interface. */
public final class EmiRegistryImpl implements EmiRegistry {
}
