// Stand-in for Minecraft 1.21.1's CamelEntityRenderer (net.minecraft.client.render.entity.CamelEntityRenderer, intermediary class_7763).
package net.minecraft;

/** Draws camels. */
public class class_7763 extends class_927<class_7689, class_7751<class_7689>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/camel/camel.png");

    public class_7763(class_5617.class_5618 context, class_5601 layer) {
        super(context, new class_7751<>(context.method_32167(layer)), 0.7F);
    }

    @Override
    public class_2960 method_3931(class_7689 entity) {  // getTexture
        return TEXTURE;
    }
}
