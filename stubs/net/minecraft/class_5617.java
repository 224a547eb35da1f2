// Stand-in for Minecraft 1.21.1's EntityRendererFactory (net.minecraft.client.render.entity.EntityRendererFactory, intermediary class_5617).
package net.minecraft;

/** Builds an entity renderer from the renderer context. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<? extends T> create(class_5617.class_5618 ctx);

    /** What a renderer is built from. */
    class class_5618 {
        private final class_898 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_776 blockRenderManager;
        private final class_759 heldItemRenderer;
        private final class_3300 resourceManager;
        private final class_5599 modelLoader;
        private final class_327 textRenderer;

        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_776 blockRenderManager,
                class_759 heldItemRenderer, class_3300 resourceManager, class_5599 modelLoader, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.blockRenderManager = blockRenderManager;
            this.heldItemRenderer = heldItemRenderer;
            this.resourceManager = resourceManager;
            this.modelLoader = modelLoader;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() { return renderDispatcher; }  // getRenderDispatcher
        public class_918 method_32168() { return itemRenderer; }  // getItemRenderer
        public class_776 method_43337() { return blockRenderManager; }  // getBlockRenderManager
        public class_759 method_43338() { return heldItemRenderer; }  // getHeldItemRenderer
        public class_3300 method_32169() { return resourceManager; }  // getResourceManager
        public class_5599 method_32170() { return modelLoader; }  // getModelLoader
        public class_327 method_32171() { return textRenderer; }  // getTextRenderer
        /**
         * Always null here; the game's context returns the model manager it was built with.
         */
        public class_1092 method_48481() { return null; }  // getModelManager
        public class_630 method_32167(class_5601 layer) { return modelLoader.method_32072(layer); }  // getPart
    }
}
