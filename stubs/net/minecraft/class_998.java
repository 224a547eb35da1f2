// Stand-in for Minecraft 1.21.1's TridentRiptideFeatureRenderer (net.minecraft.client.render.entity.feature.TridentRiptideFeatureRenderer, intermediary class_998).
package net.minecraft;

/** Draws the riptide swirl. */
public class class_998<T extends class_1309> extends class_3887<T, class_591<T>> {
    public class_998(class_3883<T, class_591<T>> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
