// Stand-in for Minecraft 1.21.1's ArmorEntityModel (net.minecraft.client.render.entity.model.ArmorEntityModel, intermediary class_8136).
package net.minecraft;

public class class_8136<T extends class_1309> extends class_572<T> {
    public class_8136(class_630 root) {
        super(root);
    }
}
