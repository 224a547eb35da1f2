// Stand-in for Minecraft 1.21.1's HorseEntityModel (net.minecraft.client.render.entity.model.HorseEntityModel, intermediary class_549).
package net.minecraft;

/** A horse. */
public class class_549<T extends class_1297> extends class_583<T> {
    protected final class_630 root;
    public class_630[] field_3304;  // saddle
    public class_630[] field_3301;  // straps

    public class_549(class_630 root) {
        this.root = root;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        root.method_22699(matrices, vertices, light, overlay, color);
    }

    /**
     * Gives model data with no parts and ignores dilation, whereas the game's method builds the
     * horse's body, legs and head.
     */
    public static class_5609 method_32010(class_5605 dilation) { return new class_5609(); }  // getModelData

    public void method_17084(T entity, float f, float g, float h) {}

    public void method_17085(T entity, float f, float g, float h, float i, float j) {}

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
