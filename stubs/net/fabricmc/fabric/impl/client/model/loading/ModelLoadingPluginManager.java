// Stand-in for Fabric API's ModelLoadingPluginManager: keeps the plugins and runs them for a model load.
package net.fabricmc.fabric.impl.client.model.loading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1087;
import net.minecraft.class_2960;

/** Registered plugins, and the result of running them for one model load. */
public final class ModelLoadingPluginManager {
    private static final List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    private ModelLoadingPluginManager() {}

    public static synchronized void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    public static synchronized List<ModelLoadingPlugin> plugins() {
        return List.copyOf(PLUGINS);
    }

    /** Runs every plugin against a fresh context and returns what they added. */
    public static Context load() {
        Context context = new Context();
        for (ModelLoadingPlugin plugin : plugins()) {
            plugin.onInitializeModelLoader(context);
        }
        return context;
    }

    /** The models and modifiers of one model load. */
    public static final class Context implements ModelLoadingPlugin.Context {
        private final Set<class_2960> extraModels = new LinkedHashSet<>();
        private final Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(
                ModelModifier.AfterBake.class, modifiers -> (model, context) -> {
                    class_1087 current = model;
                    for (ModelModifier.AfterBake modifier : modifiers) {
                        current = modifier.modifyModelAfterBake(current, context);
                    }
                    return current;
                });

        @Override
        public void addModels(class_2960... ids) {
            extraModels.addAll(Arrays.asList(ids));
        }

        @Override
        public void addModels(Collection<? extends class_2960> ids) {
            extraModels.addAll(ids);
        }

        @Override
        public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
            return afterBake;
        }

        /** The extra models added, in order. */
        public Set<class_2960> extraModels() {
            return Collections.unmodifiableSet(extraModels);
        }
    }
}
