// Stand-in for Minecraft 1.21.1's VillagerEntityRenderer (net.minecraft.client.render.entity.VillagerEntityRenderer, intermediary class_963).
package net.minecraft;

/** Draws villagers. */
public class class_963 extends class_927<class_1646, class_620<class_1646>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/villager/villager.png");

    public class_963(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1646 entity) {  // getTexture
        return TEXTURE;
    }
}
