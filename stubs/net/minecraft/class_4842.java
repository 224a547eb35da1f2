// Stand-in for Minecraft 1.21.1's PiglinEntityRenderer (net.minecraft.client.render.entity.PiglinEntityRenderer, intermediary class_4842).
package net.minecraft;

/** Draws piglins. */
public class class_4842 extends class_927<class_1308, class_4840<class_1308>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/piglin/piglin.png");

    public class_4842(class_5617.class_5618 ctx, class_5601 mainLayer, class_5601 innerArmorLayer, class_5601 outerArmorLayer, boolean zombie) {
        super(ctx, new class_4840<>(ctx.method_32167(mainLayer)), 0.5F);
    }

    /**
     * Always the piglin texture, unlike Minecraft, which picks it by entity type.
     */
    @Override
    public class_2960 method_3931(class_1308 entity) {  // getTexture
        return TEXTURE;
    }
}
