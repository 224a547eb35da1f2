// Stand-in for Fabric API's EntityModelLayerRegistry: the model data of each entity model layer.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

/** Model layer providers by layer. */
public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = new LinkedHashMap<>();

    private EntityModelLayerRegistry() {}

    public static synchronized void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    /** Every registration, in order. */
    public static synchronized Map<class_5601, TexturedModelDataProvider> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(PROVIDERS));
    }

    /** Makes the model data of a layer. */
    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
