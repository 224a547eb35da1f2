// Stand-in for Minecraft 1.21.1's ElytraEntityModel (net.minecraft.client.render.entity.model.ElytraEntityModel, intermediary class_563).
package net.minecraft;

/** An elytra. */
public class class_563<T extends class_1309> extends class_583<T> {
    protected final class_630 root;

    public class_563(class_630 root) {
        this.root = root;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        root.method_22699(matrices, vertices, light, overlay, color);
    }

    /**
     * Gives a model with no wings or cuboids, unlike the game's two-wing elytra.
     */
    public static class_5607 method_31994() { return class_5607.method_32110(new class_5609(), 64, 32); }  // getTexturedModelData

    public void method_17079(T entity, float f, float g, float h, float i, float j) {}

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
