// Stand-in for Minecraft 1.21.1's ZombieVillagerEntityModel (net.minecraft.client.render.entity.model.ZombieVillagerEntityModel, intermediary class_619).
package net.minecraft;

public class class_619<T extends class_1642> extends class_572<T> {
    public class_619(class_630 root) {
        super(root);
    }

    public void method_17135(T entity, float f, float g, float h, float i, float j) {}
}
