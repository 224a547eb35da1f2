// Stand-in for Minecraft 1.21.1's OcelotEntityModel (net.minecraft.client.render.entity.model.OcelotEntityModel, intermediary class_582).
package net.minecraft;

/** An ocelot. */
public class class_582<T extends class_1297> extends class_583<T> {
    protected final class_630 root;

    public class_582(class_630 root) {
        this.root = root;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        root.method_22699(matrices, vertices, light, overlay, color);
    }

    /**
     * Empty here; Minecraft's ocelot model poses its head, legs and tail.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
