// Stand-in for Minecraft 1.21.1's FoxEntityModel (net.minecraft.client.render.entity.model.FoxEntityModel, intermediary class_4041).
package net.minecraft;

/** A fox. */
public class class_4041<T extends class_1297> extends class_583<T> {
    protected final class_630 root;
    public final class_630 field_18015;  // head

    public class_4041(class_630 root) {
        this.root = root;
        this.field_18015 = root.method_32086("head");
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        root.method_22699(matrices, vertices, light, overlay, color);
    }

    /**
     * Empty in this stub; the real fox model poses its head and legs from these arguments.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
