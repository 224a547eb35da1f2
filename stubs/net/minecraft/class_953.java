// Stand-in for Minecraft 1.21.1's FlyingItemEntityRenderer (net.minecraft.client.render.entity.FlyingItemEntityRenderer, intermediary class_953).
package net.minecraft;

/** Draws thrown items as a flat item. */
public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    private final class_918 itemRenderer;
    private final float scale;
    private final boolean lit;

    public class_953(class_5617.class_5618 ctx, float scale, boolean lit) {
        super(ctx);
        this.itemRenderer = ctx.method_32168();
        this.scale = scale;
        this.lit = lit;
    }

    public class_953(class_5617.class_5618 context) {
        this(context, 1.0F, false);
    }

    @Override
    public class_2960 method_3931(T entity) {  // getTexture
        return class_2960.method_60656("textures/atlas/blocks.png");
    }
}
