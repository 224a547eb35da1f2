// Stand-in for Minecraft 1.21.1's PolarBearEntityRenderer (net.minecraft.client.render.entity.PolarBearEntityRenderer, intermediary class_937).
package net.minecraft;

/** Draws polar bears. */
public class class_937 extends class_927<class_1456, class_590<class_1456>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/bear/polarbear.png");

    public class_937(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1456 entity) {  // getTexture
        return TEXTURE;
    }
}
