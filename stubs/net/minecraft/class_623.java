// Stand-in for Minecraft 1.21.1's ZombieEntityModel (net.minecraft.client.render.entity.model.ZombieEntityModel, intermediary class_623).
package net.minecraft;

public class class_623<T extends class_1642> extends class_3968<T> {
    public class_623(class_630 root) {
        super(root);
    }

    @Override
    public boolean method_17790(T entity) { return false; }  // isAttacking
}
