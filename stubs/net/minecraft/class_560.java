// Stand-in for Minecraft 1.21.1's CowEntityModel (net.minecraft.client.render.entity.model.CowEntityModel, intermediary class_560).
package net.minecraft;

/** A cow. */
public class class_560<T extends class_1297> extends class_597<T> {

    public class_560(class_630 root) {
        super(root, false, 10.0F, 4.0F, 2.0F, 2.0F, 24);
    }
}
