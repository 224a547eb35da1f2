// Stand-in for Minecraft 1.21.1's ZoglinEntityRenderer (net.minecraft.client.render.entity.ZoglinEntityRenderer, intermediary class_5144).
package net.minecraft;

/** Draws zoglins. */
public class class_5144 extends class_927<class_5136, class_4791<class_5136>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/hoglin/zoglin.png");

    public class_5144(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_5136 entity) {  // getTexture
        return TEXTURE;
    }
}
