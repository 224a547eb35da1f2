// Stand-in for Minecraft 1.21.1's SheepEntityRenderer (net.minecraft.client.render.entity.SheepEntityRenderer, intermediary class_941).
package net.minecraft;

/** Draws sheep. */
public class class_941 extends class_927<class_1472, class_601<class_1472>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/sheep/sheep.png");

    public class_941(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1472 entity) {  // getTexture
        return TEXTURE;
    }
}
