// Stand-in for JEI's ForgePluginFinder: on NeoForge, JEI's plugins are the classes annotated with @JeiPlugin.
package mezz.jei.neoforge.startup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;

/**
 * NeoForge hands JEI the classes its annotation scan found carrying {@link JeiPlugin}; this
 * stand-in takes the scanned class names instead of the scan data, keeps those that really carry
 * the annotation, and creates them.
 */
public final class ForgePluginFinder {
    private ForgePluginFinder() {}

    /** The plugins among {@code scannedClassNames}: annotated with @JeiPlugin and implementing IModPlugin. */
    public static List<IModPlugin> getModPlugins(Collection<String> scannedClassNames, ClassLoader loader) {
        List<IModPlugin> plugins = new ArrayList<>();
        for (String className : scannedClassNames) {
            Class<?> type;
            try {
                type = Class.forName(className, false, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Scanned class " + className + " cannot be loaded", e);
            }
            if (!type.isAnnotationPresent(JeiPlugin.class)) {
                continue;
            }
            if (!IModPlugin.class.isAssignableFrom(type)) {
                throw new IllegalStateException("@JeiPlugin class " + className + " does not implement IModPlugin");
            }
            try {
                plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create @JeiPlugin class " + className, e);
            }
        }
        return List.copyOf(plugins);
    }
}
