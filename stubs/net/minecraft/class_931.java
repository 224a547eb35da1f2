// Stand-in for Minecraft 1.21.1's PandaEntityRenderer (net.minecraft.client.render.entity.PandaEntityRenderer, intermediary class_931).
package net.minecraft;

/** Draws pandas. */
public class class_931 extends class_927<class_1440, class_586<class_1440>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/panda/panda.png");

    public class_931(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1440 entity) {  // getTexture
        return TEXTURE;
    }
}
