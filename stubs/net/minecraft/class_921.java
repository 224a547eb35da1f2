// Stand-in for Minecraft 1.21.1's LlamaEntityRenderer (net.minecraft.client.render.entity.LlamaEntityRenderer, intermediary class_921).
package net.minecraft;

/** Draws llamas. */
public class class_921 extends class_927<class_1501, class_578<class_1501>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/llama/creamy.png");

    public class_921(class_5617.class_5618 context, class_5601 layer) {
        super(context, new class_578<>(context.method_32167(layer)), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_1501 entity) {  // getTexture
        // Always the creamy texture; Minecraft picks the texture by llama variant.
        return TEXTURE;
    }
}
