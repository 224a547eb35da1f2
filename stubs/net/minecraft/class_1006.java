// Stand-in for Minecraft 1.21.1's WolfCollarFeatureRenderer (net.minecraft.client.render.entity.feature.WolfCollarFeatureRenderer, intermediary class_1006).
package net.minecraft;

/** Draws a wolf's collar. */
public class class_1006 extends class_3887<class_1493, class_624<class_1493>> {
    public class_1006(class_3883<class_1493, class_624<class_1493>> context) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1493 entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
