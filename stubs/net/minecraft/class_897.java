// Stand-in for Minecraft 1.21.1's EntityRenderer (net.minecraft.client.render.entity.EntityRenderer, intermediary class_897).
package net.minecraft;

/** Draws one kind of entity. */
public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;  // dispatcher
    private final class_327 textRenderer;
    protected float field_4673;  // shadowRadius
    protected float field_4672 = 1.0F;  // shadowOpacity

    protected class_897(class_5617.class_5618 ctx) {
        this.field_4676 = ctx.method_32166();
        this.textRenderer = ctx.method_32171();
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {}  // render

    public class_243 method_23169(T entity, float tickDelta) { return class_243.field_1353; }  // getPositionOffset

    /**
     * Always false here, unlike the game, which checks whether the entity's name should show.
     */
    protected boolean method_3921(T entity) { return false; }  // hasLabel

    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, float tickDelta) {}  // renderLabelIfPresent

    public abstract class_2960 method_3931(T entity);  // getTexture

    protected float method_55831(T entity) { return field_4673; }  // getShadowRadius

    public class_327 method_3932() { return textRenderer; }  // getTextRenderer
}
