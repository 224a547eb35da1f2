// Stand-in for Minecraft 1.21.1's DolphinEntityModel (net.minecraft.client.render.entity.model.DolphinEntityModel, intermediary class_889).
package net.minecraft;

/** A dolphin. */
public class class_889<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_889(class_630 root) {
        this.root = root;
    }

    @Override
    public class_630 method_32008() { return root; }  // getPart

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
