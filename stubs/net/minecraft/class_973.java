// Stand-in for Minecraft 1.21.1's StuckArrowsFeatureRenderer (net.minecraft.client.render.entity.feature.StuckArrowsFeatureRenderer, intermediary class_973).
package net.minecraft;

/** Draws the arrows stuck in an entity. */
public class class_973<T extends class_1309, M extends class_591<T>> extends class_3887<T, M> {
    private final class_898 dispatcher;

    public class_973(class_5617.class_5618 context, class_922<T, M> entityRenderer) {
        super(entityRenderer);
        this.dispatcher = context.method_32166();
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
