// Stand-in for Minecraft 1.21.1's HoglinEntityRenderer (net.minecraft.client.render.entity.HoglinEntityRenderer, intermediary class_4798).
package net.minecraft;

/** Draws hoglins. */
public class class_4798 extends class_927<class_4760, class_4791<class_4760>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/hoglin/hoglin.png");

    public class_4798(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_4760 entity) {  // getTexture
        return TEXTURE;
    }
}
