// Stand-in for Minecraft 1.21.1's VillagerHeldItemFeatureRenderer (net.minecraft.client.render.entity.feature.VillagerHeldItemFeatureRenderer, intermediary class_4004).
package net.minecraft;

/** Draws the item a villager holds. */
public class class_4004<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private final class_759 field_38896;  // heldItemRenderer

    public class_4004(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.field_38896 = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
