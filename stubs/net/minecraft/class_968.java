// Stand-in for Minecraft 1.21.1's ZombieBaseEntityRenderer (net.minecraft.client.render.entity.ZombieBaseEntityRenderer, intermediary class_968).
package net.minecraft;

/** Draws zombies: a biped with an inner and an outer armor model. */
public abstract class class_968<T extends class_1642, M extends class_623<T>> extends class_927<T, M> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/zombie/zombie.png");

    protected class_968(class_5617.class_5618 ctx, M bodyModel, M legsArmorModel, M bodyArmorModel) {
        super(ctx, bodyModel, 0.5F);
    }

    @Override
    public class_2960 method_3931(T entity) {  // getTexture
        return TEXTURE;
    }
}
