// Stand-in for Minecraft 1.21.1's AbstractZombieModel (net.minecraft.client.render.entity.model.AbstractZombieModel, intermediary class_3968).
package net.minecraft;

public abstract class class_3968<T extends class_1588> extends class_572<T> {
    protected class_3968(class_630 root) {
        super(root);
    }

    public void method_17791(T entity, float f, float g, float h, float i, float j) {}

    public abstract boolean method_17790(T entity);  // isAttacking
}
