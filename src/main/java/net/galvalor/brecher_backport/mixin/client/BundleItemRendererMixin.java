/*
 * Replaces item rendering in the field_4317 display context for a bundle that has a selected item.
 * Instead of the normal model, it draws three layers at increasing z offsets: the open back, the
 * selected stack, and the open front. The open models are looked up through BundleModels with a
 * name derived from the stack's item. The selected item's model comes from method_4019 with seed
 * 0. Each layer goes through brecherBackport$renderRaw, which pushes, applies the model's display
 * transform, offsets the layer, picks a buffer, draws, and pops.
 */
package net.galvalor.brecher_backport.mixin.client;

import net.minecraft.class_1087;
import net.minecraft.class_1309;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2373;
import net.minecraft.class_2504;
import net.minecraft.class_310;
import net.minecraft.class_325;
import net.minecraft.class_3489;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4696;
import net.minecraft.class_756;
import net.minecraft.class_763;
import net.minecraft.class_7837;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_918;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.client.bundle.BundleModels;
import net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle.BundleFeatureLogic;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_918.class)
public abstract class BundleItemRendererMixin {
    @Shadow @Final private class_310 field_42073;
    @Shadow @Final private class_763 field_4732;
    @Shadow @Final private class_325 field_4733;
    @Shadow @Final private class_756 field_27770;

    @Shadow protected abstract void method_23182(
            class_1087 model,
            class_1799 stack,
            int packedLight,
            int packedOverlay,
            class_4587 poseStack,
            class_4588 buffer
    );

    @Shadow public abstract class_1087 method_4019(
            class_1799 stack,
            class_1937 level,
            class_1309 entity,
            int seed
    );

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$renderSelectedBundle(
            class_1799 stack,
            class_811 displayContext,
            boolean leftHand,
            class_4587 poseStack,
            class_4597 buffer,
            int packedLight,
            int packedOverlay,
            class_1087 model,
            CallbackInfo callback
    ) {
        // Every other case falls through to normal rendering: another context, the feature off, a
        // stack that is not a bundle, or a bundle with nothing selected.
        boolean selectedGuiBundle = displayContext == class_811.field_4317
                && ClientFeatureState.current().isEnabled("bundle")
                && BundleFeatureLogic.isBundle(stack)
                && BundleFeatureLogic.hasSelected(stack);
        if (!selectedGuiBundle) {
            return;
        }

        // This string picks the back/front model pair, so each bundle item can have its own open
        // models.
        String bundleSubdir = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        class_1087 openBackModel = field_4732.method_3303()
                .method_4742(BundleModels.openBack(bundleSubdir));
        class_1087 openFrontModel = field_4732.method_3303()
                .method_4742(BundleModels.openFront(bundleSubdir));
        // If this stack fails method_7960's check, renderRaw draws nothing for the middle layer
        // and only the open bundle shows.
        class_1799 selectedStack = BundleFeatureLogic.selectedStack(stack);
        class_1087 selectedModel = method_4019(
                selectedStack,
                field_42073.field_1687,
                field_42073.field_1724,
                0
        );

        // Back, selected item and front are drawn at increasing depth so the item sits inside
        // the open bundle.
        brecherBackport$renderRaw(
                stack,
                displayContext,
                leftHand,
                poseStack,
                buffer,
                packedLight,
                packedOverlay,
                openBackModel,
                -1.5F
        );
        // The offsets -1.5, -0.5 and 0.5 step by 1 along z, which puts the selected item between
        // the back and front layers.
        brecherBackport$renderRaw(
                selectedStack,
                displayContext,
                leftHand,
                poseStack,
                buffer,
                packedLight,
                packedOverlay,
                selectedModel,
                -0.5F
        );
        brecherBackport$renderRaw(
                stack,
                displayContext,
                leftHand,
                poseStack,
                buffer,
                packedLight,
                packedOverlay,
                openFrontModel,
                0.5F
        );
        // Cancelling keeps the default model from being drawn over the three layers.
        callback.cancel();
    }

    /**
     * Draws one model for one stack inside its own push/pop pair, so one layer's z offset never
     * carries into the next. It returns before pushing when the stack fails method_7960.
     */
    private void brecherBackport$renderRaw(
            class_1799 stack,
            class_811 displayContext,
            boolean leftHand,
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            int packedOverlay,
            class_1087 model,
            float offsetZ
    ) {
        if (stack.method_7960()) {
            return;
        }

        poseStack.method_22903();
        model.method_4709().method_3503(displayContext).method_23075(leftHand, poseStack);
        // The offset is applied after the model's display transform, so the 1-unit layer spacing
        // is measured in the transformed space.
        poseStack.method_46416(-0.5F, -0.5F, offsetZ);

        // A model flagged by method_4713, or a field_8547 stack outside the three listed contexts,
        // goes to field_27770 instead of the quad path.
        boolean useSpecialRenderer = model.method_4713()
                || stack.method_31574(class_1802.field_8547)
                        && displayContext != class_811.field_4317
                        && displayContext != class_811.field_4318
                        && displayContext != class_811.field_4319;
        if (!useSpecialRenderer) {
            boolean renderAsBlock = true;
            // renderAsBlock stays true in field_4317 and in contexts where method_29998 holds.
            // Elsewhere, a block item whose block is a class_2373 or class_2504 turns it off.
            if (displayContext != class_811.field_4317
                    && !displayContext.method_29998()
                    && stack.method_7909() instanceof class_1747 blockItem) {
                class_2248 block = blockItem.method_7711();
                renderAsBlock = !(block instanceof class_2373) && !(block instanceof class_2504);
            }
            class_1921 renderType = class_4696.method_23678(stack, renderAsBlock);
            class_4588 consumer;
            // A stack in tag field_38699, or one matching field_8557, that also passes method_7958
            // draws through method_30114, using a pose entry adjusted by class_7837 with factor
            // 0.5.
            if ((stack.method_31573(class_3489.field_38699)
                    || stack.method_31574(class_1802.field_8557))
                    && stack.method_7958()) {
                class_4587.class_4665 entry = poseStack.method_23760().method_56822();
                class_7837.method_46414(entry.method_23761(), 0.5F);
                consumer = class_918.method_30114(bufferSource, renderType, entry);
            } else {
                // Otherwise renderAsBlock chooses between the two consumer builders, and
                // method_7958 is passed as the last flag to both.
                consumer = renderAsBlock
                        ? class_918.method_29711(bufferSource, renderType, true, stack.method_7958())
                        : class_918.method_23181(bufferSource, renderType, true, stack.method_7958());
            }
            method_23182(model, stack, packedLight, packedOverlay, poseStack, consumer);
        } else {
            field_27770.method_3166(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
        }

        // This pop pairs with the push above on both branches, including the special-renderer one.
        // Without it, every layer's transform would build on the previous layer's.
        poseStack.method_22909();
    }
}
