// Stand-in for Minecraft 1.21.1's LlamaDecorFeatureRenderer (net.minecraft.client.render.entity.feature.LlamaDecorFeatureRenderer, intermediary class_988).
package net.minecraft;

/** Draws a llama's carpet. */
public class class_988 extends class_3887<class_1501, class_578<class_1501>> {
    public class_988(class_3883<class_1501, class_578<class_1501>> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1501 entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
