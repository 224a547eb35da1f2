// Stand-in for Minecraft 1.21.1's SquidEntityRenderer (net.minecraft.client.render.entity.SquidEntityRenderer, intermediary class_951).
package net.minecraft;

/** Draws squid. */
public class class_951<T extends class_1477> extends class_927<T, class_610<T>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/squid/squid.png");

    public class_951(class_5617.class_5618 context, class_610<T> model) {
        super(context, model, 0.7F);
    }

    @Override
    public class_2960 method_3931(T entity) {  // getTexture
        return TEXTURE;
    }
}
