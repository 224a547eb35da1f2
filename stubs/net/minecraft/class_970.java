// Stand-in for Minecraft 1.21.1's ArmorFeatureRenderer (net.minecraft.client.render.entity.feature.ArmorFeatureRenderer, intermediary class_970).
package net.minecraft;

/** Draws worn armor with an inner (legs) and an outer model. */
public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
    private final A innerModel;
    private final A outerModel;

    public class_970(class_3883<T, M> context, A innerModel, A outerModel, class_1092 bakery) {
        super(context);
        this.innerModel = innerModel;
        this.outerModel = outerModel;
    }

    /**
     * Draws nothing in this stub, unlike the game's renderer, which draws the worn helmet,
     * chestplate, leggings and boots.
     */
    public void method_17157(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render

    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {  // render
        method_17157(matrices, vertexConsumers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
    }
}
