// Stand-in for Minecraft 1.21.1's ZombieHorseEntityRenderer (net.minecraft.client.render.entity.ZombieHorseEntityRenderer, intermediary class_961).
package net.minecraft;

/** Draws zombie and skeleton horses. */
public class class_961 extends class_927<class_1496, class_549<class_1496>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/horse/horse_zombie.png");

    public class_961(class_5617.class_5618 context, class_5601 layer) {
        super(context, new class_549<>(context.method_32167(layer)), 0.75F);
    }

    @Override
    public class_2960 method_3931(class_1496 entity) {  // getTexture
        return TEXTURE;
    }
}
