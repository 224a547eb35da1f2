// Stand-in for Minecraft 1.21.1's DolphinEntityRenderer (net.minecraft.client.render.entity.DolphinEntityRenderer, intermediary class_888).
package net.minecraft;

/** Draws dolphins. */
public class class_888 extends class_927<class_1433, class_889<class_1433>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/dolphin.png");

    public class_888(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1433 entity) {  // getTexture
        return TEXTURE;
    }
}
