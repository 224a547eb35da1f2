// Stand-in for Minecraft 1.21.1's VillagerClothingFeatureRenderer (net.minecraft.client.render.entity.feature.VillagerClothingFeatureRenderer, intermediary class_3885).
package net.minecraft;

/** Draws a villager's biome and profession clothes. */
public class class_3885<T extends class_1309 & class_3851, M extends class_583<T>> extends class_3887<T, M> {
    public class_3885(class_3883<T, M> context, class_3300 resourceManager, String entityType) {
        super(context);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
