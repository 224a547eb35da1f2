// Stand-in for Minecraft 1.21.1's ZombieVillagerEntityRenderer (net.minecraft.client.render.entity.ZombieVillagerEntityRenderer, intermediary class_971).
package net.minecraft;

/** Draws zombie villagers. */
public class class_971 extends class_927<class_1641, class_619<class_1641>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/zombie_villager/zombie_villager.png");

    public class_971(class_5617.class_5618 context) {
        super(context, null, 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1641 entity) {  // getTexture
        return TEXTURE;
    }
}
