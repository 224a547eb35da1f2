// Stand-in for Minecraft 1.21.1's BlockEntityRendererFactory (net.minecraft.client.render.block.entity.BlockEntityRendererFactory, intermediary class_5614).
package net.minecraft;

/** Builds a block entity renderer from the renderer context. */
@FunctionalInterface
public interface class_5614<T extends class_2586> {
    /**
     * Returns a renderer for T or for any subtype of T, where the public interface returns a
     * renderer for exactly T.
     */
    class_827<? extends T> create(class_5614.class_5615 ctx);

    /** What a block entity renderer is built from. */
    class class_5615 {
        private final class_824 renderDispatcher;
        private final class_776 renderManager;
        private final class_918 itemRenderer;
        private final class_898 entityRenderDispatcher;
        private final class_5599 layerRenderDispatcher;
        private final class_327 textRenderer;

        public class_5615(class_824 renderDispatcher, class_776 renderManager, class_918 itemRenderer,
                class_898 entityRenderDispatcher, class_5599 layerRenderDispatcher, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.renderManager = renderManager;
            this.itemRenderer = itemRenderer;
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.layerRenderDispatcher = layerRenderDispatcher;
            this.textRenderer = textRenderer;
        }

        public class_824 method_32139() { return renderDispatcher; }  // getRenderDispatcher
        public class_776 method_32141() { return renderManager; }  // getRenderManager
        public class_918 method_43335() { return itemRenderer; }  // getItemRenderer
        public class_898 method_43336() { return entityRenderDispatcher; }  // getEntityRenderDispatcher
        public class_5599 method_32142() { return layerRenderDispatcher; }  // getLayerRenderDispatcher
        public class_327 method_32143() { return textRenderer; }  // getTextRenderer
        public class_630 method_32140(class_5601 layer) { return layerRenderDispatcher.method_32072(layer); }  // getLayerModelPart
    }
}
