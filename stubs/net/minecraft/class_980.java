// Stand-in for Minecraft 1.21.1's DrownedOverlayFeatureRenderer (net.minecraft.client.render.entity.feature.DrownedOverlayFeatureRenderer, intermediary class_980).
package net.minecraft;

/** Draws a drowned's outer layer. */
public class class_980<T extends class_1551> extends class_3887<T, class_564<T>> {
    public class_980(class_3883<T, class_564<T>> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
