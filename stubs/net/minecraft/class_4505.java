// Stand-in for Minecraft 1.21.1's BeeEntityRenderer (net.minecraft.client.render.entity.BeeEntityRenderer, intermediary class_4505).
package net.minecraft;

/** Draws bees. */
public class class_4505 extends class_927<class_4466, class_4495<class_4466>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/bee/bee.png");

    public class_4505(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_4466 entity) {  // getTexture
        return TEXTURE;
    }
}
