// Stand-in for Minecraft 1.21.1's CatEntityRenderer (net.minecraft.client.render.entity.CatEntityRenderer, intermediary class_929).
package net.minecraft;

/** Draws cats. */
public class class_929 extends class_927<class_1451, class_3680<class_1451>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/cat/tabby.png");

    public class_929(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1451 entity) {  // getTexture
        return TEXTURE;
    }
}
