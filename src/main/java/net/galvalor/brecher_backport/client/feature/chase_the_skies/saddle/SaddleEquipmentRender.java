/*
 * Draws a saddle model as an extra layer on a living entity. method_4199 returns early when
 * BabyQuadrupedEquipmentVisibility.hidesSaddle is true, when the saddle_equipment_upgrade feature
 * is off, or when SaddleEquipment.stack is empty, and otherwise calls renderModel. renderModel
 * hands the saddle model to the parent model, poses it for the entity and draws it with the
 * texture for the entity's type. A thread-local flag is true for the duration of that work, and
 * other code can read it through isLayerPass.
 */
package net.galvalor.brecher_backport.client.feature.chase_the_skies.saddle;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;
import net.minecraft.class_918;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds.BabyQuadrupedEquipmentVisibility;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;

public final class SaddleEquipmentRender<T extends class_1309, M extends class_583<T>>
        extends class_3887<T, M> {
    /**
     * Each thread starts with FALSE, and the value is TRUE only inside renderModel's try block.
     * Because it is thread-local, a draw on one thread never shows up as a layer pass on another
     * thread.
     */
    private static final ThreadLocal<Boolean> LAYER_PASS =
            ThreadLocal.withInitial(() -> Boolean.FALSE);

    private final class_583<T> saddleModel;

    public SaddleEquipmentRender(class_3883<T, M> parent, class_583<T> saddleModel) {
        super(parent);
        this.saddleModel = saddleModel;
    }

    /**
     * The feature state is read again on every call instead of being cached, so a change to
     * ClientFeatureState.current() takes effect on the next layer call.
     */
    public static boolean enabled() {
        return ClientFeatureState.current().isEnabled("saddle_equipment_upgrade");
    }

    public static boolean isLayerPass() {
        return LAYER_PASS.get();
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, T entity,
                            float limbSwing, float limbSwingAmount, float partialTick,
                            float ageInTicks, float netHeadYaw, float headPitch) {
        // This check comes before the feature check, so a saddle hidden by the baby visibility
        // rule stays hidden whatever the feature state is.
        if (BabyQuadrupedEquipmentVisibility.hidesSaddle(entity)) {
            return;
        }
        if (!enabled()) {
            return;
        }
        class_1799 stack = SaddleEquipment.stack(entity);
        if (stack.method_7960()) {
            return;
        }
        renderModel(method_17165(), this.saddleModel, stack, entity, pose, buffers, light,
                limbSwing, limbSwingAmount, partialTick, ageInTicks, netHeadYaw, headPitch);
    }

    /**
     * The method is static and generic over class_1297 so that any parent and saddle model pair
     * can use it. The order of calls matters: parentModel.method_17081(saddleModel) runs first,
     * then method_2816 and method_2819 pose the saddle for this entity, and only after that is it
     * drawn.
     */
    public static <T extends class_1297> void renderModel(class_583<T> parentModel,
                                                          class_583<T> saddleModel,
                                                          class_1799 stack, T entity,
                                                          class_4587 pose,
                                                          class_4597 buffers, int light,
                                                          float limbSwing,
                                                          float limbSwingAmount,
                                                          float partialTick,
                                                          float ageInTicks,
                                                          float netHeadYaw,
                                                          float headPitch) {
        // The flag is set before any model call, so code reached from those calls sees isLayerPass
        // as true. The finally block resets the flag even when texture throws for an unlisted
        // entity type.
        LAYER_PASS.set(Boolean.TRUE);
        try {
            parentModel.method_17081(saddleModel);
            saddleModel.method_2816(entity, limbSwing, limbSwingAmount, partialTick);
            saddleModel.method_2819(entity, limbSwing, limbSwingAmount, ageInTicks,
                    netHeadYaw, headPitch);
            class_4588 consumer = class_918.method_27952(buffers,
                    class_1921.method_25448(SaddleEquipmentModels.texture(entity.method_5864())),
                    stack.method_7958());
            saddleModel.method_2828(pose, consumer, light, class_4608.field_21444, -1);
        } finally {
            LAYER_PASS.set(Boolean.FALSE);
        }
    }
}
