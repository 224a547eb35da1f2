// Stand-in for Minecraft 1.21.1's SkeletonEntityRenderer (net.minecraft.client.render.entity.SkeletonEntityRenderer, intermediary class_946).
package net.minecraft;

/** Draws skeletons. */
public class class_946<T extends class_1547> extends class_927<T, class_572<T>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/skeleton/skeleton.png");

    public class_946(class_5617.class_5618 context, class_5601 layer, class_5601 legArmorLayer, class_5601 bodyArmorLayer) {
        // Builds plain biped models; Minecraft's renderer builds skeleton models for body and
        // armor.
        super(context, new class_572<>(context.method_32167(layer)), 0.5F);
        this.method_4046(new class_970<>(this, new class_572<>(context.method_32167(legArmorLayer)),
                new class_572<>(context.method_32167(bodyArmorLayer)), context.method_48481()));
    }

    public class_2960 method_4119(T entity) { return TEXTURE; }  // getTexture

    @Override
    public class_2960 method_3931(T entity) { return method_4119(entity); }  // getTexture
}
