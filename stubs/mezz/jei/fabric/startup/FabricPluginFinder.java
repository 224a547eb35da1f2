// Stand-in for JEI's FabricPluginFinder: on Fabric, JEI's plugins are the mods' "jei_mod_plugin" entrypoints.
package mezz.jei.fabric.startup;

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

import mezz.jei.api.IModPlugin;

/**
 * Reads every {@code fabric.mod.json} the class loader sees, as Fabric Loader would, and creates
 * the classes listed under the {@code jei_mod_plugin} entrypoint, in file then list order.
 */
public final class FabricPluginFinder {
    /** The entrypoint key JEI asks Fabric Loader for. */
    public static final String ENTRYPOINT = "jei_mod_plugin";

    private FabricPluginFinder() {}

    /** The plugins of the mods the context class loader sees. */
    public static List<IModPlugin> getModPlugins() {
        return getModPlugins(Thread.currentThread().getContextClassLoader());
    }

    /** The plugins of the mods {@code loader} sees. */
    public static List<IModPlugin> getModPlugins(ClassLoader loader) {
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            Enumeration<URL> files = loader.getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                URL file = files.nextElement();
                try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject metadata = JsonParser.parseReader(reader).getAsJsonObject();
                    if (!(metadata.get("entrypoints") instanceof JsonObject entrypoints)
                            || !entrypoints.has(ENTRYPOINT)) {
                        continue;
                    }
                    for (JsonElement entry : entrypoints.getAsJsonArray(ENTRYPOINT)) {
                        String className = entry.isJsonObject()
                                ? entry.getAsJsonObject().get("value").getAsString()
                                : entry.getAsString();
                        plugins.add(create(loader, className, file));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read the mods' fabric.mod.json files", e);
        }
        return List.copyOf(plugins);
    }

    private static IModPlugin create(ClassLoader loader, String className, URL source) {
        try {
            Class<?> type = Class.forName(className, true, loader);
            if (!IModPlugin.class.isAssignableFrom(type)) {
                throw new IllegalStateException(ENTRYPOINT + " entrypoint " + className + " in " + source
                        + " does not implement IModPlugin");
            }
            return (IModPlugin) type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + ENTRYPOINT + " entrypoint " + className
                    + " listed in " + source, e);
        }
    }
}
