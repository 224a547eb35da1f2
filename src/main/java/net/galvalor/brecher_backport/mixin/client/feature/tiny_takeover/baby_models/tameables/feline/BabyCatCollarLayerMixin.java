/*
 * Bakes a baby collar model when the layer is constructed, and at the start of each render call
 * takes over the collar pass for enabled babies. The baked field is the only state the two
 * injections share. It stays null when the model layer is unavailable, and in that case render
 * leaves the vanilla pass alone.
 */
package net.galvalor.brecher_backport.mixin.client.feature.tiny_takeover.baby_models.tameables.feline;

import net.minecraft.class_1451;
import net.minecraft.class_3680;
import net.minecraft.class_3684;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5599;
import net.galvalor.brecher_backport.client.ModelLayerRegistration;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.BabyMobModelsTameablesModelLayers;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline.BabyCatModel;
import net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.tameables.feline.BabyFelineTextures;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the cat collar layer on a baby cat model.
 *
 * <p>The baby collar model is baked with the layer when its model layer is available; for enabled
 * babies the vanilla collar pass is replaced and the collar is drawn, tinted with the collar colour,
 * only on tamed cats.
 */
@Mixin(class_3684.class)
abstract class BabyCatCollarLayerMixin extends class_3887<class_1451, class_3680<class_1451>> {

    /**
     * Null until the constructor injection bakes it, and left null if the collar model layer is
     * missing. Render treats null as a signal to defer entirely to vanilla.
     */
    @Unique
    private BabyCatModel brecherBackport$babyCollar;

    /**
     * Exists so the mixin can extend the layer type and call its inherited members, method_17165
     * and method_23196, directly.
     */
    private BabyCatCollarLayerMixin(class_3883<class_1451, class_3680<class_1451>> parent) {
        super(parent);
    }

    /**
     * Injected at TAIL so the vanilla constructor has finished before the baby collar is baked
     * from the same model set it received.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$bakeBabyCollar(class_3883<class_1451, class_3680<class_1451>> parent, class_5599 modelSet, CallbackInfo callback) {
        // Returning here keeps the field null, which switches off the whole baby path in render.
        if (!ModelLayerRegistration.available("the baby cat collar layer")) {
            return;
        }
        brecherBackport$babyCollar = BabyCatModel.collar(modelSet.method_32072(BabyMobModelsTameablesModelLayers.CAT_COLLAR));
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$renderBabyCollar(class_4587 poseStack, class_4597 buffers, int light, class_1451 cat, float walkAnimationPos, float walkAnimationSpeed, float partialTick, float ageInTicks, float yRot, float xRot, CallbackInfo callback) {
        // Vanilla renders whenever either condition holds: no baked model, or a cat that is not an
        // enabled baby.
        if (brecherBackport$babyCollar == null || !BabyFelineTextures.enabledBaby(cat.method_6109())) {
            return;
        }
        // Cancelled before the tamed test, so an untamed enabled baby draws no collar at all
        // instead of falling back to the vanilla collar.
        callback.cancel();
        if (cat.method_6181()) {
            // The parent model, the baked collar model and the collar texture go to the inherited
            // helper with every animation argument. The last argument is the tint colour read from
            // the cat.
            method_23196(this.method_17165(), brecherBackport$babyCollar, BabyFelineTextures.collar(), poseStack, buffers, light, cat, walkAnimationPos, walkAnimationSpeed, ageInTicks, yRot, xRot, partialTick, cat.method_16096().method_7787());
        }
    }
}
