// Stand-in for Minecraft 1.21.1's StuckStingersFeatureRenderer (net.minecraft.client.render.entity.feature.StuckStingersFeatureRenderer, intermediary class_4506).
package net.minecraft;

/** Draws the stingers stuck in an entity. */
public class class_4506<T extends class_1309, M extends class_591<T>> extends class_3887<T, M> {
    public class_4506(class_922<T, M> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
