// Stand-in for Minecraft 1.21.1's BeeEntityModel (net.minecraft.client.render.entity.model.BeeEntityModel, intermediary class_4495).
package net.minecraft;

/** A bee. */
public class class_4495<T extends class_1297> extends class_583<T> {
    protected final class_630 root;

    public void method_22111(T entity, float f, float g, float h) {}

    public class_4495(class_630 root) {
        this.root = root;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        root.method_22699(matrices, vertices, light, overlay, color);
    }

    /**
     * Empty here; Minecraft's version flaps the wings and bobs the body.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
