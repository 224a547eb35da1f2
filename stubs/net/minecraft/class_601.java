// Stand-in for Minecraft 1.21.1's SheepEntityModel (net.minecraft.client.render.entity.model.SheepEntityModel, intermediary class_601).
package net.minecraft;

/** A sheep. */
public class class_601<T extends class_1472> extends class_597<T> {
    public void method_17121(T entity, float f, float g, float h, float i, float j) {}

    public class_601(class_630 root) {
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }
}
