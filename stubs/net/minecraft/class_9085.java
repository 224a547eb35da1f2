// Stand-in for Minecraft 1.21.1's WolfArmorFeatureRenderer (net.minecraft.client.render.entity.feature.WolfArmorFeatureRenderer, intermediary class_9085).
package net.minecraft;

/** Draws a wolf's armor. */
public class class_9085 extends class_3887<class_1493, class_624<class_1493>> {
    public class_9085(class_3883<class_1493, class_624<class_1493>> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1493 entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
