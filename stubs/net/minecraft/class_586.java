// Stand-in for Minecraft 1.21.1's PandaEntityModel (net.minecraft.client.render.entity.model.PandaEntityModel, intermediary class_586).
package net.minecraft;

/** A panda. */
public class class_586<T extends class_1297> extends class_597<T> {

    public class_586(class_630 root) {
        super(root, true, 23.0F, 4.8F, 2.7F, 3.0F, 49);
    }
}
