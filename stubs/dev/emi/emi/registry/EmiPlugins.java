// Stand-in for EMI's plugin loading: every plugin's initialize, then every plugin's register.
package dev.emi.emi.registry;

import java.util.List;

/**
 * Loads EMI plugins in EMI's order: every plugin's {@code initialize} first, then every plugin's
 * {@code register}. The hosts find the plugins where each loader lists them (Fabric's {@code emi}
 * entrypoints, NeoForge's {@code @EmiEntrypoint} classes).
 */
public final class EmiPlugins {
    private EmiPlugins() {}

    /** Runs every plugin's initialize, then every plugin's register; returns what they disabled. */
    public static EmiInitRegistryImpl load(List<EmiPluginContainer> plugins) {
        EmiInitRegistryImpl init = new EmiInitRegistryImpl();
        for (EmiPluginContainer container : plugins) {
            container.plugin().initialize(init);
        }
        EmiRegistryImpl registry = new EmiRegistryImpl();
        for (EmiPluginContainer container : plugins) {
            container.plugin().register(registry);
        }
        return init;
    }
}
