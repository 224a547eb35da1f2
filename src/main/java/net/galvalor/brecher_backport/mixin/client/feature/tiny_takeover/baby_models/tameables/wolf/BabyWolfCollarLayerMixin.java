/*
 * Replaces the wolf collar pass for enabled babies and draws the baby collar texture through the
 * model the parent renderer currently holds. Nothing is baked or stored here. Each render call
 * decides from the wolf and the parent model alone.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.tameables.wolf;

import net.minecraft.class_1006;
import net.minecraft.class_1493;
import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_624;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf.BabyWolfModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.wolf.BabyWolfTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the baby wolf collar with the baby collar texture and the collar colour.
 *
 * <p>For enabled babies the vanilla collar pass is replaced; the collar is drawn only on tamed,
 * visible wolves, through {@link BabyWolfModel#renderUntinted} when the parent model is the baby model.
 */
@Mixin(class_1006.class)
abstract class BabyWolfCollarLayerMixin extends class_3887<class_1493, class_624<class_1493>> {

    /**
     * Present so the mixin can extend the layer type and call method_17165 on itself.
     */
    private BabyWolfCollarLayerMixin(class_3883<class_1493, class_624<class_1493>> parent) {
        super(parent);
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$renderBabyWolfCollar(class_4587 poseStack, class_4597 buffers, int light, class_1493 wolf, float walkPos, float walkSpeed, float partialTick, float age, float yaw, float pitch, CallbackInfo callback) {
        if (!BabyWolfTextures.enabledBaby(wolf.method_6109())) {
            return;
        }
        // Cancelled before the tamed and visibility tests, so an enabled baby never gets the
        // vanilla collar, even when nothing is drawn here.
        callback.cancel();
        if (wolf.method_6181() && !wolf.method_5767()) {
            // The collar colour is read once and passed unchanged to whichever model branch runs
            // below.
            int color = wolf.method_6713().method_7787();
            // The buffer is fetched before the model check because both branches draw into the
            // same consumer with the same overlay constant.
            class_4588 consumer = buffers.getBuffer(class_1921.method_23578(BabyWolfTextures.COLLAR));
            class_624<class_1493> parentModel = method_17165();
            // A parent of type BabyWolfModel is drawn through its renderUntinted path. Any other
            // parent model falls back to its own method_2828 with identical arguments.
            if (parentModel instanceof BabyWolfModel babyModel) {
                babyModel.renderUntinted(poseStack, consumer, light, class_4608.field_21444, color);
            } else {
                parentModel.method_2828(poseStack, consumer, light, class_4608.field_21444, color);
            }
        }
    }
}
