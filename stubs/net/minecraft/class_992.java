// Stand-in for Minecraft 1.21.1's SaddleFeatureRenderer (net.minecraft.client.render.entity.feature.SaddleFeatureRenderer, intermediary class_992).
package net.minecraft;

/** Draws a saddle. */
public class class_992<T extends class_1297 & class_5146, M extends class_583<T>> extends class_3887<T, M> {
    private final class_2960 field_4888;  // texture
    private final M field_4887;  // model

    public class_992(class_3883<T, M> context, M model, class_2960 texture) {
        super(context);
        this.field_4887 = model;
        this.field_4888 = texture;
    }

    /**
     * Draws nothing in this stub, unlike the game's renderer, which draws a worn saddle.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
