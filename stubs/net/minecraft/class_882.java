// Stand-in for Minecraft 1.21.1's ChickenEntityRenderer (net.minecraft.client.render.entity.ChickenEntityRenderer, intermediary class_882).
package net.minecraft;

/** Draws chickens. */
public class class_882 extends class_927<class_1428, class_558<class_1428>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/chicken.png");

    public class_882(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1428 entity) {  // getTexture
        return TEXTURE;
    }
}
