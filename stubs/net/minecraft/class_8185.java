// Stand-in for Minecraft 1.21.1's SnifferEntityModel (net.minecraft.client.render.entity.model.SnifferEntityModel, intermediary class_8185).
package net.minecraft;

/** A sniffer. */
public class class_8185<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_8185(class_630 root) {
        this.root = root;
    }

    @Override
    public class_630 method_32008() { return root; }  // getPart

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}  // setAngles
}
