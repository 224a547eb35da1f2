// Stand-in for Minecraft 1.21.1's HeadFeatureRenderer (net.minecraft.client.render.entity.feature.HeadFeatureRenderer, intermediary class_976).
package net.minecraft;

/** Draws what an entity wears on its head. */
public class class_976<T extends class_1309, M extends class_583<T> & class_3882> extends class_3887<T, M> {
    private final float field_24474;  // scaleX
    private final float field_24475;  // scaleY
    private final float field_24476;  // scaleZ
    private final java.util.Map<class_2484.class_2485, class_5598> field_27771;  // headModels
    private final class_759 field_38897;  // heldItemRenderer

    public class_976(class_3883<T, M> context, class_5599 loader, class_759 heldItemRenderer) {
        this(context, loader, 1.0F, 1.0F, 1.0F, heldItemRenderer);
    }

    public class_976(class_3883<T, M> context, class_5599 loader, float scaleX, float scaleY, float scaleZ, class_759 heldItemRenderer) {
        super(context);
        this.field_24474 = scaleX;
        this.field_24475 = scaleY;
        this.field_24476 = scaleZ;
        // Stays empty in this stub, so no skull models are loaded; the game fills it from the
        // loader with a model for each skull type.
        this.field_27771 = java.util.Map.of();
        this.field_38897 = heldItemRenderer;
    }

    public static void method_32798(class_4587 matrices, boolean villager) {  // translate
        matrices.method_46416(0.0F, -0.25F, 0.0F);
        matrices.method_22907(new org.joml.Quaternionf().rotationY((float) Math.PI));
        matrices.method_22905(0.625F, -0.625F, -0.625F);
        if (villager) {
            matrices.method_46416(0.0F, 0.1875F, 0.0F);
        }
    }

    /**
     * Draws nothing in this stub, unlike the game's renderer, which draws the worn head item.
     */
    @Override
    public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle,
            float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {}  // render
}
