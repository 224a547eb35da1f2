// Stand-in for EMI's EmiPluginContainer: a plugin and the mod it came from.
package dev.emi.emi.registry;

import dev.emi.emi.api.EmiPlugin;

/** One EMI plugin and the id of the mod that supplied it. */
public record EmiPluginContainer(EmiPlugin plugin, String id) {
}
