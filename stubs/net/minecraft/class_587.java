// Stand-in for Minecraft 1.21.1's PigEntityModel (net.minecraft.client.render.entity.model.PigEntityModel, intermediary class_587).
package net.minecraft;

/** A pig. */
public class class_587<T extends class_1297> extends class_597<T> {

    public class_587(class_630 root) {
        super(root, false, 4.0F, 4.0F, 2.0F, 2.0F, 24);
    }
}
