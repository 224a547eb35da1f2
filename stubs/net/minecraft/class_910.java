// Stand-in for Minecraft 1.21.1's HorseEntityRenderer (net.minecraft.client.render.entity.HorseEntityRenderer, intermediary class_910).
package net.minecraft;

/** Draws horses. */
public class class_910 extends class_927<class_1498, class_549<class_1498>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/horse/horse_white.png");

    public class_910(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1498 entity) {  // getTexture
        return TEXTURE;
    }
}
