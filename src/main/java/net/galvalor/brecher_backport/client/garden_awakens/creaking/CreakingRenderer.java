/*
 * Renders the Creaking with a body model and the eyes layer, both built from layers looked up in
 * the renderer context. Every entity uses the same body texture. While the entity is tearing down,
 * the normal render runs with its death and hurt times set to zero for that one call.
 */
package net.galvalor.brecher_backport.client.garden_awakens.creaking;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_927;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity.Creaking;

/** Renders the Creaking body and emissive eyes. */
public final class CreakingRenderer extends class_927<Creaking, CreakingModel> {
    static final class_2960 TEXTURE = Constants.id("textures/entity/creaking/creaking.png");
    static final class_2960 EYES_TEXTURE = Constants.id("textures/entity/creaking/creaking_eyes.png");

    public CreakingRenderer(class_5617.class_5618 context) {
        // The body model comes from BODY_LAYER; 0.6f is the mob renderer's shadow radius.
        super(
                context,
                new CreakingModel(context.method_32167(CreakingModel.BODY_LAYER)),
                0.6f);
        // The eyes layer gets its own model instance from EYES_LAYER, so animating it does not
        // change the body model.
        this.method_4046(new CreakingEyesLayer(
                this,
                new CreakingModel(context.method_32167(CreakingModel.EYES_LAYER))));
    }

    @Override
    public class_2960 method_3931(Creaking entity) {
        return TEXTURE;
    }

    @Override
    public void method_4054(
            Creaking entity,
            float entityYaw,
            float partialTick,
            class_4587 pose,
            class_4597 buffers,
            int light) {
        // When not tearing down, the entity's fields are left alone.
        if (!entity.isTearingDown()) {
            super.method_4054(entity, entityYaw, partialTick, pose, buffers, light);
            return;
        }

        // Suppress the death and hurt effects while tearing down, then restore them.
        int deathTime = entity.field_6213;
        int hurtTime = entity.field_6235;
        entity.field_6213 = 0;
        entity.field_6235 = 0;
        // The finally block puts both times back even if rendering throws. Without it the entity
        // would keep zeroed death and hurt times, and the game would go on using them.
        try {
            super.method_4054(entity, entityYaw, partialTick, pose, buffers, light);
        } finally {
            entity.field_6213 = deathTime;
            entity.field_6235 = hurtTime;
        }
    }
}
