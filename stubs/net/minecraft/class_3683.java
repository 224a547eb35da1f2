// Stand-in for Minecraft 1.21.1's OcelotEntityRenderer (net.minecraft.client.render.entity.OcelotEntityRenderer, intermediary class_3683).
package net.minecraft;

/** Draws ocelots. */
public class class_3683 extends class_927<class_3701, class_582<class_3701>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/cat/ocelot.png");

    public class_3683(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_3701 entity) {  // getTexture
        return TEXTURE;
    }
}
