// Stand-in for Minecraft 1.21.1's GoatEntityRenderer (net.minecraft.client.render.entity.GoatEntityRenderer, intermediary class_6256).
package net.minecraft;

/** Draws goats. */
public class class_6256 extends class_927<class_1308, class_6227<class_1308>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/goat/goat.png");

    public class_6256(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1308 entity) {  // getTexture
        return TEXTURE;
    }
}
