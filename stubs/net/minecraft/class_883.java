// Stand-in for Minecraft 1.21.1's DonkeyEntityRenderer (net.minecraft.client.render.entity.DonkeyEntityRenderer, intermediary class_883).
package net.minecraft;

/** Draws donkeys and mules. */
public class class_883<T extends class_1492> extends class_927<T, class_549<T>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/horse/donkey.png");

    public class_883(class_5617.class_5618 context, float scale, class_5601 layer) {
        super(context, new class_549<>(context.method_32167(layer)), 0.75F);
    }

    @Override
    public class_2960 method_3931(T entity) {  // getTexture
        return TEXTURE;
    }
}
