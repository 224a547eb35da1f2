// Stand-in for EMI's plugin discovery and loading: the Fabric "emi" entrypoints, then initialize and register.
package dev.emi.emi.registry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import dev.emi.emi.api.EmiPlugin;

/**
 * Finds EMI plugins as Fabric lists them and loads them in EMI's order: every plugin's
 * {@code initialize} first, then every plugin's {@code register}.
 */
public final class EmiPlugins {
    /** The Fabric entrypoint key EMI reads. */
    public static final String ENTRYPOINT = "emi";

    private EmiPlugins() {}

    /** Fabric: the {@code emi} entrypoints of every {@code fabric.mod.json} the class loader sees. */
    public static List<EmiPluginContainer> fromFabricEntrypoints(ClassLoader loader) {
        List<EmiPluginContainer> plugins = new ArrayList<>();
        try {
            Enumeration<URL> files = loader.getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                URL file = files.nextElement();
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject metadata = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!(metadata.get("entrypoints") instanceof JsonObject entrypoints) || !entrypoints.has(ENTRYPOINT)) {
                        continue;
                    }
                    String modId = metadata.get("id").getAsString();
                    for (JsonElement entry : entrypoints.getAsJsonArray(ENTRYPOINT)) {
                        String className = entry.isJsonObject()
                                ? entry.getAsJsonObject().get("value").getAsString()
                                : entry.getAsString();
                        plugins.add(new EmiPluginContainer(create(loader, className), modId));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods' fabric.mod.json files", e);
        }
        return List.copyOf(plugins);
    }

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

    private static EmiPlugin create(ClassLoader loader, String className) {
        try {
            Class<?> type = Class.forName(className, true, loader);
            if (!EmiPlugin.class.isAssignableFrom(type)) {
                throw new IllegalStateException("EMI plugin " + className + " does not implement EmiPlugin");
            }
            return (EmiPlugin) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create EMI plugin " + className, e);
        }
    }
}
