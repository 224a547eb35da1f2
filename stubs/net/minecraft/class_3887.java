// Stand-in for Minecraft 1.21.1's FeatureRenderer (net.minecraft.client.render.entity.feature.FeatureRenderer, intermediary class_3887).
package net.minecraft;

/** An extra layer drawn over an entity's model. */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> context;

    public class_3887(class_3883<T, M> context) {
        this.context = context;
    }

    protected static <T extends class_1309> void method_23196(class_583<T> contextModel, class_583<T> model, class_2960 texture,
            class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
            float age, float headYaw, float headPitch, float tickDelta, int color) {  // render
        if (!entity.method_5767()) {
            contextModel.method_17081(model);
            model.method_2816(entity, limbAngle, limbDistance, tickDelta);
            model.method_2819(entity, limbAngle, limbDistance, age, headYaw, headPitch);
            method_23199(model, texture, matrices, vertexConsumers, light, entity, color);
        }
    }

    protected static <T extends class_1309> void method_23199(class_583<T> model, class_2960 texture, class_4587 matrices,
            class_4597 vertexConsumers, int light, T entity, int color) {  // renderModel
        class_4588 vertices = vertexConsumers.getBuffer(class_1921.method_23578(texture));
        model.method_2828(matrices, vertices, light, class_922.method_23622(entity, 0.0F), color);
    }

    public M method_17165() { return context.method_4038(); }  // getContextModel

    protected class_2960 method_23194(T entity) { return context.method_3931(entity); }  // getTexture

    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch);  // render
}
