// Stand-in for JEI's JeiStarter: builds the runtime once the game is ready and hands it to every plugin.
package mezz.jei.library.startup;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import mezz.jei.api.IModPlugin;
import mezz.jei.library.ingredients.IngredientManager;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.class_2960;

/** Starts JEI over an ingredient list: each plugin, in order, gets {@code onRuntimeAvailable}. */
public final class JeiStarter {
    private JeiStarter() {}

    /** Creates the runtime over {@code ingredients} and calls every plugin with it; plugin ids must be unique. */
    public static JeiRuntime start(List<IModPlugin> plugins, IngredientManager ingredients) {
        Set<class_2960> uids = new LinkedHashSet<>();
        for (IModPlugin plugin : plugins) {
            class_2960 uid = plugin.getPluginUid();
            if (uid == null || !uids.add(uid)) {
                throw new IllegalStateException("JEI plugin " + plugin.getClass().getName()
                        + " has a missing or duplicate uid " + uid);
            }
        }
        JeiRuntime runtime = new JeiRuntime(ingredients);
        for (IModPlugin plugin : plugins) {
            plugin.onRuntimeAvailable(runtime);
        }
        return runtime;
    }
}
