// Stand-in for Minecraft 1.21.1's TintableAnimalModel (net.minecraft.client.render.entity.model.TintableAnimalModel, intermediary class_4593).
package net.minecraft;

public abstract class class_4593<E extends class_1297> extends class_583<E> {
    private int colorMultiplier = -1;

    public void method_22955(int color) { this.colorMultiplier = color; }  // setColorMultiplier

}
