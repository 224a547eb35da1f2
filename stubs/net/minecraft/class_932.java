// Stand-in for Minecraft 1.21.1's PigEntityRenderer (net.minecraft.client.render.entity.PigEntityRenderer, intermediary class_932).
package net.minecraft;

/** Draws pigs. */
public class class_932 extends class_927<class_1452, class_587<class_1452>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/pig/pig.png");

    public class_932(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1452 entity) {  // getTexture
        return TEXTURE;
    }
}
