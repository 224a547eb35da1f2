// Stand-in for Minecraft 1.21.1's DrownedEntityModel (net.minecraft.client.render.entity.model.DrownedEntityModel, intermediary class_564).
package net.minecraft;

public class class_564<T extends class_1642> extends class_623<T> {
    public class_564(class_630 root) {
        super(root);
    }

    public void method_17134(T entity, float f, float g, float h, float i, float j) {}
}
