// Stand-in for Minecraft 1.21.1's PolarBearEntityModel (net.minecraft.client.render.entity.model.PolarBearEntityModel, intermediary class_590).
package net.minecraft;

/** A polar bear. */
public class class_590<T extends class_1297> extends class_597<T> {

    public class_590(class_630 root) {
        super(root, true, 16.0F, 4.0F, 2.25F, 2.0F, 24);
    }
}
