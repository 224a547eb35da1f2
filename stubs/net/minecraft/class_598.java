// Stand-in for Minecraft 1.21.1's SheepWoolEntityModel (net.minecraft.client.render.entity.model.SheepWoolEntityModel, intermediary class_598).
package net.minecraft;

/** A sheep's wool. */
public class class_598<T extends class_1472> extends class_597<T> {
    public void method_17119(T entity, float f, float g, float h, float i, float j) {}

    public class_598(class_630 root) {
        super(root, false, 8.0F, 4.0F, 2.0F, 2.0F, 24);
    }
}
