// Stand-in for NeoForge's EntityRenderersEvent: registers entity and block entity renderers and model layers.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5614;
import net.minecraft.class_5617;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Events posted on each mod bus on the client to set up entity rendering. */
public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    protected EntityRenderersEvent() {}

    /** Collects the model layer definitions. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<class_5601, Supplier<class_5607>> layers = new LinkedHashMap<>();

        /**
         * Only records the pair, and a later call for the same layer replaces it. NeoForge hands
         * it straight to its client hooks.
         */
        public void registerLayerDefinition(class_5601 layerLocation, Supplier<class_5607> supplier) {
            layers.put(layerLocation, supplier);
        }

        /** Every layer registered, in order. */
        public Map<class_5601, Supplier<class_5607>> getLayerDefinitions() {
            return Collections.unmodifiableMap(layers);
        }
    }

    /** Collects the entity and block entity renderer providers. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<class_1299<?>, class_5617<?>> entityRenderers = new LinkedHashMap<>();
        private final Map<class_2591<?>, class_5614<?>> blockEntityRenderers = new LinkedHashMap<>();

        /**
         * Both register methods only store the provider, which the getters read back. NeoForge
         * passes it to the game's renderer registries at once.
         */
        public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> entityType,
                class_5617<T> entityRendererProvider) {
            entityRenderers.put(entityType, entityRendererProvider);
        }

        public <T extends class_2586> void registerBlockEntityRenderer(class_2591<? extends T> blockEntityType,
                class_5614<T> blockEntityRendererProvider) {
            blockEntityRenderers.put(blockEntityType, blockEntityRendererProvider);
        }

        public Map<class_1299<?>, class_5617<?>> getEntityRenderers() {
            return Collections.unmodifiableMap(entityRenderers);
        }

        public Map<class_2591<?>, class_5614<?>> getBlockEntityRenderers() {
            return Collections.unmodifiableMap(blockEntityRenderers);
        }
    }
}
