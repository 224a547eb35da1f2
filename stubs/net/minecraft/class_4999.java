// Stand-in for Minecraft 1.21.1's StriderEntityRenderer (net.minecraft.client.render.entity.StriderEntityRenderer, intermediary class_4999).
package net.minecraft;

/** Draws striders. */
public class class_4999 extends class_927<class_4985, class_4997<class_4985>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/strider/strider.png");

    public class_4999(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_4985 entity) {  // getTexture
        return TEXTURE;
    }
}
