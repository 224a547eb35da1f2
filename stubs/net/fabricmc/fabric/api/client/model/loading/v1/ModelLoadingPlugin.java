// Stand-in for Fabric API's ModelLoadingPlugin: lets mods add models and modify them as models load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.Collection;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.impl.client.model.loading.ModelLoadingPluginManager;
import net.minecraft.class_2960;

/** A plugin run at each model load; the host keeps registered plugins and runs them. */
@FunctionalInterface
public interface ModelLoadingPlugin {
    /** Registers a plugin for every later model load. */
    static void register(ModelLoadingPlugin plugin) {
        ModelLoadingPluginManager.register(plugin);
    }

    /** Adds models and modifiers for one model load. */
    void onInitializeModelLoader(Context pluginContext);

    /** What a plugin may do during a model load. */
    interface Context {
        /** Loads extra models by id. */
        void addModels(class_2960... ids);

        /** Loads extra models by id. */
        void addModels(Collection<? extends class_2960> ids);

        /** The event fired after each model is baked. */
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
