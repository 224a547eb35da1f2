// Stand-in for Minecraft 1.21.1's BoatEntityModel (net.minecraft.client.render.entity.model.BoatEntityModel, intermediary class_554).
package net.minecraft;

/** A boat. */
public class class_554 extends class_583<class_1297> {
    private final class_630 root;

    public class_554(class_630 root) {
        this.root = root;
    }

    public static class_5607 method_31985() { return class_5607.method_32110(new class_5609(), 128, 64); }  // getTexturedModelData

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        root.method_22699(matrices, vertices, light, overlay, color);
    }

    @Override
    public void method_2819(class_1297 entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
