// Stand-in for JEI's IModPlugin: a JEI plugin, called as JEI starts.
package mezz.jei.api;

import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.class_2960;

/** A JEI plugin. */
public interface IModPlugin {
    /** The plugin's unique id. */
    class_2960 getPluginUid();

    /** Called once JEI's runtime is ready. */
    default void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
    }
}
