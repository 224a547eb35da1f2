// Stand-in for Minecraft 1.21.1's SnifferEntityRenderer (net.minecraft.client.render.entity.SnifferEntityRenderer, intermediary class_8190).
package net.minecraft;

/** Draws sniffers. */
public class class_8190 extends class_927<class_8153, class_8185<class_8153>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/sniffer/sniffer.png");

    public class_8190(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_8153 entity) {  // getTexture
        return TEXTURE;
    }
}
