// Stand-in for Minecraft 1.21.1's CatCollarFeatureRenderer (net.minecraft.client.render.entity.feature.CatCollarFeatureRenderer, intermediary class_3684).
package net.minecraft;

/** Draws a cat's collar. */
public class class_3684 extends class_3887<class_1451, class_3680<class_1451>> {
    public class_3684(class_3883<class_1451, class_3680<class_1451>> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1451 entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
