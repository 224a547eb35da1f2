// Stand-in for Minecraft 1.21.1's AxolotlEntityRenderer (net.minecraft.client.render.entity.AxolotlEntityRenderer, intermediary class_5774).
package net.minecraft;

/** Draws axolotls. */
public class class_5774 extends class_927<class_5762, class_5772<class_5762>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/axolotl/axolotl_lucy.png");

    public class_5774(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_5762 entity) {  // getTexture
        return TEXTURE;
    }
}
