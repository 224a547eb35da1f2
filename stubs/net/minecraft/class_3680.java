// Stand-in for Minecraft 1.21.1's CatEntityModel (net.minecraft.client.render.entity.model.CatEntityModel, intermediary class_3680).
package net.minecraft;

/** A cat: an ocelot model with a different sitting pose. */
public class class_3680<T extends class_1297> extends class_582<T> {
    public class_3680(class_630 root) {
        super(root);
    }
}
