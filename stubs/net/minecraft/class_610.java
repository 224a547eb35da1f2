// Stand-in for Minecraft 1.21.1's SquidEntityModel (net.minecraft.client.render.entity.model.SquidEntityModel, intermediary class_610).
package net.minecraft;

/** A squid. */
public class class_610<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_610(class_630 root) {
        this.root = root;
    }

    @Override
    public class_630 method_32008() { return root; }  // getPart

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
