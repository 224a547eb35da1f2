// Stand-in for Minecraft 1.21.1's LivingEntityRenderer (net.minecraft.client.render.entity.LivingEntityRenderer, intermediary class_922).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Draws a living entity with its model and feature layers. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;  // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();  // features

    public class_922(class_5617.class_5618 ctx, M model, float shadowRadius) {
        super(ctx);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }  // addFeature

    @Override
    public M method_4038() { return field_4737; }  // getModel

    /**
     * Empty in this stub, so nothing is drawn and no added feature ever runs. Minecraft draws the
     * model and then each feature.
     */
    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {  // render
        
    }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {  // render
        method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    protected class_1921 method_24302(T entity, boolean showBody, boolean translucent, boolean showOutline) {  // getRenderLayer
        class_2960 texture = method_3931(entity);
        if (translucent) {
            return class_1921.method_25448(texture);
        }
        if (showBody) {
            return field_4737.method_23500(texture);
        }
        return showOutline ? class_1921.method_23287(texture) : null;
    }

    /**
     * Always 0 here. Minecraft packs the white flash and the hurt tint into an overlay value.
     */
    public static int method_23622(class_1309 entity, float whiteOverlayProgress) { return 0; }  // getOverlay

    protected float method_23185(T entity, float tickDelta) { return 0.0F; }  // getAnimationCounter

    protected void method_4042(T entity, class_4587 matrices, float amount) {}  // scale

    protected void method_4058(T entity, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, float scale) {}  // setupTransforms

    /**
     * Always false, so no name label is shown, unlike Minecraft's visibility check.
     */
    protected boolean method_4055(T entity) { return false; }  // hasLabel

    @Override
    protected boolean method_3921(T entity) { return method_4055(entity); }  // hasLabel

    protected float method_55832(T entity) { return field_4673; }  // getShadowRadius

    @Override
    protected float method_55831(T entity) { return method_55832(entity); }  // getShadowRadius
}
