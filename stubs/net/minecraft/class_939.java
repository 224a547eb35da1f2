// Stand-in for Minecraft 1.21.1's RabbitEntityRenderer (net.minecraft.client.render.entity.RabbitEntityRenderer, intermediary class_939).
package net.minecraft;

/** Draws rabbits. */
public class class_939 extends class_927<class_1463, class_596<class_1463>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/rabbit/brown.png");

    public class_939(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1463 entity) {  // getTexture
        return TEXTURE;
    }
}
