// Stand-in for Minecraft 1.21.1's MobEntityRenderer (net.minecraft.client.render.entity.MobEntityRenderer, intermediary class_927).
package net.minecraft;

/** Draws a mob. */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_922<T, M> {
    public class_927(class_5617.class_5618 context, M entityModel, float shadowRadius) {
        super(context, entityModel, shadowRadius);
    }
}
