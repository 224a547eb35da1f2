/*
 * Adds a second model, built from the FrostbiteClientContent.OUTER layer, on top of the parent
 * renderer's model and draws it with the frostbite outer-layer texture. Entities for which
 * method_6109 is true are skipped.
 */
package net.galvalor.brecher_backport.client.feature.fourth_drop_2026.frostbite;

import net.minecraft.class_1642;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_623;
import net.galvalor.brecher_backport.Constants;

final class FrostbiteOuterLayer extends class_3887<class_1642, class_623<class_1642>> {
    private final class_623<class_1642> outer;

    FrostbiteOuterLayer(FrostbiteRenderer parent, class_5617.class_5618 context) {
        super(parent);
        outer = new class_623<>(context.method_32167(FrostbiteClientContent.OUTER));
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, class_1642 entity, float walk, float speed,
            float partial, float age, float yaw, float pitch) {
        // When method_6109 is false, the parent model from method_17165 and this layer's model are
        // both passed to method_23196, along with the pose, buffers, light and -1.
        if (!entity.method_6109())
            method_23196(method_17165(), outer, Constants.id("textures/entity/zombie/frostbite_outer_layer.png"),
                    pose, buffers, light, entity, walk, speed, age, yaw, pitch, partial, -1);
    }
}
