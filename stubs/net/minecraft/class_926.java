// Stand-in for Minecraft 1.21.1's MooshroomEntityRenderer (net.minecraft.client.render.entity.MooshroomEntityRenderer, intermediary class_926).
package net.minecraft;

/** Draws mooshrooms. */
public class class_926 extends class_927<class_1438, class_560<class_1438>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/cow/red_mooshroom.png");

    public class_926(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1438 entity) {  // getTexture
        return TEXTURE;
    }
}
