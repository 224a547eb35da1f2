/*
 * Holds fixed numbers and a helper that place items on a baby villager. translateHeldItem starts
 * from the model's arm position and then applies a rotation, a scale, an offset and a final
 * half-turn. The two package-private getters only return the stored head-item and skull offsets.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.villagers.villager;

import net.minecraft.class_4587;
import net.minecraft.class_7833;

public final class BabyVillagerLayerTransforms {
    public static final float HELD_ITEM_X_ROTATION = 0.75F;
    public static final float HELD_ITEM_SCALE = 1.07F;
    public static final float HELD_ITEM_Y = 0.13F;
    public static final float HELD_ITEM_Z = -0.34F;
    public static final float HEAD_ITEM_Y_OFFSET = -0.1171875F;
    public static final float SKULL_Y_OFFSET = -0.07421875F;

    private BabyVillagerLayerTransforms() {
    }

    public static void translateHeldItem(BabyVillagerModel model, class_4587 poseStack) {
        // The four steps that follow build on the frame this call leaves. Each step acts in the
        // frame produced by the previous one, so reordering them moves where the item lands.
        model.translateToArms(poseStack);
        poseStack.method_22907(class_7833.field_40714.rotation(HELD_ITEM_X_ROTATION));
        poseStack.method_22905(HELD_ITEM_SCALE, HELD_ITEM_SCALE, HELD_ITEM_SCALE);
        poseStack.method_46416(0.0F, HELD_ITEM_Y, HELD_ITEM_Z);
        // The half-turn comes last, so it spins the item in place after the offset instead of
        // moving it.
        poseStack.method_22907(class_7833.field_40714.rotation((float) Math.PI));
    }

    static float targetHeadItemYOffset() {
        return HEAD_ITEM_Y_OFFSET;
    }

    static float targetSkullYOffset() {
        return SKULL_Y_OFFSET;
    }
}
