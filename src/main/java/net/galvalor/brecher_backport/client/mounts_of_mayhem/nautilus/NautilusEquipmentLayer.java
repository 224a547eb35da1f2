/*
 * Draws a nautilus's optional saddle and body armor over its base model. Each piece is a separate
 * NautilusModel that takes the parent renderer's current state, runs the same animation calls with
 * this frame's motion values, and renders with its own texture. The saddle is drawn before the
 * armor.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.NautilusArmorItem;

final class NautilusEquipmentLayer extends class_3887<AbstractNautilus, NautilusModel> {
    private final NautilusModel armor;
    private final NautilusModel saddle;

    NautilusEquipmentLayer(class_3883<AbstractNautilus, NautilusModel> parent, NautilusModel armor, NautilusModel saddle) {
        super(parent);
        this.armor = armor;
        this.saddle = saddle;
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, AbstractNautilus entity, float limbSwing, float limbSwingAmount, float partialTick, float age, float yaw, float pitch) {
        // The saddle is drawn only when the stack from getSaddle() is not reported empty by
        // method_7960.
        if (!entity.getSaddle().method_7960()) {
            renderModel(saddle, Constants.id("textures/entity/equipment/nautilus_saddle/saddle.png"), pose, buffers, light, entity, limbSwing, limbSwingAmount, age, yaw, pitch);
        }
        class_1799 body = entity.method_6118(class_1304.field_48824);
        // Only NautilusArmorItem in that slot gets a texture. Any other item leaves the armor
        // model undrawn.
        if (body.method_7909() instanceof NautilusArmorItem item) {
            // Texture name is the material part of the equipment asset id, e.g. "golden_nautilus_armor" -> "gold"
            String material = item.equipmentAsset().replace("_nautilus_armor", "").replace("golden", "gold");
            renderModel(armor, Constants.id("textures/entity/equipment/nautilus_body/" + material + ".png"), pose, buffers, light, entity, limbSwing, limbSwingAmount, age, yaw, pitch);
        }
    }

    /**
     * Copies the parent model's state into the equipment model before animating, so armor and
     * saddle follow the body's pose. It then calls the two animation methods with the same limb,
     * age and head values the base model got. The overlay is fixed at class_4608.field_21444 and
     * the colour argument at -1, whatever the entity's state.
     */
    private void renderModel(NautilusModel model, class_2960 texture, class_4587 pose, class_4597 buffers, int light, AbstractNautilus entity, float limbSwing, float limbSwingAmount, float age, float yaw, float pitch) {
        this.method_17165().method_17081(model);
        model.method_2816(entity, limbSwing, limbSwingAmount, age);
        model.method_2819(entity, limbSwing, limbSwingAmount, age, yaw, pitch);
        model.method_2828(pose, buffers.getBuffer(class_1921.method_23578(texture)), light, class_4608.field_21444, -1);
    }
}
