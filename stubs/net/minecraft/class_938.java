// Stand-in for Minecraft 1.21.1's SalmonEntityRenderer (net.minecraft.client.render.entity.SalmonEntityRenderer, intermediary class_938).
package net.minecraft;

/** Draws salmon. */
public class class_938 extends class_927<class_1462, class_583<class_1462>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/fish/salmon.png");

    public class_938(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1462 entity) {  // getTexture
        return TEXTURE;
    }
}
