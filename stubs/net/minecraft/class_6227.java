// Stand-in for Minecraft 1.21.1's GoatEntityModel (net.minecraft.client.render.entity.model.GoatEntityModel, intermediary class_6227).
package net.minecraft;

/** A goat. */
public class class_6227<T extends class_1297> extends class_597<T> {

    public class_6227(class_630 root) {
        super(root, true, 19.0F, 1.0F, 2.5F, 2.0F, 24);
    }
}
