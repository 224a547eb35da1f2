// Stand-in for Minecraft 1.21.1's ArmadilloEntityRenderer (net.minecraft.client.render.entity.ArmadilloEntityRenderer, intermediary class_9084).
package net.minecraft;

/** Draws armadillos. */
public class class_9084 extends class_927<class_9069, class_9082> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/armadillo.png");

    public class_9084(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_9069 entity) {  // getTexture
        return TEXTURE;
    }
}
