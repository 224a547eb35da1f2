// Stand-in for Minecraft 1.21.1's SheepWoolFeatureRenderer (net.minecraft.client.render.entity.feature.SheepWoolFeatureRenderer, intermediary class_994).
package net.minecraft;

/** Draws a sheep's wool. */
public class class_994 extends class_3887<class_1472, class_601<class_1472>> {
    public class_994(class_3883<class_1472, class_601<class_1472>> context, class_5599 loader) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_1472 entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
