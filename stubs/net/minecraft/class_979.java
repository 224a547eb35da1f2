// Stand-in for Minecraft 1.21.1's ElytraFeatureRenderer (net.minecraft.client.render.entity.feature.ElytraFeatureRenderer, intermediary class_979).
package net.minecraft;

/** Draws an elytra. */
public class class_979<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private final class_563<T> field_4118;  // elytra

    public class_979(class_3883<T, M> context, class_5599 loader) {
        super(context);
        this.field_4118 = new class_563<>(loader.method_32072(class_5602.field_27559));
    }

    /**
     * Draws nothing in this stub, unlike the game's renderer, which draws a worn elytra.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
