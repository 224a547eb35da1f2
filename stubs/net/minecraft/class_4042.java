// Stand-in for Minecraft 1.21.1's FoxEntityRenderer (net.minecraft.client.render.entity.FoxEntityRenderer, intermediary class_4042).
package net.minecraft;

/** Draws foxes. */
public class class_4042 extends class_927<class_4019, class_4041<class_4019>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/fox/fox.png");

    public class_4042(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_4019 entity) {  // getTexture
        return TEXTURE;
    }
}
