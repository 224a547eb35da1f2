// Stand-in for Minecraft 1.21.1's TurtleEntityModel (net.minecraft.client.render.entity.model.TurtleEntityModel, intermediary class_614).
package net.minecraft;

/** A turtle. */
public class class_614<T extends class_1297> extends class_597<T> {

    public class_614(class_630 root) {
        super(root, true, 120.0F, 0.0F, 9.0F, 6.0F, 120);
    }
}
