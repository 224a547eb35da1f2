// Stand-in for Minecraft 1.21.1's VertexConsumerProvider (net.minecraft.client.render.VertexConsumerProvider, intermediary class_4597).
package net.minecraft;

/** Hands out a vertex consumer per render layer. */
@FunctionalInterface
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

}
