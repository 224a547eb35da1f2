/*
 * For parents of type class_4842, class_3886 or class_890, replaces the elytra layer's render with
 * a BabyElytraModel whenever the entity counts as an enabled baby. The vanilla render is cancelled
 * for those babies whether or not they wear an elytra. When the field_6174 slot holds field_8833,
 * the baby model takes the parent model's state, is animated from the entity's elytra animation
 * state, and is drawn with the elytra texture.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.misc.humanoid;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3886;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4842;
import net.minecraft.class_5599;
import net.minecraft.class_583;
import net.minecraft.class_890;
import net.minecraft.class_918;
import net.minecraft.class_979;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyElytraModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.misc.humanoid.BabyHumanoidLayerTransforms;
import net.galvalor.brecher_backport.feature.tiny_takeover.baby_models.misc.ElytraAnimationStateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_979.class)
abstract class BabyHumanoidElytraLayerMixin extends class_3887<class_1309, class_583<class_1309>> {

    @Unique
    private static final class_2960 brecherBackport$ELYTRA =
            class_2960.method_60656("textures/entity/elytra.png");

    /**
     * Null for every other parent type, which makes the render hook leave the vanilla layer alone.
     */
    @Unique
    private BabyElytraModel brecherBackport$miscBabyElytra;

    private BabyHumanoidElytraLayerMixin(class_3883<class_1309, class_583<class_1309>> parent) {
        super(parent);
    }

    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$createMiscBabyElytra(class_3883<?, ?> parent, class_5599 modelSet, CallbackInfo callback) {
        if ((Object) parent instanceof class_4842
                || (Object) parent instanceof class_3886
                || (Object) parent instanceof class_890) {
            this.brecherBackport$miscBabyElytra = new BabyElytraModel(BabyElytraModel.createBodyLayer().method_32109());
        }
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$renderMiscBabyElytra(
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            class_1309 livingEntity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo callback
    ) {
        // Non-baby entities, disabled babies and other parent types fall through to the vanilla
        // elytra render.
        if (this.brecherBackport$miscBabyElytra == null || !BabyHumanoidLayerTransforms.enabledBaby(livingEntity)) {
            return;
        }

        // The cancel comes before the slot check, so an enabled baby without field_8833 in that
        // slot shows no elytra at all, not even the vanilla one.
        callback.cancel();
        class_1799 stack = livingEntity.method_6118(class_1304.field_6174);
        if (!stack.method_31574(class_1802.field_8833)) {
            return;
        }

        // The pushed pose is popped at the end, so the 0.125 shift along z applies only to this
        // model and does not carry into later layers.
        poseStack.method_22903();
        poseStack.method_46416(0.0F, 0.0F, 0.125F);
        // Copying the parent model's state first lets setupTerminalAnim adjust a model that
        // already matches the entity's current pose.
        this.method_17165().method_17081(this.brecherBackport$miscBabyElytra);
        // The cast requires every entity reaching this point to implement
        // ElytraAnimationStateAccess; otherwise a ClassCastException is thrown.
        this.brecherBackport$miscBabyElytra.setupTerminalAnim(
                livingEntity.method_18276(),
                ((ElytraAnimationStateAccess) livingEntity).brecherBackport$elytraAnimationState(),
                partialTick
        );
        // The buffer is chosen from the elytra texture and the stack's method_7958 flag, so that
        // flag alone decides how the stack's state affects the buffer.
        class_4588 consumer = class_918.method_27952(
                buffer,
                class_1921.method_25448(brecherBackport$ELYTRA),
                stack.method_7958()
        );
        // 0xFFFFFFFF sets all four ARGB channels to full, so the texture is drawn untinted and
        // fully opaque.
        this.brecherBackport$miscBabyElytra.method_2828(
                poseStack,
                consumer,
                packedLight,
                class_4608.field_21444,
                0xFFFFFFFF
        );
        poseStack.method_22909();
    }
}
