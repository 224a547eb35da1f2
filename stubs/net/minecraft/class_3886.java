// Stand-in for Minecraft 1.21.1's ZombieEntityRenderer (net.minecraft.client.render.entity.ZombieEntityRenderer, intermediary class_3886).
package net.minecraft;

/** Draws zombies. */
public class class_3886 extends class_968<class_1642, class_623<class_1642>> {
    public class_3886(class_5617.class_5618 context) {
        this(context, class_5602.field_27642, class_5602.field_27642, class_5602.field_27643);
    }

    public class_3886(class_5617.class_5618 ctx, class_5601 layer, class_5601 legsArmorLayer, class_5601 bodyArmorLayer) {
        super(ctx, new class_623<>(ctx.method_32167(layer)), new class_623<>(ctx.method_32167(legsArmorLayer)),
                new class_623<>(ctx.method_32167(bodyArmorLayer)));
    }
}
