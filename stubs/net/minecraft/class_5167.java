// Stand-in for Minecraft 1.21.1's HorseMarkingFeatureRenderer (net.minecraft.client.render.entity.feature.HorseMarkingFeatureRenderer, intermediary class_5167).
package net.minecraft;

/** Draws a horse's markings. */
public class class_5167 extends class_3887<class_1498, class_549<class_1498>> {
    public class_5167(class_3883<class_1498, class_549<class_1498>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1498 entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
