/*
 * Lets class_922 renderers swap their model for a single render call. At construction, each
 * declaration from BackportClientContent whose renderer type matches this renderer adds a selector
 * built from the context and the constructor's model. During render the selectors are chained to
 * pick a model, which is placed in field_4737 for the original call and then put back.
 */
package net.galvalor.brecher_backport.mixin.client;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_922;
import net.galvalor.brecher_backport.client.BackportClientContent;
import net.galvalor.brecher_backport.client.ConditionalEntityModelDeclaration;
import net.galvalor.brecher_backport.client.ConditionalEntityModelSelector;
import net.galvalor.brecher_backport.client.ModelLayerRegistration;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
abstract class ConditionalEntityModelRendererMixin<T extends class_1309, M extends class_583<T>> {

    @Shadow protected M field_4737;

    /**
     * Starts empty, so renderers with no matching declarations, or built while model layers are
     * unavailable, take the unchanged render path.
     */
    @Unique private List<ConditionalEntityModelSelector> brecherBackport$modelSelectors = List.of();

    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$createModelSelectors(
        class_5617.class_5618 context,
        class_583<?> vanillaModel,
        float shadowRadius,
        CallbackInfo callback
    ) {
        if (!ModelLayerRegistration.available("conditional entity models")) {
            return;
        }
        List<ConditionalEntityModelSelector> selectors = new ArrayList<>();
        for (ConditionalEntityModelDeclaration declaration : BackportClientContent.conditionalEntityModels()) {
            // isInstance on this also matches subclasses, so a declaration for a base renderer
            // type applies to every renderer extending it.
            if (declaration.rendererType().isInstance(this)) {
                selectors.add(declaration.factory().create(context, vanillaModel));
            }
        }
        // Stored as an immutable copy; after construction the list is only read, in render.
        brecherBackport$modelSelectors = List.copyOf(selectors);
    }

    @WrapMethod(
        method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"
    )
    private void brecherBackport$withConditionalModel(
        T entity,
        float yaw,
        float partialTick,
        class_4587 poseStack,
        class_4597 buffers,
        int packedLight,
        Operation<Void> original
    ) {
        if (brecherBackport$modelSelectors.isEmpty()) {
            original.call(entity, yaw, partialTick, poseStack, buffers, packedLight);
            return;
        }

        M previous = this.field_4737;
        class_583<?> selected = previous;
        // Each selector receives the model chosen so far. With selectors A then B, B sees A's
        // choice, and B's return value is the one used.
        for (ConditionalEntityModelSelector selector : brecherBackport$modelSelectors) {
            selected = selector.select(entity, selected);
        }
        // The cast is unchecked. The finally block restores the earlier model even if the original
        // call throws, so the swap never outlasts this call.
        this.field_4737 = (M) selected;
        try {
            original.call(entity, yaw, partialTick, poseStack, buffers, packedLight);
        } finally {
            this.field_4737 = previous;
        }
    }
}
