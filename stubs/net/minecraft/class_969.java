// Stand-in for Minecraft 1.21.1's WolfEntityRenderer (net.minecraft.client.render.entity.WolfEntityRenderer, intermediary class_969).
package net.minecraft;

/** Draws wolves. */
public class class_969 extends class_927<class_1493, class_624<class_1493>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/wolf/wolf.png");

    public class_969(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1493 entity) {  // getTexture
        return TEXTURE;
    }
}
